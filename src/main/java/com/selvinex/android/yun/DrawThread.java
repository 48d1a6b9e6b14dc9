/*
 * Runs a render loop that locks the holder's canvas, calls the engine's doDraw while holding the
 * holder's lock, posts the frame and sleeps. After each frame it checks a pause flag and, if set,
 * parks on its own monitor. onPause sets that flag; onResume clears it and calls notifyAll. doStop
 * clears the loop flag and keeps resuming until run sets isStop on its way out.
 */
package com.selvinex.android.yun;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.selvinex.background.main.MainService;

/*
 * 此类为画图线程类
 * 
 */
@Deprecated
public class DrawThread extends Thread
{
	private boolean flag=false;//此开关有默认值
	private boolean isStop=false;
	private boolean isPause=false;
	//锁定标识，当锁定画布时此标识设置为true，否则为false
	private boolean isLock=false;
	
	/**
	 * At 5 ms between frames, plus drawing time, the loop runs at no more than about 200 frames
	 * per second.
	 */
	int sleepSpan=5;//视图休眠时间
	long start=System.nanoTime();
	int count=0;
	
	MainService.MyEngine me;//场景管理类引用
	SurfaceHolder surfaceHolder;
	
	public DrawThread(MainService.MyEngine me,SurfaceHolder surfaceHolder)
	{
		this.me=me;
		this.surfaceHolder=surfaceHolder;
		this.flag=true;
	}
	
	public void run() 
	{    			
		Canvas c = null;
		while(flag)
		{
			try
			{
				isLock=true;
				c = surfaceHolder.lockCanvas(); // 获取画布
				synchronized(surfaceHolder)//同步surfaceView
				{
					//真正实现画图的入口
					me.doDraw(c);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally 
			{				
				if(c!=null)
				{		
					// 绘制结束后解锁显示在屏幕上;
					surfaceHolder.unlockCanvasAndPost(c);
					isLock=false;
				} 
			}
			try
			{
				Thread.sleep(sleepSpan);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}			
			// Pause is checked only after a frame has been drawn and the thread has slept, so one
			// more frame can appear after onPause.
			if(isPause)//判断仍否被暂停了
			{
				try
				{
					synchronized(this)
					{
						System.out.println("帧线程暂时停止。。。");
						// Returns when onResume calls notifyAll on this same object; the loop then
						// draws again.
						this.wait();//检测到线程被暂停，令线程等待
						System.out.println("帧线程已被唤醒。。。");
					}
				}
				catch(Exception e)
				{
					System.out.println("帧线程暂停出现异常："+e.getMessage());
				}
			}
		}
		System.out.println("当前为帧线程，id号为："+this.getId()+"，线程终止...");
		isStop=true;
	}	
	//暂停
	public void onPause()
	{
		this.isPause=true;
	}
	public boolean isPause()
	{
		return this.isPause;
	}
	public boolean isLock()
	{
		return this.isLock;
	}

	public void onResume()
	{
		this.isPause=false;
		try
		{
			synchronized(this)
			{
				this.notifyAll();
			}
		}
		catch(Exception e)
		{
			System.out.println("唤醒线程异常："+e.getMessage());
		}
	}
	public void doStop()
	{
		//帧线程标志改为false
		this.flag=false;
		
		// Runs until run has left its loop, polling about once per second.
		while(!isStop)
		{
			try
			{
				// Wakes a paused thread so it can see the cleared flag and exit; without this, a
				// paused thread would wait forever and the poll loop would never end.
				onResume();//先将帧线程恢复
				Thread.sleep(1000);						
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
