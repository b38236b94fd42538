/*
 * Lists the FAQ questions from the faq string array, opened at the row that newInstance puts in
 * mSelection. On extra-large screens it is the list pane beside a FaqAnswerFragment and changes
 * that answer in place; on smaller screens a click puts a new answer fragment on the back stack.
 */
package com.fendaria.marketing.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.adapters.SelectedAdapter;
import com.fendaria.marketing.android.util.ScreenDetector;

public class FaqListFragment extends BaseListFragment {
	
	boolean mDualPane;
	
	public static FaqListFragment newInstance(int position){
		FaqListFragment f = new FaqListFragment();
		f.mSelection = position;
		return f;
	}	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Set before super.onActivityCreated so that getAdapter, if the base class reaches it from
		// there, already builds the adapter for the right pane mode.
		mDualPane = (ScreenDetector.getScreenSize(getActivity()) == ScreenDetector.SCREEN_SIZE_XLARGE);
		super.onActivityCreated(savedInstanceState);			
	}	

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
	 if(mDualPane)
	 {
		 // super method takes care on child
		 super.hideTableView();
	 }
	 // item is clicked display description		
	 showDetails(position);
	}
	

	private void showDetails(int position)
	{
	 if(this.mDualPane)
	 {		 
	 		// The answer pane is expected in answer_fragment_frame; if another fragment or none is
	 		// there, the click changes nothing.
	 		Fragment f = getFragmentManager().findFragmentById(R.id.answer_fragment_frame);

	 		if (f != null && f instanceof FaqAnswerFragment) {
	 			
	 			((FaqAnswerFragment) f).setSelectedItem(position);
	 		}
	 }
	 else
	 {		 
		 // if screen size is not large enough, the answer replaces the list
		 FaqAnswerFragment f = FaqAnswerFragment.newInstance(position);
		 FragmentTransaction ft = getFragmentManager().beginTransaction();
		 ft.replace(R.id.fragment_frame, f);
		 // On the back stack so Back undoes this replace; tapping row 2 shows
		 // FaqAnswerFragment.newInstance(2) in fragment_frame until then.
		 ft.addToBackStack(null);
		 ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		 ft.commit();
	 }
	}

	@Override
	public String[] getResourceArray() {
		return getActivity().getResources().getStringArray(R.array.faq);	
	}

	@Override
	public SelectedAdapter getAdapter() {
		SelectedAdapter adapter = null;
		
		String[] items = getResourceArray();
		
		// The two branches differ only in the last argument, which always equals mDualPane.
		if(mDualPane)
			adapter = new SelectedAdapter(getActivity(), R.id.text, items, mSelection, "?", true);
		else
			adapter = new SelectedAdapter(getActivity(), R.id.text, items, mSelection, "?", false);
			
		return adapter;
	}

	

}
