/*
 * Checks that a Movable cloud moves by itself once constructed: it drifts right at speed 1 or 2
 * with y unchanged, and restarts off the left edge after passing the shared width.
 */
package com.selvinex.android.yun;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YunThreadTest
{
	@Test
	public void cloudDriftsRightAndComesBackOffTheLeftEdge() throws Exception
	{
		Parameter.getInstance().setBackImgWidth(480);
		Parameter.getInstance().setBackImgHeight(300);
		Movable cloud=new Movable(100,10,Bitmap.createBitmap(40,20,Bitmap.Config.ARGB_8888));
		assertTrue(cloud.v_x==1||cloud.v_x==2);
		Thread.sleep(300);
		assertTrue(cloud.x>100);
		assertEquals(10,cloud.y);

		// Shrinking the width to 50 puts x past it; the loop waits up to 1 s for x to wrap to
		// between -40 and -1, that is within the 40-pixel bitmap width left of the edge.
		Parameter.getInstance().setBackImgWidth(50);
		for(int i=0;i<20&&cloud.x>=0;i++)
		{
			Thread.sleep(50);
		}
		assertTrue(cloud.x>=-40&&cloud.x<0);
		assertTrue(cloud.y>=0&&cloud.y<300);
		assertTrue(cloud.v_x==1||cloud.v_x==2);
	}
}
