/*
 * Holds the lower bound for each cloud's random horizontal speed, which Movable and YunThread
 * read.
 */
package com.selvinex.android.yun;

/**
 * 此类用于放置一些常量
 * 
 *
 */
public class Constant 
{
	//静态常量：云朵每次在移动方向的平均移动速度阶段的起始与结束值(每个云朵每次在X轴方向移动速率为V_MIN到V_MAX之间的一个随机数)    
	public static final int V_MIN=1;//云朵移动速率阶段的起始值  
	public static final int V_MAX=3;//云朵移动速率阶段的结束值
}
