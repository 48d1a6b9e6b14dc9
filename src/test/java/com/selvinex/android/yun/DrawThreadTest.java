/*
 * Runs a DrawThread against the wallpaper engine with a proxy surface, and checks it by counting
 * posted frames. The thread must draw repeatedly with background choice 2 reaching the canvas as
 * back2. It must stop posting while paused and post again after onResume. After doStop it must
 * report stopped and not paused.
 */
package com.selvinex.android.yun;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import com.selvinex.background.main.DeviceWallpaperManager;
import com.selvinex.background.main.MainService;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=DeviceWallpaperManager.class)
public class DrawThreadTest
{
	@Test
	public void drawsFramesThroughTheEngineUntilStopped() throws Exception
	{
		MainService service=Robolectric.buildService(MainService.class).create().get();
		MainService.MyEngine engine=(MainService.MyEngine)service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		// The choice is committed before the engine is shown; the back2 assertion below depends on
		// it being the active background.
		PreferenceManager.getDefaultSharedPreferences(service).edit().putString("bg_img","2").commit();
		engine.onVisibilityChanged(true);
		Canvas canvas=new Canvas(Bitmap.createBitmap(480,800,Bitmap.Config.ARGB_8888));
		AtomicInteger posted=new AtomicInteger();
		// The proxy hands out the same bitmap canvas for every lockCanvas call and counts each
		// unlockCanvasAndPost, so posted equals frames finished; every other SurfaceHolder method
		// returns null.
		SurfaceHolder holder=(SurfaceHolder)Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[]{SurfaceHolder.class},(proxy,method,args)->
				{
					if(method.getName().equals("lockCanvas")) return canvas;
					if(method.getName().equals("unlockCanvasAndPost")) posted.incrementAndGet();
					return null;
				});

		DrawThread drawThread=new DrawThread(engine,holder);
		drawThread.start();
		Thread.sleep(200);
		// More than one post within 200 ms shows a drawing loop rather than a single frame.
		assertTrue(posted.get()>1);
		assertTrue(Shadows.shadowOf(canvas).getDescription().contains("drawable/back2"));

		drawThread.onPause();
		// The first 100 ms lets a frame already under way finish, so the count taken next must not
		// move during the following 100 ms.
		Thread.sleep(100);
		int paused=posted.get();
		Thread.sleep(100);
		assertEquals(paused,posted.get());

		drawThread.onResume();
		Thread.sleep(100);
		assertTrue(posted.get()>paused);

		drawThread.doStop();
		assertTrue(drawThread.isStop());
		assertFalse(drawThread.isPause());
	}
}
