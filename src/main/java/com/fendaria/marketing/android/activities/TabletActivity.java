/*
 * Tablet variant of the main activity, built around a checkbox that opens and closes a floating
 * context fragment tagged "context" in the fragment_context container. Content calls
 * setContextJump to install that fragment hidden and show the checkbox. Checking the box shows the
 * fragment and its container, and unchecking hides both. In portrait, touches on touchView and tab
 * changes call hidePopover, which unchecks the box and so closes the fragment through the same
 * listener. Each tab switch hides the checkbox until setContextJump runs again, and onStart and
 * onStop open and close a Flurry session.
 */
package com.fendaria.marketing.android.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.entities.Tab;
import com.fendaria.marketing.android.util.Shared;
import com.flurry.android.FlurryAgent;

public class TabletActivity extends MainActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener{


	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {
		// In portrait the popover is closed before the base class handles the tab change.
		if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT)
		   hidePopover();
		super.onCheckedChanged(radioGroup, id);
	}

	@Override
	protected void showHideFragment(Tab tab) {
		super.showHideFragment(tab);
		// The new tab starts without a context button; it comes back only when its content calls
		// setContextJump.
		showHideContextButton(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View touchView = findViewById(R.id.touchView);
		if(touchView != null)
			touchView.setOnTouchListener(this);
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
	
	/**
	 * Inject a fragment as a context fragment
	 * @param buttonTitle Title for the dropdown button
	 * @param floatingFragment The fragment to inject
	 */
	public void setContextJump(String buttonTitle, Fragment floatingFragment) {
		CheckBox contextJump  = (CheckBox)findViewById(R.id.context_jump);
		
		if(contextJump != null) {
			showHideContextButton(true);
			contextJump.setText(buttonTitle);
			// Unchecking keeps the box in step with the fragment, which is added hidden below.
			contextJump.setChecked(false);
			contextJump.setOnCheckedChangeListener(this);
			
			//Replace any earlier floating fragment with this one, initially hidden
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// The "context" tag is what onCheckedChanged looks up; replace drops any fragment left
			// by an earlier call.
			transaction.replace(R.id.fragment_context, floatingFragment, "context");
			transaction.hide(floatingFragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
			transaction.commit();		
		}
	}
	
	public void showHideContextButton(boolean doShow) {
		CheckBox contextJump  = (CheckBox)findViewById(R.id.context_jump);

		if(contextJump != null) {
			if(doShow) {
				contextJump.setVisibility(View.VISIBLE);
			} else {
				contextJump.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Check changed event
	 */
	@Override
	public void onCheckedChanged(CompoundButton checkButton, boolean isChecked) {

		if(checkButton.getId() == R.id.context_jump) {

			View contextFrame = findViewById(R.id.fragment_context);
			//Show or hide floating fragment
			FragmentManager fragmentManager = getSupportFragmentManager();
			
			Fragment fragment = fragmentManager.findFragmentByTag("context");
			// If no context fragment has been installed, neither the fragment nor its frame
			// changes.
			if(fragment != null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				
				if(isChecked == false) {
					transaction.hide(fragment);
				} else {
					transaction.show(fragment);
				}
				transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
				transaction.commit();
				
				if(isChecked == false) {
					contextFrame.setVisibility(View.GONE);
				} else {
					contextFrame.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT) 
			 hidePopover();
		// Returning false leaves the touch unconsumed, so the view still handles it as usual.
		return false;
	}

	public void hidePopover() {
		CheckBox contextJump  = (CheckBox)findViewById(R.id.context_jump);
		// Unchecking fires onCheckedChanged once setContextJump has registered this listener,
		// which hides the fragment and its frame.
		if(contextJump != null) 
		    contextJump.setChecked(false);

	}
}
