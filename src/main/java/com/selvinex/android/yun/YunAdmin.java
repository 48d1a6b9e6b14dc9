package com.selvinex.android.yun;

import java.util.HashMap;
import java.util.Iterator;

public class YunAdmin 
{
	private static YunAdmin ya=new YunAdmin();
	private HashMap hm=new HashMap();//用于存放各个云朵线程实例
	
	private boolean isStop=false;//云朵线程是否已停止
	private boolean isPause=false;//云朵线程是否暂停
	
	public HashMap getHm() 
	{
		return hm;
	}

	private YunAdmin()
	{
		
	}
	
	public boolean isPause()
	{
		return this.isPause;
	}
	
	public boolean isStop()
	{
		return this.isStop;
	}
	
	//等待
	public synchronized static void myWait()
	{
		try
		{
			// All cloud threads wait on this one class monitor, and onResumeAllYunThread wakes
			// them all at once. The flag is read again under the monitor, so a resume that came
			// before this wait is not lost.
			synchronized(YunAdmin.class)
			{
				while(ya.isPause) YunAdmin.class.wait();
			}	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static YunAdmin getInstance()
	{
		return ya;
	}
	
	//暂停
	public void onPauseAllYunThread()
	{
		this.isPause=true;
	}
	//恢复
	public void onResumeAllYunThread()
	{
		this.isPause=false;
		try
		{
			synchronized(YunAdmin.class)
			{
				YunAdmin.class.notifyAll();
			}
		}
		catch(Exception e)
		{
			System.out.println("云朵线程唤醒异常："+e.getMessage());
			e.printStackTrace();
		}
	}
	
	//停止线程
	public synchronized void doAllStop()
	{
		// The stop flag is raised before the wake-up so that woken threads do not wait again.
		this.isStop=true;
		this.onResumeAllYunThread();
		try
		{
			for(Iterator i=hm.keySet().iterator();i.hasNext();)
			{
				Object key=i.next();
				YunThread yt=(YunThread)hm.get(key);
				try
				{
					// Each doStop can block for about 11 seconds. A failure is caught so the
					// remaining threads are still stopped.
					yt.doStop();
					System.out.println(yt.getId()+"号线程已停止。");
				}
				catch(Exception e)
				{
					System.out.println(yt.getId()+"号线程停止异常。");
				}	
			}	

			hm.clear();
		}
		catch(Exception e)
		{
			System.out.println("停止云线程出现异常："+e.getMessage());
			e.printStackTrace();
		}
	}
	
}
