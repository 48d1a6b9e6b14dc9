/*
 * Keeps one shared background width and height: getInstance always returns the single object built
 * when the class loads, so every setter is seen by all readers, and both sizes read 0 until set.
 */
package com.selvinex.android.yun;

/**
 * 此类用于存放共享的屏幕(壁纸)尺寸
 *
 */
public class Parameter 
{
	private static Parameter parameter=new Parameter();
	
	private int backImgWidth;//背景宽度
	private int backImgHeight;//背景高度
	
	private Parameter()
	{
		
	}
	
	public static Parameter getInstance()
	{
		return parameter;
	}
	
	public int getBackImgWidth() 
	{
		return backImgWidth;
	}
	
	public void setBackImgWidth(int backImgWidth) 
	{
		this.backImgWidth=backImgWidth;
	}
	
	public int getBackImgHeight() 
	{
		return backImgHeight;
	}
	
	public void setBackImgHeight(int backImgHeight) 
	{
		this.backImgHeight=backImgHeight;
	}
}
