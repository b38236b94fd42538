/*
 * Opens the Support and About tabs from home and checks the label of each row and the intent its
 * click starts. Phone rows call the number shown, email rows write to the support addresses with
 * Shared.emailSubject, legal rows view web pages, and one row shares the store link. The last test
 * makes intents with no handling app fail, so the toasts shown instead can be read.
 */
package com.fendaria.marketing.android.activities;

import static com.fendaria.marketing.android.activities.PhoneTabsTest.click;
import static com.fendaria.marketing.android.activities.PhoneTabsTest.openFromHome;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.fragments.SupportFragment;
import com.fendaria.marketing.android.util.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportAboutTest {

	private static String text(PhoneActivity phone, int row, int id) {
		return ((TextView) phone.findViewById(row).findViewById(id)).getText().toString();
	}

	/**
	 * getNextStartedActivity takes the intent off the record, so each call sees only what this
	 * click started, or null if it started nothing.
	 */
	private static Intent clickRow(PhoneActivity phone, int row) {
		click(phone, row);
		return shadowOf(phone).getNextStartedActivity();
	}

	@Test
	public void supportRowsCallTheNumberShownOrEmailTheirAddress() {
		PhoneActivity phone = openFromHome(PhoneActivity.class, R.id.home_support).get();
		assertEquals("Contact Us Toll-free", text(phone, R.id.tollFree, R.id.label));
		assertEquals("Email Sales Support", text(phone, R.id.emailSales, R.id.label));
		assertEquals(SupportFragment.techSupportEmail, text(phone, R.id.emailTech, R.id.labelValue));

		for (int row : new int[] { R.id.tollFree, R.id.callUs }) {
			Intent call = clickRow(phone, row);
			assertEquals(Intent.ACTION_CALL, call.getAction());
			// The number is read back from the row itself, so the dial intent must match whatever
			// the row displays.
			assertEquals("tel:" + text(phone, row, R.id.labelValue), call.getDataString());
		}

		Intent tech = clickRow(phone, R.id.emailTech);
		assertEquals(Intent.ACTION_SEND, tech.getAction());
		assertArrayEquals(new String[] { SupportFragment.techSupportEmail }, tech.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(Shared.emailSubject, tech.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the technical support email carries a body, with a line for the receiver serial
		// number; the sales email has none.
		assertTrue(tech.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Receiver SN:"));

		Intent sales = clickRow(phone, R.id.emailSales);
		assertArrayEquals(new String[] { SupportFragment.salesSupportEmail }, sales.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertFalse(sales.hasExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutRowsViewTheirPagesAndShareTheStoreLink() {
		PhoneActivity phone = openFromHome(PhoneActivity.class, R.id.home_about).get();
		int[] pages = { R.id.termsOfUse, R.id.safetyStatement, R.id.noticeOfPrivacy };
		String[] labels = { "Terms of Use", "Safety Statement", "Notice of Privacy Practices" };
		String[] urls = { "http://www.company.example/terms_of_use", "http://www.company.example/safety-information",
				"http://www.company.example/notice_of_privacy_practices" };
		for (int i = 0; i < pages.length; i++) {
			assertEquals(labels[i], text(phone, pages[i], R.id.label));
			Intent view = clickRow(phone, pages[i]);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(urls[i], view.getDataString());
		}

		Intent share = clickRow(phone, R.id.tellFriend);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Sharing names no recipient, so the user picks where the store link goes.
		assertNull(share.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
				.contains("https://market.android.com/details?id=com.fendaria.marketing.android"));
	}

	@Test
	public void withNoAppForTheIntentTheRowShowsItsToast() {
		// checkActivities makes startActivity throw when no installed activity handles the intent,
		// as on a device with neither a phone nor a mail app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		PhoneActivity phone = openFromHome(PhoneActivity.class, R.id.home_support).get();
		assertNull(clickRow(phone, R.id.callUs));
		assertEquals("You dont have a call facility", ShadowToast.getTextOfLatestToast());
		clickRow(phone, R.id.emailSales);
		assertEquals("No email account found. Please sign in to you email account", ShadowToast.getTextOfLatestToast());

		click(phone, R.id.tab_about);
		// Clearing the toasts makes sure the one read next comes from the tell-a-friend row and
		// not from the sales row before it.
		ShadowToast.reset();
		assertNull(clickRow(phone, R.id.tellFriend));
		assertEquals("No email account found. Please sign in to you email account", ShadowToast.getTextOfLatestToast());
	}
}
