/*
 * Enum of the app's tabs, each holding the view id of its tab control; getTabFromId maps such an
 * id back to its constant.
 */
package com.fendaria.marketing.android.entities;

import com.fendaria.marketing.android.R;

/**
 * Enum that represents each tab
 */
public enum Tab{
	QuickGuide(R.id.tab_quick_guide), 
	TutorialVideo(R.id.tab_tutorial_video),
	FAQ(R.id.tab_faq), 
	Support(R.id.tab_support), 
	StepByStep(R.id.tab_step_by_step), 
	About(R.id.tab_about),
	Tutorial(R.id.tab_tutorial);
	
	/**
	 * View id of this tab's control, fixed when the constant is created.
	 */
	private int mId;
	
	private Tab(int id)
	{
		mId = id;
	}
	
	public int getId()
	{
		return mId;
	}

	/**
	 * Returns null for any id that is not one of the seven tab ids, so callers must handle a
	 * missing tab.
	 */
	public static Tab getTabFromId(int id)
	{
		Tab tab = null;
		switch (id) {
		case R.id.tab_quick_guide:
			tab = Tab.QuickGuide;
			break;
		case R.id.tab_tutorial:
			tab = Tab.Tutorial;
			break;
		case R.id.tab_faq:
			tab = Tab.FAQ;
			break;
		case R.id.tab_support:
			tab = Tab.Support;
			break;
		case R.id.tab_about:
			tab = Tab.About;
			break;
		case R.id.tab_tutorial_video:
			tab = Tab.TutorialVideo;
			break;
		case R.id.tab_step_by_step:
			tab = Tab.StepByStep;
			break;
		}
		
		return tab;
	}
}
