/*
 * Pages through the FAQ answers, one HTML asset for each entry of the faq string array.
 * newInstance records the opening page, and onCreateView inflates the layout and calls initialise.
 * On each page change it tells the host activity through FAQPageChanged. On extra-large screens it
 * also moves the FAQ list's highlight to the same entry and stores the page in
 * FaqFragment.positionInTablet.
 */
package com.fendaria.marketing.android.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.activities.PhoneActivity;
import com.fendaria.marketing.android.activities.TabletActivity;
import com.fendaria.marketing.android.util.ScreenDetector;

public class FaqAnswerFragment extends BaseFragment {

	/**
	 * @return a new instance of FaqAnswerFragment and set the position
	 */
	public static FaqAnswerFragment newInstance(int position) {
		// Instantiate a new fragment.
		FaqAnswerFragment fragment = new FaqAnswerFragment();
		// Set before the view exists, so initialise opens the pager at this page and hides the
		// matching arrow.
		fragment.positionOfSelectedIndex = position;

		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frame = inflater.inflate(R.layout.fragment_faq_answer, null, false);
    	isViewStepByStep = false;
    	initialise();
		return frame;
	}

	@Override
	public String[] getWebFileNames() {
		return this.getActivity().getResources().getStringArray(R.array.faq);
	}
	
	@Override
	public void onPageSelected(int pos)
	{
		super.onPageSelected(pos);
		Activity activity = getActivity();
		if(activity instanceof TabletActivity)
	    	((TabletActivity)activity).FAQPageChanged(pos);
	    else if(activity instanceof PhoneActivity)
	    	((PhoneActivity) activity).FAQPageChanged(pos);

	    
	    int screenSize = ScreenDetector.getScreenSize(this.getActivity());

		if(screenSize == ScreenDetector.SCREEN_SIZE_XLARGE)
	    {
	    	FragmentManager fragmentManager = getFragmentManager();
			Fragment fragment =null;
			// In landscape the list is in faq_list_frame; otherwise it is looked up in the
			// fragment_context popover container.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				fragment = fragmentManager.findFragmentById(R.id.faq_list_frame);
			else
				fragment = fragmentManager.findFragmentById(R.id.fragment_context);
			
			if(fragment != null && fragment instanceof FaqListFragment) {
	    	      ((FaqListFragment)fragment).positionChanged(pos);
	    	  }

			// The FAQ fragment rebuilds its panes at this page when it starts again.
			fragment = fragmentManager.findFragmentById(R.id.fragment_frame);
			// instanceof is false for null, so an empty frame is skipped.
			if(fragment instanceof FaqFragment)
				((FaqFragment)fragment).positionInTablet = pos;
	    }
	}
}
