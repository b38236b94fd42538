/*
 * Drives PhoneActivity as a user would, always opening it from the matching home option. The tests
 * check tab switching, the quick guide's pager buttons, the FAQ list going to an answer and back,
 * the tutorial steps and their rotation rules, and that the page reached survives tab switches and
 * recreation. The static helpers are shared with SupportAboutTest, TabletTest and VideoTest. Most
 * actions are followed by idle, because work a click queues on the main looper runs only then.
 */
package com.fendaria.marketing.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.fragments.AboutFragment;
import com.fendaria.marketing.android.fragments.FaqAnswerFragment;
import com.fendaria.marketing.android.fragments.FaqFragment;
import com.fendaria.marketing.android.fragments.QuickGuideFragment;
import com.fendaria.marketing.android.fragments.SupportFragment;
import com.fendaria.marketing.android.fragments.TutorialFragment;
import com.fendaria.marketing.android.fragments.TutorialStepByStepFragment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhoneTabsTest {

	/** Clicks a home option and starts the tab screen with the intent HomeActivity sent. */
	static <T extends MainActivity> ActivityController<T> openFromHome(Class<T> type, int homeOption) {
		// A fresh HomeActivity is built on each call, so the intent checked is the one sent for
		// this option alone.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(homeOption).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller;
	}

	static void idle() {
		// Runs the tasks due on the main looper, such as pending fragment transactions, so the
		// asserts see their result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Fragment content(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
	}

	static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static ViewPager pager(MainActivity activity) {
		return (ViewPager) activity.findViewById(R.id.pager);
	}

	/**
	 * Each child of the pager is taken to be a WebView. Only pages the pager has built so far
	 * appear, usually the current one and its neighbours, so the tests check with contains and not
	 * with equality.
	 */
	static Set<String> loadedPages(ViewPager pager) {
		Set<String> urls = new HashSet<String>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			urls.add(shadowOf((WebView) pager.getChildAt(i)).getLastLoadedUrl());
		}
		return urls;
	}

	static String rowText(ViewGroup parent, int id, int row) {
		ListView list = (ListView) parent.findViewById(id);
		// Builds the row from the adapter with no view to reuse, so the text is read even when the
		// list has not laid that row out.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.text)).getText().toString();
	}

	/**
	 * Both key events are sent because the activity acts on back when the key comes up after a
	 * tracked down.
	 */
	private static void pressBack(PhoneActivity phone) {
		phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private static void rotate(ActivityController<PhoneActivity> controller, String orientation) {
		// The plus sign adds the orientation to the present qualifiers instead of replacing them
		// all.
		RuntimeEnvironment.setQualifiers("+" + orientation);
		// The activity either handles the change itself or is recreated. The rotation test asserts
		// the former by checking that the instance is unchanged.
		controller.configurationChange();
		idle();
	}

	private static int tabColor(MainActivity activity, int tab) {
		// getCurrent picks the drawable for the tab's present state, so a checked tab and an
		// unchecked tab give different colours. The cast assumes each state is a plain colour.
		return ((ColorDrawable) activity.findViewById(tab).getBackground().getCurrent()).getColor();
	}

	@Test
	public void tabsShowTheirContentAndTheCheckedTabStandsOut() {
		PhoneActivity phone = openFromHome(PhoneActivity.class, R.id.home_FAQ).get();
		assertTrue(content(phone) instanceof FaqFragment);
		// The FAQ tab opened from home is checked, so its colour must differ from that of the
		// About tab, which is not.
		assertNotEquals(tabColor(phone, R.id.tab_faq), tabColor(phone, R.id.tab_about));

		int[] tabs = { R.id.tab_quick_guide, R.id.tab_tutorial, R.id.tab_support, R.id.tab_about };
		Class<?>[] shown = { QuickGuideFragment.class, TutorialFragment.class, SupportFragment.class,
				AboutFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			click(phone, tabs[i]);
			assertEquals(shown[i], content(phone).getClass());
			assertTrue(((TextView) phone.findViewById(tabs[i])).getText().length() > 0);
		}
	}

	@Test
	public void quickGuideTurnsPagesAndHidesTheButtonAtEitherEnd() {
		PhoneActivity phone = openFromHome(PhoneActivity.class, R.id.home_quick_guide).get();
		ViewPager pager = pager(phone);
		View next = phone.findViewById(R.id.next), previous = phone.findViewById(R.id.previous);
		assertTrue(loadedPages(pager).contains("file:///android_asset/GettingStarted.html"));
		// The guide has four pages, 0 to 3. Previous is hidden on page 0, next is hidden on page
		// 3, and one click moves one page.
		assertEquals(View.GONE, previous.getVisibility());

		next.performClick();
		idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, previous.getVisibility());

		next.performClick();
		next.performClick();
		idle();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(View.GONE, next.getVisibility());

		previous.performClick();
		idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void faqQuestionOpensItsAnswerAndTheListComesBack() {
		PhoneActivity phone = openFromHome(PhoneActivity.class, R.id.home_FAQ).get();
		assertEquals("Can I shower with the sensor on?", rowText((ViewGroup) phone.findViewById(R.id.faq_list_frame), android.R.id.list, 1));

		ListView list = (ListView) phone.findViewById(android.R.id.list);
		// Position 1 and id 1 pick the second question, whose answer opens on pager page 1, as the
		// asserts below expect.
		list.performItemClick(null, 1, 1);
		idle();
		assertTrue(content(phone) instanceof FaqAnswerFragment);
		assertEquals(1, pager(phone).getCurrentItem());
		assertTrue(loadedPages(pager(phone)).contains("file:///android_asset/CanIshowerwiththesensoron.html"));

		pressBack(phone);
		assertTrue(content(phone) instanceof FaqFragment);
		assertTrue(phone.findViewById(android.R.id.list) != null);

		click(phone, R.id.tab_support);
		click(phone, R.id.tab_faq);
		// Going to another tab and back rebuilds the FAQ list with all three questions.
		assertEquals(3, ((ListView) phone.findViewById(android.R.id.list)).getAdapter().getCount());
	}

	@Test
	public void tutorialMenuOpensStepsWhoseTitleFollowsThePage() {
		PhoneActivity phone = openFromHome(PhoneActivity.class, R.id.home_tutorial).get();
		click(phone, R.id.step_button);
		assertTrue(content(phone) instanceof TutorialStepByStepFragment);
		TextView title = (TextView) phone.findViewById(R.id.title_text);
		assertEquals("Remove Adhesive Tabs", title.getText().toString());
		assertTrue(loadedPages(pager(phone)).contains("file:///android_asset/RemoveAdhesiveTabs.html"));

		click(phone, R.id.next);
		assertEquals("Place Sensor", title.getText().toString());

		pressBack(phone);
		assertTrue(content(phone) instanceof TutorialFragment);
	}

	@Test
	public void stepsRotateFreelyUntilBackOrAnotherTabLocksPortrait() {
		ActivityController<PhoneActivity> controller = openFromHome(PhoneActivity.class, R.id.home_tutorial);
		PhoneActivity phone = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, phone.getRequestedOrientation());
		click(phone, R.id.step_button);
		// Only the steps screen lifts the portrait lock; leaving it by back or by another tab
		// restores portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, phone.getRequestedOrientation());

		rotate(controller, "land");
		assertTrue(controller.get() == phone);
		// In landscape the steps fill the screen: the window goes fullscreen and the tab bar and
		// title are hidden. Portrait brings all three back.
		assertTrue((phone.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(View.GONE, phone.findViewById(R.id.tab_bar).getVisibility());
		assertEquals(View.GONE, phone.findViewById(R.id.titleFrame).getVisibility());

		rotate(controller, "port");
		assertEquals(0, phone.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(View.VISIBLE, phone.findViewById(R.id.tab_bar).getVisibility());
		assertEquals(View.VISIBLE, phone.findViewById(R.id.titleFrame).getVisibility());

		pressBack(phone);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, phone.getRequestedOrientation());

		click(phone, R.id.step_button);
		click(phone, R.id.tab_about);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, phone.getRequestedOrientation());
	}

	@Test
	public void pageReachedReopensAfterTabSwitchAndRecreation() {
		ActivityController<PhoneActivity> controller = openFromHome(PhoneActivity.class, R.id.home_quick_guide);
		PhoneActivity phone = controller.get();
		for (int i = 0; i < 3; i++) {
			click(phone, R.id.next);
		}
		click(phone, R.id.tab_faq);
		click(phone, R.id.tab_quick_guide);
		// The guide reopens on page 3 after a visit to FAQ, so the page reached is kept while the
		// activity lives.
		assertEquals(3, pager(phone).getCurrentItem());
		// Opened on the last page, only the previous button shows.
		assertEquals(View.GONE, phone.findViewById(R.id.next).getVisibility());
		assertEquals(View.VISIBLE, phone.findViewById(R.id.previous).getVisibility());

		// recreate destroys and rebuilds the activity, so page 3 here has to come through saved
		// state.
		phone = controller.recreate().get();
		idle();
		assertEquals(3, pager(phone).getCurrentItem());
	}
}
