/*
 * Builds SettingActivity and checks that its bg_img list offers values 0 to 4 with five labels. A
 * choice must be stored in the default preferences and copied into the admogo file, which reads 0
 * before any choice. An ad bar must be the last child of the content view, pinned to the bottom.
 */
package com.selvinex.background.main;

import static org.junit.Assert.*;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.admogo.AdMogoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest
{
	@Test
	public void choosingABackgroundStoresItForTheWallpaperAndCopiesItForTheAdBar()
	{
		SettingActivity activity=Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListPreference bgImg=(ListPreference)activity.findPreference("bg_img");
		assertArrayEquals(new CharSequence[]{"0","1","2","3","4"},bgImg.getEntryValues());
		assertEquals(5,bgImg.getEntries().length);
		assertEquals("0",activity.getSharedPreferences("admogo",Context.MODE_PRIVATE).getString("bg_img",null));

		// Setting the value through the preference, as a user choice would, must store 3 in both
		// the default and the admogo preferences.
		bgImg.setValue("3");
		assertEquals("3",PreferenceManager.getDefaultSharedPreferences(activity).getString("bg_img",null));
		assertEquals("3",activity.getSharedPreferences("admogo",Context.MODE_PRIVATE).getString("bg_img",null));

		ViewGroup content=(ViewGroup)activity.findViewById(android.R.id.content);
		AdMogoLayout adBar=(AdMogoLayout)content.getChildAt(content.getChildCount()-1);
		assertEquals(Gravity.BOTTOM,((FrameLayout.LayoutParams)adBar.getLayoutParams()).gravity);
	}
}
