/*
 * Provides the live wallpaper. The cloud list, bitmaps and background choice are static, so every
 * engine in the process shares them. The first engine created loads the bitmaps and creates the
 * clouds, each with its own moving thread. While visible, each engine draws the chosen background
 * and all clouds from a handler loop every 5 ms. Visibility changes reload the background choice
 * from the default preferences and resume or pause the cloud threads through YunAdmin.
 */
package com.selvinex.background.main;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.selvinex.android.yun.Movable;
import com.selvinex.android.yun.Parameter;
import com.selvinex.android.yun.YunAdmin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

/**
 * 继承自WallpaperService,设置背景图片相关操作在些处理
 * 
 */
public class MainService extends WallpaperService
{	
    /**
     * Filled once by initMovables; the draw loop reads it while cloud threads change each cloud's
     * x and y.
     */
    static final ArrayList<Movable> alMovable=new ArrayList();//存放云朵的链表
    
	static final Bitmap[] bitmapArray=new Bitmap[8];//所有云朵bitmap
	/**
	 * Only slots 0 to 3 are loaded, matching backValue 1 to 4; the rest stay null.
	 */
	static final Bitmap[] backs=new Bitmap[8];//底图背景数组
	static final Bitmap[] otherImg=new Bitmap[1];    
	
    /**
     * Set to 1 after the first initialization and not lowered in the shown code, so bitmaps and
     * clouds are created only once per process.
     */
    static int sRefCount=0;//程序启动计数器
    
    // Engines now visible; the preview and the installed wallpaper share the cloud threads.
    static final HashSet<MyEngine> visibleEngines=new HashSet<MyEngine>();
    
    //当前背景的设置状态：背景设置标记位(默认值为0)
	private static int backValue=0;
	
    
    /**
     * Assigned in onCreateEngine and read each time an engine becomes visible.
     */
    SharedPreferences sharedPreferences;  
    
    /**
     * Defaults used until onCreateEngine reads the desired size; they also bound the clouds'
     * starting positions.
     */
    private int pinWidth=320;
    private int pinHeight=480;
    /**
     * Created on the thread that builds the service, so queued frames run on that thread's looper.
     */
    private Handler mHandler = new Handler();
    private long sleepTime =20;
	
    @Override
    public Engine onCreateEngine()//实现WallpaperService抽象方法
    {
    	try
    	{
	        //实例化当前get偏好设置获取机器选项设置 
	        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainService.this);
	
	        //以壁纸期望的最小尺寸作为绘制区域
	        pinWidth=this.getWallpaperDesiredMinimumWidth();
	        // The desired size can be wider than the screen, so clouds wrap at this width rather
	        // than at the screen edge.
	        pinHeight=this.getWallpaperDesiredMinimumHeight(); 
	        
	        Parameter.getInstance().setBackImgWidth(pinWidth);
	        Parameter.getInstance().setBackImgHeight(pinHeight);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	
       // Each call makes a new engine, so the preview and the installed wallpaper can run side by
       // side.
       return (new MyEngine());
    }
 
    //******************************Engine开始******************************//
    public class MyEngine extends Engine
    {

    	private boolean mVisible;
    	
    	/**
    	 * drawFrame reposts this runnable, which keeps the frame loop going while visible.
    	 */
    	private final Runnable mDrawFrame = new Runnable() 
    	{ 
    		public void run() 
    		{ 
    			drawFrame(); 
    		} 
    	}; 
    	
    	int yNumber=7;//云朵个数
    	

    	public MyEngine()
		{
    			
		}

