package com.admogo;

/**
 * Stand-in for the AdMogo ad callbacks; the stand-in ad bar never calls them.
 */
public interface AdMogoListener
{
	void onClickAd();

	void onCloseMogoDialog();

	void onFailedReceiveAd();

	void onReceiveAd();
}
