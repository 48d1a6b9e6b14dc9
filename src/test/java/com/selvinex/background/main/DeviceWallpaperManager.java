package com.selvinex.background.main;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side stand-in for the device's WallpaperManager (Robolectric 4.18.1's own shadow cannot
 * load on SDK 35): it answers the desired wallpaper size with a 480x800 screen.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaperManager
{
	@Implementation
	protected int getDesiredMinimumWidth()
	{
		return 480;
	}

	@Implementation
	protected int getDesiredMinimumHeight()
	{
		return 800;
	}
}
