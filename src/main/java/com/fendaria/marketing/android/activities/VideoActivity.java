/*
 * Shows the video in a VideoView with a MediaController and keeps one Flurry session open while
 * the screen is visible. onStart opens the session under Shared.flurryID and onStop ends it, so
 * each start pairs with the stop that follows.
 */
package com.fendaria.marketing.android.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.util.Shared;
import com.flurry.android.FlurryAgent;

/**
 * Plays the video whose Uri Shared.playVideo puts in the "video_location" extra, with media
 * controls. Without that extra nothing is played.
 */
public class VideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity);

		Uri videoUri = getIntent().getParcelableExtra("video_location");
		if (videoUri != null) {
			VideoView video = (VideoView) findViewById(R.id.video);
			video.setMediaController(new MediaController(this));
			// Setting the Uri before start lets the view prepare that source; start then plays it
			// once preparation ends.
			video.setVideoURI(videoUri);
			video.start();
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
}
