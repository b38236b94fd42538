/*
 * Shows the quick-guide pages named in the quick_guide array through the inherited BaseFragment
 * paging, opened at the position given to newInstance, and keeps a QuickGuideListFragment in step
 * with it. On extra-large screens the list goes to the activity's context area in portrait, placed
 * from onCreateView, or into quickguide_list in landscape, placed from onStart. Every page change
 * is passed to the hosting TabletActivity or PhoneActivity and, on extra-large screens, to
 * whichever list is showing.
 */
package com.fendaria.marketing.android.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.activities.PhoneActivity;
import com.fendaria.marketing.android.activities.TabletActivity;
import com.fendaria.marketing.android.util.ScreenDetector;
import com.flurry.android.FlurryAgent;

public class QuickGuideFragment extends BaseFragment {

	public static QuickGuideFragment newInstance(int position){
		QuickGuideFragment f = new QuickGuideFragment();
		f.positionOfSelectedIndex = position;
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// get context
		Activity a = getActivity();

		frame = inflater.inflate(R.layout.fragment_quick_guide, null);	
		// Both inherited fields are set before initialise() runs; false marks the quick guide,
		// where TutorialStepByStepFragment sets true.
		this.isViewStepByStep = false;
		
		// init fragments views
		initialise();		
						
		// Portrait only; in landscape the list comes from onStart instead.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && ScreenDetector.getScreenSize(this.getActivity()) == ScreenDetector.SCREEN_SIZE_XLARGE && a != null &&  a instanceof TabletActivity )
		{
			// flip context to the quick guide list
			((TabletActivity)a).setContextJump("Quick Guide", QuickGuideListFragment.newInstance(positionOfSelectedIndex));
		}		
		
		return frame;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.logEvent("QuickGuide");
		
		// The list is replaced on every start, so it opens at positionOfSelectedIndex rather than
		// keeping an older instance.
		if (ScreenDetector.getScreenSize(this.getActivity()) == ScreenDetector.SCREEN_SIZE_XLARGE && this.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE)
		{			
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.quickguide_list, QuickGuideListFragment.newInstance(positionOfSelectedIndex));
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}
	


	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		Activity activity = getActivity();

		
		if (activity instanceof TabletActivity)
			((TabletActivity)activity).quickGuidePageChanged(position);
		else if (activity instanceof PhoneActivity)
			((PhoneActivity)activity).quickGuidePageChanged(position);
				
		
		if (ScreenDetector.getScreenSize(this.getActivity()) == ScreenDetector.SCREEN_SIZE_XLARGE)
		{
			FragmentManager fm = getFragmentManager();			
			
			Fragment f;
			// Look in the frame that holds the list for the current orientation, matching where
			// onCreateView or onStart put it.
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				f = fm.findFragmentById(R.id.quickguide_list);
			else
				f = fm.findFragmentById(R.id.fragment_context);
			
			if (f != null && f instanceof QuickGuideListFragment)
				((QuickGuideListFragment)f).positionChanged(position);
		}			
		
	}	
	
	/**
	 * QuickGuideListFragment reads the same array, so list row n and page n name the same entry.
	 */
	@Override
	public String[] getWebFileNames()
	{	
		
		return  getActivity().getResources().getStringArray(R.array.quick_guide);
	}

	
	
}
