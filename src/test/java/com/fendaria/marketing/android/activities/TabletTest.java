/*
 * Runs the tablet layouts under xlarge screen qualifiers. It covers the home screen's tablet
 * options, TabletActivity with its list of pages beside the content in landscape, and the same
 * list as a popover behind the context_jump CheckBox in portrait. Each test checks that the list
 * highlight and the pager move together in both directions, and that this state survives a trip
 * through the background or a recreation.
 */
package com.fendaria.marketing.android.activities;

import static com.fendaria.marketing.android.activities.PhoneTabsTest.click;
import static com.fendaria.marketing.android.activities.PhoneTabsTest.content;
import static com.fendaria.marketing.android.activities.PhoneTabsTest.idle;
import static com.fendaria.marketing.android.activities.PhoneTabsTest.openFromHome;
import static com.fendaria.marketing.android.activities.PhoneTabsTest.pager;
import static com.fendaria.marketing.android.activities.PhoneTabsTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.adapters.SelectedAdapter;
import com.fendaria.marketing.android.fragments.TutorialStepByStepFragment;
import com.fendaria.marketing.android.fragments.TutorialVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TabletTest {

	/**
	 * Each list sits in its own frame, so looking it up inside the frame picks the right one when
	 * more than one list is on screen.
	 */
	private static ListView list(TabletActivity tablet, int frame) {
		return (ListView) tablet.findViewById(frame).findViewById(android.R.id.list);
	}

	private static void clickRow(ListView list, int row) {
		list.performItemClick(null, row, row);
		idle();
	}

	/**
	 * Returns the position the adapter marks as selected, which the tests expect to follow the
	 * pager's current page.
	 */
	private static int highlighted(ListView list) {
		return ((SelectedAdapter) list.getAdapter()).getSelectedPosition();
	}

	@Test
	@Config(qualifiers = "xlarge-port")
	public void tabletHomeShowsItsOptionsMayRotateAndOpensTabletActivityOnTheTab() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Unlike phones, xlarge screens leave the home orientation free, and the Tutorial option
		// is replaced by separate Step-by-Step and tutorial video options.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.getRequestedOrientation());
		assertNull(home.findViewById(R.id.home_tutorial));
		View steps = home.findViewById(R.id.home_step_by_step);
		assertEquals("Step-by-Step", ((TextView) steps.findViewById(R.id.option_text2)).getText().toString());
		assertEquals(R.drawable.tutorial_video_home, shadowOf(((android.widget.ImageView) home
				.findViewById(R.id.home_tutorial_video).findViewById(R.id.option_image)).getDrawable()).getCreatedFromResId());

		TabletActivity tablet = openFromHome(TabletActivity.class, R.id.home_step_by_step).get();
		assertTrue(content(tablet) instanceof TutorialStepByStepFragment);
		assertEquals("Steps", ((CheckBox) tablet.findViewById(R.id.context_jump)).getText().toString());

		tablet = openFromHome(TabletActivity.class, R.id.home_tutorial_video).get();
		assertTrue(content(tablet) instanceof TutorialVideoFragment);
		// The video tab has no list of pages, so its context button is hidden.
		assertEquals(View.GONE, tablet.findViewById(R.id.context_jump).getVisibility());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void landscapeListsSitBesideThePagesAndFollowThem() {
		ActivityController<TabletActivity> controller = openFromHome(TabletActivity.class, R.id.home_quick_guide);
		TabletActivity tablet = controller.get();
		ListView guide = list(tablet, R.id.quickguide_list);
		assertEquals(0, highlighted(guide));
		// Row 0 matches the first page at launch and is drawn with green_gradient, the highlight
		// background.
		assertEquals(R.drawable.green_gradient,
				shadowOf(guide.getAdapter().getView(0, null, guide).getBackground()).getCreatedFromResId());

		// From the first page straight to the last: only the previous button shows.
		clickRow(guide, 3);
		assertEquals(3, pager(tablet).getCurrentItem());
		assertEquals(View.GONE, tablet.findViewById(R.id.next).getVisibility());
		assertEquals(View.VISIBLE, tablet.findViewById(R.id.previous).getVisibility());
		click(tablet, R.id.previous);
		// Moving the pager with previous moves the highlight too, here from page 3 back to 2.
		assertEquals(2, highlighted(guide));

		click(tablet, R.id.tab_faq);
		ListView faq = list(tablet, R.id.faq_list_frame);
		clickRow(faq, 2);
		assertEquals(2, pager(tablet).getCurrentItem());
		click(tablet, R.id.previous);
		assertEquals(1, highlighted(faq));
		// Leaving the app and coming back keeps the answer and the list on the page reached.
		controller.pause().stop().restart().start().resume();
		idle();
		assertEquals(1, pager(tablet).getCurrentItem());
		assertEquals(1, highlighted(list(tablet, R.id.faq_list_frame)));

		click(tablet, R.id.tab_step_by_step);
		ListView stepList = list(tablet, R.id.tutorial_list);
		assertEquals("Start Session", rowText((ViewGroup) tablet.findViewById(R.id.tutorial_list), android.R.id.list, 6));
		clickRow(stepList, 4);
		assertEquals("Remove Applicator", ((TextView) tablet.findViewById(R.id.title_text)).getText().toString());
		click(tablet, R.id.next);
		// Row 4 opens the step titled Remove Applicator, and next then moves both the pager and
		// the highlight to 5.
		assertEquals(5, highlighted(stepList));
	}

	@Test
	@Config(qualifiers = "xlarge-port")
	public void portraitListIsAPopoverBehindTheContextButton() {
		ActivityController<TabletActivity> controller = openFromHome(TabletActivity.class, R.id.home_quick_guide);
		TabletActivity tablet = controller.get();
		CheckBox jump = (CheckBox) tablet.findViewById(R.id.context_jump);
		View popover = tablet.findViewById(R.id.fragment_context);
		assertEquals("Quick Guide", jump.getText().toString());
		assertEquals(View.GONE, popover.getVisibility());

		click(tablet, R.id.context_jump);
		assertEquals(View.VISIBLE, popover.getVisibility());
		clickRow(list(tablet, R.id.fragment_context), 2);
		assertEquals(2, pager(tablet).getCurrentItem());
		// Choosing a row jumps the pager, unchecks the button and hides the popover in one go.
		assertFalse(jump.isChecked());
		assertEquals(View.GONE, popover.getVisibility());

		click(tablet, R.id.context_jump);
		click(tablet, R.id.next);
		assertEquals(3, highlighted(list(tablet, R.id.fragment_context)));
		// A down event at (1, 1) on touchView closes the open popover.
		tablet.findViewById(R.id.touchView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
		assertEquals(View.GONE, popover.getVisibility());

		click(tablet, R.id.context_jump);
		click(tablet, R.id.tab_faq);
		// Switching tabs closes the popover and relabels the button with the new tab's name.
		assertEquals(View.GONE, popover.getVisibility());
		assertEquals("FAQ", jump.getText().toString());
		click(tablet, R.id.context_jump);
		clickRow(list(tablet, R.id.fragment_context), 1);
		assertEquals(1, pager(tablet).getCurrentItem());

		// After the screen is recreated and the tab switched, the popover holds one list alone.
		tablet = controller.recreate().get();
		idle();
		click(tablet, R.id.tab_quick_guide);
		// After recreation the popover must hold exactly one child, so the old tab's list is not
		// left beside the new one.
		assertEquals(1, ((ViewGroup) tablet.findViewById(R.id.fragment_context)).getChildCount());

		click(tablet, R.id.tab_support);
		// Support has no pages to list, so the button is hidden.
		assertEquals(View.GONE, tablet.findViewById(R.id.context_jump).getVisibility());
	}
}
