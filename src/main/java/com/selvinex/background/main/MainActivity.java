/*
 * Shows the wallpaper's welcome screen and stores the screen's pixel size in the shared Parameter.
 * It fills the title and text views and opens SettingActivity from the settings button. Only if
 * all of that succeeds does it register for pushed ad messages.
 */
package com.selvinex.background.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.kuguo.pushads.PushAdsManager;
import com.selvinex.android.yun.Parameter;

public class MainActivity extends Activity 
{   
    @Override
    public void onCreate(Bundle savedInstanceState)
    {            
    	super.onCreate(savedInstanceState);
    	
    	//隐藏当前窗口标题
        try
        {
        	System.out.println("进入mainactivity oncreate方法。");
        	// Must come before setContentView; requesting a window feature after content is set
        	// throws.
        	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	
        	DisplayMetrics dm=new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(dm);
        	int pW=dm.widthPixels;
        	int pH=dm.heightPixels;
        	System.out.println("当前屏幕分辨率为："+pW+"*"+pH);
        	
        	Parameter parameter=Parameter.getInstance();
        	
        	// MainService.onCreateEngine later overwrites these values with the wallpaper's
        	// desired minimum size.
        	parameter.setBackImgWidth(pW);
        	parameter.setBackImgHeight(pH);
        	
            //设置屏幕布局的显示   
            this.setContentView(R.layout.main);
            
            TextView tvtitle=(TextView)this.findViewById(R.id.tvtitle);
            tvtitle.setText("漂浮的云朵");
            tvtitle.setTextSize(25);
            
            TextView tv1=(TextView)this.findViewById(R.id.tv1);
            // The text tells the user how to pick this wallpaper from the system's live wallpaper
            // list.
            tv1.setText("\n\t欢迎使用使用漂浮的云朵动态壁纸，在此页面你可以对动态壁纸进行一些简单的设置（点击背景设置按钮）。\n\t说明:(android2.1及以上系统)安装后按【MENU】->【壁纸】->【动态壁纸】->【漂浮的云朵】里就可以设置；如果有部分手机不支持，对此我感到很抱歉，如果你愿意可以发邮件联系我，我会进行改进，邮箱：user@mail.example. 谢谢!");
            tv1.setTextSize(20);

            
            Button btnSet=(Button)this.findViewById(R.id.btnSet);
            btnSet.setText("背景设置");
            btnSet.setTextSize(25);
            btnSet.setOnClickListener(new View.OnClickListener()
            {
    			@Override
    			public void onClick(View v)
    			{
					// Opens the preference screen where the background choice is made.
					Intent addIntent=new Intent(MainActivity.this,SettingActivity.class);
					MainActivity.this.startActivity(addIntent);
    			}
            });
            
            
    		System.out.println("退出mainactivity oncreate方法。");
        }
        catch(Exception e)
        {
        	System.out.println("error:"+e.getMessage());
        	e.printStackTrace();
        	// An exception during setup returns early, so ad registration below is skipped.
        	return;
        }
//--------------------推送广告--------------------//
        try
        {
            // Any exception here is ignored, so the screen still opens if ad registration fails.
            PushAdsManager.getInstance().receivePushMessage(this);
        }
        catch(Exception e)
        {
        }     
    }
}
