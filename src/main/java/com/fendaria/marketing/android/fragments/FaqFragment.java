package com.fendaria.marketing.android.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.activities.TabletActivity;
import com.fendaria.marketing.android.util.ScreenDetector;
import com.flurry.android.FlurryAgent;

/**
 * On smaller screens shows the FAQ list. On extra-large screens shows one answer and places the
 * FAQ list beside it in landscape or in the activity's context area in portrait, opened at
 * positionInTablet.
 */
public class FaqFragment extends Fragment {
	int positionInTablet;
	
	public static FaqFragment newInstance(int position){
		FaqFragment f = new  FaqFragment();
		f.positionInTablet = position;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment the system recreates is built with the empty constructor, so the page comes
		// back from its saved state.
		if (savedInstanceState != null)
			positionInTablet = savedInstanceState.getInt("positionInTablet");
		
		// Portrait extra-large layouts have no list pane, so the list is handed to the tablet
		// activity's context area instead.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			// set activity context for listfragment
			Activity a = getActivity();
			if (ScreenDetector.getScreenSize(getActivity()) == ScreenDetector.SCREEN_SIZE_XLARGE && a != null &&  a instanceof TabletActivity)
			{
				// flip context to the FAQ list
				((TabletActivity)a).setContextJump("FAQ", FaqListFragment.newInstance(this.positionInTablet));
			}
		}	
		
		// With a null parent, the container's layout params are not applied to the inflated root.
		return inflator.inflate(R.layout.fragment_faq, null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("positionInTablet", positionInTablet);
	}

	
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.logEvent("FAQ");

		// On extra-large screens the answer pane is replaced on every start. Only landscape layouts
		// also get a fresh list pane, at the same position.
		if (ScreenDetector.getScreenSize(getActivity()) == ScreenDetector.SCREEN_SIZE_XLARGE)
		{
			// Initialize answer fragment
			FaqAnswerFragment f = FaqAnswerFragment.newInstance(positionInTablet);
			
			// Replace fragment
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			
			ft.replace(R.id.answer_fragment_frame, f);

			// No transition
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);

			// Create Fragment
			ft.commit();
			
			// Initialize list
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				FragmentTransaction t = getFragmentManager().beginTransaction();
				FaqListFragment lf = FaqListFragment.newInstance(positionInTablet);
				t.replace(R.id.faq_list_frame, lf);
				// No transition
				t.setTransition(FragmentTransaction.TRANSIT_NONE);
				t.commit();
			}
		}
		else
		{
			// Smaller screens show the list alone; a click replaces it with the answer.
			FragmentTransaction t = getFragmentManager().beginTransaction();
			t.replace(R.id.faq_list_frame, FaqListFragment.newInstance(positionInTablet));
			t.commit();
		}
	}
}
