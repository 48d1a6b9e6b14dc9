/*
 * Drives the wallpaper engine under Robolectric, with the wallpaper size fixed at 480x800, and
 * reads each frame from the canvas shadow's text log of draw calls. The tests cover the manifest
 * entry, the shared size and cloud list, the background drawn for each bg_img value, the 5 ms
 * frame schedule and the cloud threads. MainService.visibleEngines and alMovable are static, so
 * their state carries from one test to the next.
 */
package com.selvinex.background.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.selvinex.android.yun.Parameter;
import com.selvinex.android.yun.YunAdmin;
import com.selvinex.android.yun.YunThread;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=DeviceWallpaperManager.class)
public class MainServiceTest
{
	MainService service;
	MainService.MyEngine engine;

	@Before
	public void bindWallpaper()
	{
		MainService.visibleEngines.clear();//engines of earlier tests were never hidden
		service=Robolectric.buildService(MainService.class).create().get();
		engine=(MainService.MyEngine)service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
	}

	/**
	 * Paints one frame straight onto a fresh 480x800 bitmap, bypassing the surface holder, and
	 * returns the draw log, one call per line.
	 */
	private String draw()
	{
		Canvas canvas=new Canvas(Bitmap.createBitmap(480,800,Bitmap.Config.ARGB_8888));
		engine.doDraw(canvas);
		return shadowOf(canvas).getDescription();
	}

	/**
	 * Keeps only the drawable/yun lines, so the list size counts clouds and comparing two lists
	 * shows whether any cloud moved.
	 */
	private List<String> clouds()
	{
		List<String> clouds=new ArrayList<>();
		for(String line:draw().split("\n"))
		{
			if(line.contains("drawable/yun")) clouds.add(line);
		}
		return clouds;
	}

	/**
	 * commit writes synchronously, so the value is stored before onVisibilityChanged runs.
	 */
	private void show(String bgImg)
	{
		PreferenceManager.getDefaultSharedPreferences(service).edit().putString("bg_img",bgImg).commit();
		engine.onVisibilityChanged(true);
	}

	@Test
	public void systemFindsTheWallpaperWithItsSettingsScreen() throws Exception
	{
		List<ResolveInfo> found=service.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE),PackageManager.GET_META_DATA);
		// Exactly one service may answer the wallpaper interface; it must require BIND_WALLPAPER
		// and name SettingActivity as its settings screen.
		assertEquals(1,found.size());
		assertEquals("android.permission.BIND_WALLPAPER",found.get(0).serviceInfo.permission);
		assertEquals(SettingActivity.class.getName(),new WallpaperInfo(service,found.get(0)).getSettingsActivity());
	}

	@Test
	public void engineTakesTheDesiredSizeAndMakesSevenCloudsOnce()
	{
		assertEquals(480,Parameter.getInstance().getBackImgWidth());
		assertEquals(800,Parameter.getInstance().getBackImgHeight());
		assertEquals(7,clouds().size());

		// A second engine must not add clouds, so the static list stays at seven.
		MainService.MyEngine second=(MainService.MyEngine)service.onCreateEngine();
		second.onCreate(second.getSurfaceHolder());
		assertEquals(7,MainService.alMovable.size());
	}

	@Test
	public void shownEngineDrawsTheChosenBackgroundThenEveryCloud()
	{
		show("0");
		String frame=draw();
		// -16777216 is 0xFF000000, opaque black, so every frame starts by filling black.
		assertTrue(frame.startsWith("Bitmap (480 x 800)draw color -16777216\n"));
		assertTrue(frame.contains("drawable/yueliang at (210,316)"));
		assertEquals(7,clouds().size());

		// Values 1 to 4 select back to back4; the trailing newline stops back from matching back2,
		// and the split count allows one background per frame.
		String[] backs={"back","back2","back3","back4"};
		for(int i=1;i<=4;i++)
		{
			show(""+i);
			frame=draw();
			assertTrue(frame,frame.contains("drawable/"+backs[i-1]+"\n"));
			assertEquals(1,frame.split("drawable/back").length-1);
		}

		// An unknown value draws only the black fill and the clouds.
		show("9");
		frame=draw();
		assertTrue(frame.startsWith("Bitmap (480 x 800)draw color -16777216\n"));
		assertFalse(frame.contains("drawable/back")||frame.contains("yueliang"));
		assertEquals(7,clouds().size());
	}

	@Test
	public void framesFollowEvery5msOnlyWhileVisibleAndTheSurfaceLives()
	{
		Looper main=Looper.getMainLooper();
		show("1");
		// Showing queues the next frame 5 ms ahead, and each frame run queues another.
		assertEquals(SystemClock.uptimeMillis()+5,shadowOf(main).getNextScheduledTaskTime().toMillis());
		shadowOf(main).idleFor(Duration.ofMillis(5));
		assertEquals(SystemClock.uptimeMillis()+5,shadowOf(main).getNextScheduledTaskTime().toMillis());

		engine.onVisibilityChanged(false);
		// Duration.ZERO means nothing is queued, so hiding drops the pending frame.
		assertEquals(Duration.ZERO,shadowOf(main).getNextScheduledTaskTime());

		show("1");
		// Destroying the surface while visible drops the pending frame too.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertEquals(Duration.ZERO,shadowOf(main).getNextScheduledTaskTime());
	}

	@Test
	public void hiddenCloudsPauseShownTheyDriftAndDoAllStopEndsThem() throws Exception
	{
		show("0");
		List<String> before=clouds();
		// The cloud threads run in real time, so these sleeps give them time to move between
		// snapshots.
		Thread.sleep(300);
		assertNotEquals(before,clouds());

		engine.onVisibilityChanged(false);
		Thread.sleep(300);
		List<String> paused=clouds();
		Thread.sleep(300);
		assertEquals(paused,clouds());

		engine.onVisibilityChanged(true);
		Thread.sleep(300);
		assertNotEquals(paused,clouds());

		// The threads are copied first because doAllStop must leave the map empty.
		List<YunThread> threads=new ArrayList<YunThread>(YunAdmin.getInstance().getHm().values());
		assertFalse(threads.isEmpty());
		YunAdmin.getInstance().doAllStop();
		for(YunThread thread:threads)
		{
			assertTrue(thread.isStop());
		}
		assertTrue(YunAdmin.getInstance().getHm().isEmpty());
	}
}
