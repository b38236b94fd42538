/*
 * Checks every path that starts VideoActivity: the tutorial menu's video button, the video for
 * each step on the steps screen, the tablet video tab with and without WiFi, and a bare launch.
 * play starts the activity with the intent the app sent, so what the VideoView receives is the Uri
 * that travelled in the video_location extra.
 */
package com.fendaria.marketing.android.activities;

import static com.fendaria.marketing.android.activities.PhoneTabsTest.click;
import static com.fendaria.marketing.android.activities.PhoneTabsTest.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.widget.VideoView;

import com.fendaria.marketing.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	private static final String INSERTION_VIDEO = "http://videos.example/software/app1/sensor_tutorial.mp4";

	/** Starts VideoActivity with the intent the app sent and returns what its VideoView plays. */
	private static ShadowVideoView play(Intent intent) {
		// Checking the target first makes an intent meant for another screen fail here, since
		// buildActivity would start VideoActivity whatever the intent names.
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		return shadowOf((VideoView) video.findViewById(R.id.video));
	}

	@Test
	public void tutorialMenuVideoButtonPlaysTheStreamedInsertionVideo() {
		PhoneActivity phone = openFromHome(PhoneActivity.class, R.id.home_tutorial).get();
		click(phone, R.id.video_button);
		ShadowVideoView played = play(shadowOf(phone).getNextStartedActivity());
		assertEquals(INSERTION_VIDEO, played.getVideoURIString());
		// START shows that VideoActivity called start after setting the Uri.
		assertEquals(ShadowVideoView.START, played.getCurrentVideoState());
	}

	@Test
	public void stepVideoPlaysTheVideoOfTheStepOnScreen() {
		PhoneActivity phone = openFromHome(PhoneActivity.class, R.id.home_tutorial).get();
		click(phone, R.id.step_button);
		String packageName = phone.getPackageName();
		int[] videos = { R.raw.remove_adhesive_tabs, R.raw.place_sensor, R.raw.remove_safety_lock };
		for (int step = 0; step < videos.length; step++) {
			click(phone, R.id.video);
			Intent intent = shadowOf(phone).getNextStartedActivity();
			assertEquals(Uri.parse("android.resource://" + packageName + "/" + videos[step]),
					intent.getParcelableExtra("video_location"));
			assertEquals(intent.getParcelableExtra("video_location").toString(), play(intent).getVideoURIString());
			click(phone, R.id.next);
		}
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void insertionVideoTabPlaysOnlyWithWifiEnabled() {
		TabletActivity tablet = openFromHome(TabletActivity.class, R.id.home_tutorial_video).get();
		WifiManager wifi = (WifiManager) tablet.getSystemService(Context.WIFI_SERVICE);

		// With WiFi off the click only shows a toast and starts nothing; the same click with WiFi
		// on starts the stream.
		wifi.setWifiEnabled(false);
		click(tablet, R.id.video);
		assertEquals("WiFi must be enabled to watch this view.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tablet).getNextStartedActivity());

		wifi.setWifiEnabled(true);
		click(tablet, R.id.video);
		assertEquals(INSERTION_VIDEO, play(shadowOf(tablet).getNextStartedActivity()).getVideoURIString());
	}

	@Test
	public void videoActivityWithoutALocationPlaysNothing() {
		Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.fendaria.marketing.android", VideoActivity.class.getName());
		ShadowVideoView played = play(intent);
		assertNull(played.getVideoURIString());
		// With no extra, VideoActivity never sets a source or calls start, so the view keeps its
		// starting state, -1.
		assertEquals(-1, played.getCurrentVideoState());
	}
}
