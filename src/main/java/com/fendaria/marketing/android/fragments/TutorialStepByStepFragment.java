/*
 * Pages through the tutorial steps named in the steps array using the inherited BaseFragment
 * paging, with a title bar showing the current step's name and a button that plays that step's
 * video. On extra-large screens it keeps a StepByStepListFragment in step, handed to a
 * TabletActivity's context area in portrait from onCreateView or put into tutorial_list in
 * landscape from onStart. Page changes go to the hosting activity and to the visible list. Inside
 * a PhoneActivity it calls freeOrientation.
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
import android.widget.TextView;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.activities.PhoneActivity;
import com.fendaria.marketing.android.activities.TabletActivity;
import com.fendaria.marketing.android.entities.Videos;
import com.fendaria.marketing.android.util.ScreenDetector;
import com.fendaria.marketing.android.util.Shared;
import com.flurry.android.FlurryAgent;

public class TutorialStepByStepFragment extends BaseFragment {
		
	View titleFrame;
	TextView title;
	/**
	 * Filled only by getWebFileNames and read by setTitle, so setTitle must not run before the
	 * file names have been fetched.
	 */
	String[] fileNames;
	
	public static TutorialStepByStepFragment newInstance(int position){
		TutorialStepByStepFragment f = new  TutorialStepByStepFragment();
		f.positionOfSelectedIndex = position;
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {
		Activity a = getActivity();
		
		frame = inflator. inflate(R.layout.fragment_step_by_step, null);
		// true marks the step-by-step variant for the base class, where QuickGuideFragment sets
		// false; both fields are set before initialise().
		this.isViewStepByStep = true;
		
		title = ((TextView)frame.findViewById(R.id.title_text));
		
		titleFrame = frame.findViewById(R.id.titleFrame);		
		
		initialise();
		// The pager reports no page change for the page it opens on, so its title is set here.
		setTitle(positionOfSelectedIndex);
		
		if (a instanceof TabletActivity && a != null && this.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_PORTRAIT   && ScreenDetector.getScreenSize(this.getActivity()) == ScreenDetector.SCREEN_SIZE_XLARGE )
		{
			// flip context to the step list
			((TabletActivity)a).setContextJump("Steps", StepByStepListFragment.newInstance(positionOfSelectedIndex));
		}
		
		if (a instanceof PhoneActivity)
		{
			// make fragment rotate
			((PhoneActivity)a).freeOrientation();
		}
		
		// The layout must contain R.id.video, since the lookup is used without a null check.
		frame.findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Positions 0 to 6 each map to one step video and any other position plays
				// nothing; the field is read at click time, not when the listener was made.
				switch (positionOfSelectedIndex)
				{
					case 0:Shared.playVideo(getActivity(), Videos.RemoveAdhesiveTabs);
							break;
					case 1:Shared.playVideo(getActivity(), Videos.PlaceSensor);
							break;
					case 2:Shared.playVideo(getActivity(), Videos.RemoveSafetyLocks);
							break;
					case 3:Shared.playVideo(getActivity(), Videos.InsertSensor);
							break;
					case 4:Shared.playVideo(getActivity(), Videos.RemoveApplicator);
							break;
					case 5:Shared.playVideo(getActivity(), Videos.AttachTransmitter);
							break;
					case 6:Shared.playVideo(getActivity(), Videos.StartSession);
							break;
				}
				
			}
		});
		
		return frame;
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.logEvent("StepByStep");

		// Replaced on every start so the list opens at the current positionOfSelectedIndex.
		if (ScreenDetector.getScreenSize(this.getActivity()) == ScreenDetector.SCREEN_SIZE_XLARGE && this.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Create Step by Step list
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.tutorial_list, StepByStepListFragment.newInstance(positionOfSelectedIndex));
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}
	
	
	@Override
	public void setTitle(int position) {		
		// A layout without title_text leaves title null and nothing happens; otherwise position
		// must lie inside fileNames, e.g. 3 gives the fourth step name.
		if (title!=null)
			title.setText(fileNames[position]);
	}
	
	
	
	@Override
	public String[] getWebFileNames() {
		fileNames = getActivity().getResources().getStringArray(R.array.steps);
		return fileNames;
	}
	

	@Override
	public void onPageSelected(int position) {
		
		super.onPageSelected(position);
		Activity activity = getActivity();

		if (activity instanceof TabletActivity)	
			((TabletActivity)activity).TutorialPageChanged(position);
		else if (activity instanceof PhoneActivity)
			((PhoneActivity)activity).TutorialPageChanged(position);
				
		
		if (ScreenDetector.getScreenSize(this.getActivity()) == ScreenDetector.SCREEN_SIZE_XLARGE)
		{
			FragmentManager fm = getFragmentManager();			
			
			Fragment f;
			// Look in the frame where this fragment's list sits for the current orientation.
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				f = fm.findFragmentById(R.id.tutorial_list);
			else
				f = fm.findFragmentById(R.id.fragment_context);
			
			if (f != null && f instanceof StepByStepListFragment)
				((StepByStepListFragment)f).positionChanged(position);
		}			
	}	

	
	/**
	 * titleFrame is set in onCreateView, so both methods work only after the view exists.
	 */
	public void hideTitleFrame(){
		titleFrame.setVisibility(View.GONE);
	}
	
	public void showTitleFrame (){
		titleFrame.setVisibility(View.VISIBLE);
	}	
	
	
}
