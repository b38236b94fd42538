/*
 * Hosts tabbed content: a radio group of tabs chooses which fragment fills fragment_frame. The tab
 * to open can arrive as a tab_selection extra holding a radio button id. Checking that button
 * fires onCheckedChanged, which maps the id to a Tab and swaps the fragment in showHideFragment.
 * Three paged tabs report their page through the PageChanged methods. Those positions are passed
 * to the fragment when its tab is rebuilt and are kept across instance state saves.
 */
package com.fendaria.marketing.android.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.entities.Tab;
import com.fendaria.marketing.android.fragments.AboutFragment;
import com.fendaria.marketing.android.fragments.FaqFragment;
import com.fendaria.marketing.android.fragments.QuickGuideFragment;
import com.fendaria.marketing.android.fragments.SupportFragment;
import com.fendaria.marketing.android.fragments.TutorialFragment;
import com.fendaria.marketing.android.fragments.TutorialStepByStepFragment;
import com.fendaria.marketing.android.fragments.TutorialVideoFragment;
import com.fendaria.marketing.android.util.Shared;
import com.flurry.android.FlurryAgent;

public class MainActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	/* Current page positions in each of the paged fragments */
	int positionInQuickGuide = 0;
	/**
	 * The default of 0 opens each paged fragment on its first page.
	 */
	int positionInTutorial = 0;
	int positionInFaq = 0;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys must match the strings read back in onCreate, including their mixed
		// capitalisation.
		outState.putInt("quickGuidePosition", positionInQuickGuide);
		outState.putInt("TutorialPosition", positionInTutorial);
		outState.putInt("FAQPosition", positionInFaq);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The bundle is only present on recreation; on a fresh launch the three positions stay at
		// 0.
		if (savedInstanceState != null) {

			/* Actual positions in each one of the Fragments */
			positionInQuickGuide = savedInstanceState
					.getInt("quickGuidePosition");
			positionInFaq = savedInstanceState.getInt("FAQPosition");
			positionInTutorial = savedInstanceState.getInt("TutorialPosition");

		}

		setContentView(R.layout.activity_main);

		RadioGroup tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		// The listener is set before the requested tab is checked below, so setChecked fires
		// onCheckedChanged and the first fragment is shown. In the reverse order, no fragment
		// would load.
		tabGroup.setOnCheckedChangeListener(this);

		// NO_ID means no tab was requested. The extra is removed once read, so later reads of this
		// Intent find no selection.
		int selectedId = this.getIntent().getIntExtra("tab_selection", View.NO_ID);
		this.getIntent().removeExtra("tab_selection");

		RadioButton selected = null;
		// Resource ids are positive, so any real id passes this test, while View.NO_ID is -1.
		if (selectedId > View.NO_ID) {
			selected = (RadioButton) findViewById(selectedId);
		}

		// findViewById returns null when the id is not in this layout; then no tab is checked and
		// no fragment is added here.
		if (selected != null) {
			selected.setChecked(true);
		}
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

	protected void showHideFragment(Tab tab) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The fragment tagged context is removed in the same transaction that installs the new tab
		// fragment, so both changes apply together on commit.
		Fragment currentTab = fragmentManager.findFragmentByTag("context");

		// Remove any context fragment before showing the selected tab
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (currentTab != null) {
			ft.remove(currentTab);
		}

		// Generate the new fragments
		switch (tab) {
		case QuickGuide:
			ft.replace(R.id.fragment_frame,
					QuickGuideFragment.newInstance(positionInQuickGuide));
			break;

		case FAQ:
			ft.replace(R.id.fragment_frame,
					FaqFragment.newInstance(positionInFaq));
			break;

		case Tutorial:
			ft.replace(R.id.fragment_frame, TutorialFragment.newInstance());
			break;

		case TutorialVideo:
			ft.replace(R.id.fragment_frame, TutorialVideoFragment.newInstance());
			break;

		case StepByStep:
			ft.replace(R.id.fragment_frame,
					TutorialStepByStepFragment.newInstance(positionInTutorial));
			break;

		case Support:
			ft.replace(R.id.fragment_frame, SupportFragment.newInstance());
			break;

		case About:
			ft.replace(R.id.fragment_frame, AboutFragment.newInstance());
			break;

		}

		ft.setTransition(FragmentTransaction.TRANSIT_NONE);

		// commit schedules the transaction to run later on the main thread rather than applying it
		// at once.
		ft.commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Tab tab;
		// RadioGroup reports NO_ID when the check is cleared, and that case changes nothing.
		if (checkedId > View.NO_ID) {
			// getTabFromId turns the checked button id into the Tab value that the switch in
			// showHideFragment handles.
			tab = Tab.getTabFromId(checkedId);
			showHideFragment(tab);
		}
	}

	/**
	 * Only the stored number changes and the showing fragment is left alone. The value is used
	 * when the tab is rebuilt or the instance state is saved.
	 */
	public void quickGuidePageChanged(int position) {
		this.positionInQuickGuide = position;
	}

	public void FAQPageChanged(int position) {
		this.positionInFaq = position;
	}

	public void TutorialPageChanged(int position) {
		this.positionInTutorial = position;
	}
}
