package com.kuguo.pushads;

import android.content.Context;

/**
 * Stand-in for the Kuguo push-ad manager: asking for messages receives none and contacts nothing.
 */
public class PushAdsManager
{
	private static PushAdsManager pushAdsManager=new PushAdsManager();

	private PushAdsManager()
	{
	}

	public static PushAdsManager getInstance()
	{
		return pushAdsManager;
	}

	public void receivePushMessage(Context context)
	{
	}
}