    	/**
    	 * Fills backs 0 to 3, all 8 cloud bitmaps and the single moon image.
    	 */
    	public void initBitmaps(Resources r)//初始化Bitmap集合
    	{

        	//效果文件载入
    		backs[0]=BitmapFactory.decodeResource(MainService.this.getResources(), R.drawable.back);
    		backs[1]=BitmapFactory.decodeResource(MainService.this.getResources(), R.drawable.back2);
    		backs[2]=BitmapFactory.decodeResource(MainService.this.getResources(), R.drawable.back3);
    		backs[3]=BitmapFactory.decodeResource(MainService.this.getResources(), R.drawable.back4);

    		bitmapArray[0]=BitmapFactory.decodeResource(r,R.drawable.yun1);
    		bitmapArray[1]=BitmapFactory.decodeResource(r,R.drawable.yun2);
    		bitmapArray[2]=BitmapFactory.decodeResource(r,R.drawable.yun3);
    		bitmapArray[3]=BitmapFactory.decodeResource(r,R.drawable.yun4);
    		bitmapArray[4]=BitmapFactory.decodeResource(r,R.drawable.yun5);
    		bitmapArray[5]=BitmapFactory.decodeResource(r,R.drawable.yun6);
    		bitmapArray[6]=BitmapFactory.decodeResource(r,R.drawable.yun7);
    		bitmapArray[7]=BitmapFactory.decodeResource(r,R.drawable.yun8);
    		
    		otherImg[0]=BitmapFactory.decodeResource(MainService.this.getResources(), R.drawable.yueliang);  
    	}
    	
    	
    	/**
    	 * Each cloud starts at x in [0, pinWidth) and y in [0, pinHeight), with one of the 8
    	 * bitmaps chosen at random.
    	 */
    	public void initMovables()//初始化移动物件
		{
	    	Random r=new Random();
	    	Random rx=new Random();
	    	Random ry=new Random();
	    	//-------------(1)初始化yNumber个云朵对象-------------//
	    	for(int i=0;i<yNumber;i++)
	    	{
	    		//出生位置随机
	    		Movable m=new Movable(rx.nextInt(pinWidth),ry.nextInt(pinHeight),bitmapArray[r.nextInt(bitmapArray.length)]);
	    		//将此云朵添加到List集合中
	    		alMovable.add(m);
	    	}
		}
    	public void doDraw(Canvas canvas)//此方法为真正实现画图的入口函数
		{    		
    		try
    		{	
	    		// Value 0 draws black with the moon, 1 to 4 draw backs[0] to backs[3], and any
	    		// other value draws plain black.
	    		switch(backValue)
	    		{
	            	case 0:
	            	{
	            		canvas.drawColor(Color.BLACK);            	
	        			try
	        			{
		            		Bitmap ot=otherImg[0];
		            		// The moon's top-left corner is a third of the way in, shifted by half
		            		// its size: width 480 and a 100 px moon give x = 160 + 50 = 210.
		            		canvas.drawBitmap(ot, Parameter.getInstance().getBackImgWidth()/3+ot.getWidth()/2, Parameter.getInstance().getBackImgHeight()/3+ot.getHeight()/2,null);		
	        			}
	        			catch(Exception e)
	        			{
	        			}
	            		break;
	            	}
	            	case 1:
	            	{	
	        			canvas.drawBitmap(backs[0],0,0,null); 
	            		break;
	            	}
	            	case 2:
	            	{	
	        			canvas.drawBitmap(backs[1],0,0,null); 
	            		break;
	            	}
	            	case 3:
	            	{	
	        			canvas.drawBitmap(backs[2],0,0,null); 
	            		break;
	            	}
	            	case 4:
	            	{	
	        			canvas.drawBitmap(backs[3],0,0,null); 
	            		break;
	            	}        	
	            	default:
	            	{
	            		canvas.drawColor(Color.BLACK);
	            		break;
	            	}
	    		}
	    		
	       		//-------------(5)画出所有云朵-------------//
	    		for(Movable m:alMovable)//对每个云朵进行绘制
	    		{   			    	
	    			// Positions are read as they stand, while the cloud threads keep moving them.
	    			m.drawSelf(canvas);//绘制自己
	    		}
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
		}
    	
    	@Override
    	public void onCreate(SurfaceHolder surfaceHolder)
    	{
    		super.onCreate(surfaceHolder);
    				
    		try
    		{
	        	// Only the first engine loads bitmaps and starts cloud threads; later engines draw
	        	// the same static clouds.
	        	if(sRefCount==0)//类似于单例设计模式，确保对于全局各变量仅有一份引用
	        	{
	        		this.initBitmaps(MainService.this.getResources());
	            	this.initMovables();
	            	
		        	sRefCount++;
	        	}
    		}
    		catch(Exception e)
    		{
    			System.out.println("系统初始化异常："+e.getMessage());
    			e.printStackTrace();
    		}
 
    	}
    	
    	@Override
    	public void onDestroy()
    	{
    		super.onDestroy();
    		// Removes this engine's pending frame so a destroyed engine draws no more.
    		MainService.this.mHandler.removeCallbacks(mDrawFrame); 
    	}
	
    	@Override
		//监听当前动态壁纸预览展示的状态变化，如果改变立刻做相应操作
		public void onVisibilityChanged(boolean visible) 
		{
			super.onVisibilityChanged(visible);
	    	YunAdmin yAdmin=YunAdmin.getInstance();	
			mVisible = visible; 
			if (visible) 
			{ 
				visibleEngines.add(this);
				try
				{
					Map map=MainService.this.sharedPreferences.getAll();
					// A missing key gives null, which becomes the string "null"; parseInt then
					// throws, the exception is caught, and backValue keeps its previous value.
					MainService.backValue = Integer.parseInt(map.get("bg_img")+"");					
					System.out.println("当前绘图背景值："+MainService.backValue);
				}
				catch(Exception e)
				{
				   e.printStackTrace();
				}
				// Clouds resume before the first frame, so they move as soon as the wallpaper
				// shows.
				yAdmin.onResumeAllYunThread();				
				drawFrame(); 
			}
			else 
			{ 
				// The shared clouds pause only once no engine is visible; this engine's pending frame
				// is removed either way.
				visibleEngines.remove(this);
				if(visibleEngines.isEmpty()) yAdmin.onPauseAllYunThread();
				
				MainService.this.mHandler.removeCallbacks(mDrawFrame); 
			} 
		} 		
	
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) 
		{ 		 
			super.onSurfaceChanged(holder, format, width, height); 
			// Redraws at once so the new surface size is filled.
			drawFrame(); 
		} 
		
		//监听屏幕不可见时，停止画场景元素		
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) 
		{ 		 
			super.onSurfaceDestroyed(holder); 
			// With the flag false, a drawFrame already running will not post another frame.
			mVisible = false; 
			MainService.this.mHandler.removeCallbacks(mDrawFrame); 
		}
		
		//绘制一帧，可见时5毫秒后再次绘制
		void drawFrame() 
		{ 
			final SurfaceHolder holder = getSurfaceHolder(); 
			Canvas c = null; 
			try 
			{ 
				// lockCanvas gives null when the surface is not ready; then only the reposting
				// below happens.
				c = holder.lockCanvas(); 
				if (c != null) 
				{ 
					MyEngine.this.doDraw(c); 
				} 
			} 
			finally 
			{ 
				if (c != null) holder.unlockCanvasAndPost(c); 
			} 
				
			// Removing before posting keeps at most one pending frame per engine.
			MainService.this.mHandler.removeCallbacks(mDrawFrame); 
			if (mVisible) 
			{ 
				MainService.this.mHandler.postDelayed(mDrawFrame, 5); 
			} 
		}
    }
	//******************************Engine结束******************************//			
}
