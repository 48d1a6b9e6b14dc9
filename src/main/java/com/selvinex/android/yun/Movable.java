/*
 * Holds one cloud's bitmap, position and speed. The constructor also starts a YunThread that moves
 * this cloud and registers it in YunAdmin's map by thread id. The engine paints the cloud with
 * drawSelf.
 */
package com.selvinex.android.yun;

import android.graphics.Bitmap;
import android.graphics.Canvas;

//此类为可移动物体类
public class Movable 
{
	//移动画面的位置
	int x;
	int y;
	//云朵当前速度
	float v_x=0.0f;
	
	Bitmap bitmap=null;
	YunThread bt=null;

	double timeX;
	
	public Movable(int x,int y,Bitmap bitmap)
	{
		this.x=x;
		this.y=y;
		this.bitmap=bitmap;

		timeX=System.currentTimeMillis();			
		//云朵移动速率为1或2
		v_x=(int)(Math.random()*2+Constant.V_MIN);

		//-------------(2)对于各个云朵的线程开始运行-------------//
		bt=new YunThread(this);
		YunAdmin ya=YunAdmin.getInstance();
		// Registering before start lets doAllStop find and stop the thread.
		ya.getHm().put(bt.getId(), bt);//将此云朵线程添加到Map集合中	
		bt.start();			
	}
	//移动画面绘画self
	public void drawSelf(Canvas canvas)
	{
		canvas.drawBitmap(bitmap,x,y,null);
	}
	
}
