/*
 * Launches MainActivity as the launcher entry on a 320 by 480 dp mdpi screen. It checks that the
 * activity stores that screen size in Parameter and shows its title and button labels. It also
 * checks that clicking the button starts SettingActivity.
 */
package com.selvinex.background.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.selvinex.android.yun.Parameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w320dp-h480dp-mdpi")
public class MainActivityTest
{
	@Test
	public void launcherOpensTheAppScreenAndItsButtonOpensTheSettings()
	{
		MainActivity activity=Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

		// At mdpi one dp is one pixel, so w320dp-h480dp gives 320 by 480 pixels.
		assertEquals(320,Parameter.getInstance().getBackImgWidth());
		assertEquals(480,Parameter.getInstance().getBackImgHeight());
		assertEquals("漂浮的云朵",((TextView)activity.findViewById(R.id.tvtitle)).getText().toString());
		Button btnSet=(Button)activity.findViewById(R.id.btnSet);
		assertEquals("背景设置",btnSet.getText().toString());

		btnSet.performClick();
		// Robolectric records the intent instead of really launching the activity, and this reads
		// that record back.
		Intent next=shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(),next.getComponent().getClassName());
	}
}
