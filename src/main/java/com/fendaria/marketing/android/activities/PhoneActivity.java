/*
 * Phone variant of the main activity. It keeps the screen locked to portrait when created, after
 * every tab switch and when the back key is pressed, and it opens and closes a Flurry analytics
 * session in onStart and onStop. When the configuration turns to landscape it goes fullscreen and
 * hides the tab bar, and it also hides the title frame if the step-by-step tutorial fragment is
 * showing; portrait reverses all three. freeOrientation is public so other code can allow rotation
 * until the next lock.
 */
package com.fendaria.marketing.android.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.entities.Tab;
import com.fendaria.marketing.android.fragments.TutorialStepByStepFragment;
import com.fendaria.marketing.android.util.Shared;
import com.flurry.android.FlurryAgent;

public class PhoneActivity extends MainActivity {
	
	/**
	 * Tab bar view looked up in onCreate; it is null before that, so showTabBar and hideTabBar
	 * must not run earlier.
	 */
	private View tab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		tab = findViewById(R.id.tab_bar);
		
		lockOrientation(); 
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, Shared.flurryID);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void showHideFragment(Tab tab) {
		super.showHideFragment(tab);
		// Re-locks after the base class switches tabs, so rotation allowed by freeOrientation
		// lasts only for the current tab.
		lockOrientation();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Read once so that either orientation branch adjusts the same fragment in the main frame.
		Fragment theFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			hideStatusBar();
			hideTabBar();
			
			if(theFragment != null && theFragment instanceof TutorialStepByStepFragment)
			{
				TutorialStepByStepFragment stepByStepFragment = (TutorialStepByStepFragment)theFragment;
				stepByStepFragment.hideTitleFrame();
			}
		}
		else
		{
           showStatusBar();
           showTabBar();
           
           if(theFragment != null && theFragment instanceof TutorialStepByStepFragment)
			{
				TutorialStepByStepFragment stepByStepFragment = (TutorialStepByStepFragment)theFragment;
				stepByStepFragment.showTitleFrame();
			}
		}
	}
	public void freeOrientation()
	{
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	
	public void lockOrientation()
	{
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	private void hideStatusBar() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
	    // Sets only the fullscreen bit and keeps the other window flags; the change takes effect
	    // only through setAttributes.
	    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	    getWindow().setAttributes(attrs);
	}
	
	private void showStatusBar() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
	    // Clears just the fullscreen bit with AND NOT, leaving the other flags as they were.
	    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setAttributes(attrs);
	}
	
	private void showTabBar() {
		tab.setVisibility(View.VISIBLE);
	}
	
	private void hideTabBar() {
		tab.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Log.v("locking orientation", "locking orientation");
			// Relocks portrait before the default back handling, which still runs because the
			// result of super is returned.
			lockOrientation();
		}
		return super.onKeyDown(keyCode, event);
	}
}
