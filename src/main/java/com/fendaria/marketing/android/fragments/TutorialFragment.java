/*
 * Shows a tutorial menu with two buttons: one plays the sensor insertion video through
 * Shared.playVideo, the other replaces fragment_frame with a TutorialStepByStepFragment at step 0.
 * A button missing from the layout simply gets no listener. Each start logs a "Tutorial" analytics
 * event.
 */
package com.fendaria.marketing.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.entities.Videos;
import com.fendaria.marketing.android.util.Shared;
import com.flurry.android.FlurryAgent;

public class TutorialFragment extends Fragment {

	public static TutorialFragment newInstance()
	{
		return new TutorialFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent given, the false flag has no effect; the fragment manager attaches the
		// returned view itself.
		View v = inflator.inflate(R.layout.fragment_tutorial, null, false);
		
		RelativeLayout  view = (RelativeLayout) v.findViewById(R.id.video_button);
		
		if (view != null)
		{
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {		
					jumpToVideo();				
				}
			});
		}
		
		
		// view is reused for the second button; each lookup is checked on its own.
		view = (RelativeLayout) v.findViewById(R.id.step_button);
		
		if (view != null)
		{		
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {		
					jumpToStepByStep();				
				}
			});
			
		}
	
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.logEvent("Tutorial");
	}
	
	private void jumpToVideo()
	{
		Shared.playVideo(this.getActivity(), Videos.SensorInsertionTutorial);
	}
	
	private void jumpToStepByStep()
	{		
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		
		// Create step-by-step fragment
		TutorialStepByStepFragment frag = TutorialStepByStepFragment.newInstance(0);			
		trans.replace(R.id.fragment_frame, frag);
		// On the back stack so Back returns from the steps to this menu.
		trans.addToBackStack(null);
		trans.setTransition(FragmentTransaction.TRANSIT_NONE);
		trans.commit();
	}
	
	
	
}
