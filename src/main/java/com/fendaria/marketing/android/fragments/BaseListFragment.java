/*
 * Base list fragment whose rows come from getResourceArray and are drawn by a SelectedAdapter that
 * highlights one row. positionChanged may be called before the view exists. It stores mSelection,
 * which onActivityCreated then uses to build the adapter and set the first selection.
 */
package com.fendaria.marketing.android.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ListView;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.activities.TabletActivity;
import com.fendaria.marketing.android.adapters.SelectedAdapter;

public class BaseListFragment extends ListFragment 
{	
	int mSelection;
	/**
	 * setSelection needs the list view, which exists only after onActivityCreated; this flag
	 * guards those calls.
	 */
	boolean isViewCreated = false;
	public void hideTableView()
    {
	    Activity parent = getActivity();
	    Configuration config = parent.getResources().getConfiguration();
    	// Closes the tablet popover only in portrait; on other activities and in landscape nothing
    	// happens.
    	if(config.orientation == Configuration.ORIENTATION_PORTRAIT  && parent instanceof TabletActivity)
    	{
    	   ((TabletActivity) getActivity()).hidePopover();
    	}
    }
	
	public void positionChanged(int pos)
	{
	    mSelection = pos;
	    SelectedAdapter adapter = (SelectedAdapter) getListAdapter();
	    if(adapter != null)
	       adapter.setSelectedPosition(pos);
	    if(isViewCreated)
	       setSelection(pos);
	}
	
	  
	  @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		  super.onActivityCreated(savedInstanceState);
		  
		    setListAdapter(getAdapter());
		    getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		    isViewCreated = true;
		    setSelection(mSelection);
	  }

public SelectedAdapter getAdapter()
{
	
	String[] steps = getResourceArray();

	return new SelectedAdapter(getActivity(), R.id.text,
    		steps, mSelection, null, true);
}

/**
 * Subclasses override this to supply the row texts.
 */
public String[] getResourceArray() {
	return null;
}
}
