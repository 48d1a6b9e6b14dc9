/*
 * Moves one Movable to the right every 50 ms and, when it passes the right edge, wraps it back to
 * the left. After each step it reads YunAdmin's shared pause flag and blocks in myWait until
 * resumed, unless a stop is already underway.
 */
package com.selvinex.android.yun;

import java.util.Random;

public class YunThread extends Thread 
{
	boolean flag=false;
	private boolean isStop=false;
	private boolean isPause=false;
	
	int sleepSpan=50;//云朵视图休眠
	double current;
	
	Movable father;
	
	public YunThread(Movable father)
	{
		this.father=father;
		this.flag=true;
	}
	public void run()
	{
		while(flag)
		{			
			current=System.currentTimeMillis();
			//对于同一个云朵，X坐标改变=速度*改变时间
			double timeSpanX=2.0;
			// The step is v_x*2 pixels: speed 1 moves 2 px and speed 2 moves 4 px per 50 ms pass,
			// about 40 or 80 px per second.
			father.x=(int)(father.x+(father.v_x*timeSpanX));
			if(father.x>Parameter.getInstance().getBackImgWidth())//如果该云朵出了右边界，则让其从左边界重新出现
			{
				// Places the cloud a full bitmap width left of zero, so it slides in rather than
				// popping into view.
				father.x=0-father.bitmap.getWidth();
				// The new row is in [0, height), and a new speed of 1 or 2 is rolled below.
				father.y=(new Random()).nextInt(Parameter.getInstance().getBackImgHeight());
				father.v_x=(int)(Math.random()*2+Constant.V_MIN);
			}	
			
			//休眠一段时间
			try
			{
				Thread.sleep(sleepSpan);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}	
			
			father.timeX=current;
			YunAdmin yunAdmin=YunAdmin.getInstance();
			this.isPause=yunAdmin.isPause();
			// Skipping the wait once a stop is set lets doStop see this thread end.
			if(this.isPause&&!yunAdmin.isStop())
			{
				try
				{
					System.out.println("云朵线程："+this.getId()+",准备进入等待状态...");
					YunAdmin.myWait();//静态等待
					System.out.println("云朵线程："+this.getId()+",已被唤醒。");
				}
				catch(Exception e)
				{
					System.out.println("线程暂停出现异常："+e.getMessage());
				}
			}
		}
		this.isStop=true;
	}
	
	//暂停
	public void onPause()
	{
		this.isPause=true;
	}
	
	//停止线程
	public void doStop()
	{
		this.flag=false;
		int count=0;
		while(!this.isStop)
		{

			try
			{
				count++;
				Thread.sleep(1000);//休眠
				// count reaches 11 after eleven one-second sleeps, so doStop gives up after about
				// 11 seconds even if run has not finished.
				if(count>10)//等待超过10次后不再等待
				{
					break;
				}
			}
			catch(Exception e)
			{
				System.out.println("停止线程异常。");
				e.printStackTrace();
			}
		}
	}
	
	
	public boolean isStop()
	{
		return this.isStop;
	}
}
