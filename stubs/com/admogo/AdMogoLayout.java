package com.admogo;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMogo ad bar: an empty view that shows no ads and contacts nothing.
 */
public class AdMogoLayout extends FrameLayout
{
	public AdMogoLayout(Activity activity, String key)
	{
		super(activity);
	}

	public void setAdMogoListener(AdMogoListener adMogoListener)
	{
		// No ad is ever loaded, so the listener is never called.
	}
}
