/*
 * Lists the tutorial steps from the steps array, opened at the row newInstance puts in mSelection,
 * and moves the TutorialStepByStepFragment in fragment_frame to the tapped step.
 */
package com.fendaria.marketing.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendaria.marketing.android.R;

public class StepByStepListFragment extends BaseListFragment {
		
	public static StepByStepListFragment newInstance(int position)
	{
		StepByStepListFragment f = new StepByStepListFragment();
		f.mSelection = position;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {
		return inflator.inflate(R.layout.fragment_step_list, null);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
				
		// hide table cell
		super.hideTableView();

		//Get the frame fragment
		Fragment f = getFragmentManager().findFragmentById(R.id.fragment_frame);

		// With any other fragment in fragment_frame the click only hides the table view.
		if (f != null && f instanceof TutorialStepByStepFragment)
			((TutorialStepByStepFragment)f).setSelectedItem(position);
			
	}
	
	@Override
	public String[] getResourceArray() {
		// Same array as TutorialStepByStepFragment.getWebFileNames, so row n is step n.
		return getActivity().getResources().getStringArray(R.array.steps);
	}
}
