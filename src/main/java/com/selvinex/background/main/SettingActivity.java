/*
 * Shows the preference screen from the set resource. Whenever the default preferences change or a
 * preference is clicked, it copies the bg_img list value into a second, private preferences file.
 * The wallpaper service reads bg_img from the default preferences, not from that copy. It also
 * adds an ad banner along the bottom of the screen and implements the ad listener callbacks with
 * empty bodies.
 */
package com.selvinex.background.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.admogo.AdMogoLayout;
import com.admogo.AdMogoListener;

/**
 *动态壁纸设置页面
 *
 */
public class SettingActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,AdMogoListener
{
	SharedPreferences sp;
	
	//将当前选择的背景值同步保存到admogo偏好中
	private void init(SharedPreferences preferences)
	{
		// The set resource must declare a list preference keyed bg_img; otherwise this is null and
		// getValue throws.
		ListPreference bg_img=(ListPreference)findPreference("bg_img");
		
		//改变值，保存起来
		SharedPreferences adp=this.getSharedPreferences("admogo", MODE_PRIVATE);
		SharedPreferences.Editor editor=adp.edit();
		editor.putString("bg_img", bg_img.getValue());
		// commit writes at once and blocks until the write is done.
		editor.commit();		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.addPreferencesFromResource(R.xml.set);
		
		// This is the same default preferences file that MainService reads bg_img from.
		sp=PreferenceManager.getDefaultSharedPreferences(this);
		
		//代码注册监听
		sp.registerOnSharedPreferenceChangeListener(this);

		//同步当前设置
		init(sp);	

//--------------------admogo广告--------------------//
        AdMogoLayout adMogoLayoutCode = new AdMogoLayout(this, this.getString(R.string.ADMOGO_KEY));
        //广告布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        //广告距离布局底部间距为0
        params.bottomMargin = 0;
        
        //请求接口使用
        adMogoLayoutCode.setAdMogoListener(this);
        
        //广告位显示在底部
        params.gravity = Gravity.BOTTOM;
        //在当前activity添加显示广告
        this.addContentView(adMogoLayoutCode, params);

//--------------------admogo广告--------------------//	
	}

	
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) 
	{
		// Copies the value on each click as well as on each change.
		init(sp);
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
	
	
	//偏好改变时同步保存
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Ignores which key changed and always recopies bg_img.
		init(sharedPreferences);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onClickAd() {
			
	}


	@Override
	public void onCloseMogoDialog() {
		
	}


	@Override
	public void onFailedReceiveAd() {
			
	}


	@Override
	public void onReceiveAd() {

	}
}
