/*
 * Shows the home screen: a set of option tiles that each open either a web page or the tabbed
 * content activity, plus an opening animation that slides two door views apart. onCreate sets the
 * orientation and inflates the layout. It then fills the tiles in initOptions and starts the door
 * animation in openDoors. Every filled tile shares one click handler, onClick, which picks the
 * destination from the clicked view's id. onStart and onStop bracket a Flurry analytics session.
 */
package com.fendaria.marketing.android.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.util.ScreenDetector;
import com.fendaria.marketing.android.util.Shared;
import com.flurry.android.FlurryAgent;

public class HomeActivity extends FragmentActivity
		implements Animation.AnimationListener, View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Phone is locked to portrait screen orientation
		if (ScreenDetector.getScreenSize(this) != ScreenDetector.SCREEN_SIZE_XLARGE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activity_home);
		
		// initOptions must run after setContentView, since every lookup goes through findViewById
		// on the inflated layout.
		initOptions();
		openDoors();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The session opened here is closed in onStop, so each visible period of the activity
		// counts as one session.
		FlurryAgent.onStartSession(this, Shared.flurryID);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private void initOptions() {

		// One variable is reused for every tile. Each tile holds its own option_image and
		// option_text children, so those lookups are scoped to the tile rather than the whole
		// screen.
		View option;

		// Quick Guide Option
		option = findViewById(R.id.home_quick_guide);
		((ImageView) option.findViewById(R.id.option_image))
				.setImageResource(R.drawable.quick_guide);
		((TextView) option.findViewById(R.id.option_text))
				.setText("Quick Guide");
		// Quick Guide, FAQ and Support have no null check, so the layout must include these three
		// tiles or initOptions throws.
		option.setOnClickListener(this);

		// FAQ Option
		option = findViewById(R.id.home_FAQ);
		((ImageView) option.findViewById(R.id.option_image))
				.setImageResource(R.drawable.faq);
		((TextView) option.findViewById(R.id.option_text)).setText("FAQ");
		option.setOnClickListener(this);

		// Tutorial Step-by-Step
		option = findViewById(R.id.home_step_by_step);
		// Only one instance of Tutorial will be on the screen at one time so we
		// should check for any null returned by the findViewById calls
		if (option != null) {
			((ImageView) option.findViewById(R.id.option_image))
					.setImageResource(R.drawable.step_by_step);
			((TextView) option.findViewById(R.id.option_text1))
					.setText("Tutorial");
			((TextView) option.findViewById(R.id.option_text2))
					.setText("Step-by-Step");
			// This tile splits its label across option_text1 and option_text2 instead of the
			// single option_text used by the other tiles.
			option.setOnClickListener(this);
		}

		// Tutorial Option
		option = findViewById(R.id.home_tutorial);
		if (option != null) {
			((ImageView) option.findViewById(R.id.option_image))
					.setImageResource(R.drawable.tutorial);
			((TextView) option.findViewById(R.id.option_text))
					.setText("Tutorial");
			option.setOnClickListener(this);
		}

		// Support Option
		option = findViewById(R.id.home_support);
		((ImageView) option.findViewById(R.id.option_image))
				.setImageResource(R.drawable.support);
		((TextView) option.findViewById(R.id.option_text)).setText("Support");
		option.setOnClickListener(this);

		// Tutorial Video Option
		option = findViewById(R.id.home_tutorial_video);
		if (option != null) {
			((ImageView) option.findViewById(R.id.option_image))
					.setImageResource(R.drawable.tutorial_video_home);
			((TextView) option.findViewById(R.id.option_text))
					.setText("Insertion Video");
			option.setOnClickListener(this);
		}

		// About Option
		option = findViewById(R.id.home_about);
		if (option != null) {
			((ImageView) option.findViewById(R.id.option_image))
					.setImageResource(R.drawable.about);
			((TextView) option.findViewById(R.id.option_text)).setText("About");
			option.setOnClickListener(this);
		}

		// Reorder Option
		option = findViewById(R.id.home_shopping);
		if (option != null) {
			((ImageView) option.findViewById(R.id.option_image))
					.setImageResource(R.drawable.shopping);
			((TextView) option.findViewById(R.id.option_text))
					.setText("Reorder");
			option.setOnClickListener(this);
		}
		
		// Safety Statement Option
		option = findViewById(R.id.safetyStatement);
		// Only a click listener is attached here; the image and text of the safety statement view
		// come from the layout itself.
		if (option != null) {
			option.setOnClickListener(this);
		}
	}

	private void openDoors() {
		// The distance comes from a dimension resource converted to pixels, so it follows the
		// device density and any size-specific resource values.
		float moveDistance = getResources().getDimension(R.dimen.door_movement);

		// The top door moves up by moveDistance and the bottom door moves down by the same amount,
		// measured from their laid-out positions; only the Y delta changes.
		TranslateAnimation topAnimation = new TranslateAnimation(0, 0, 0,
				-moveDistance);
		topAnimation.setDuration(1000);
		topAnimation.setFillEnabled(true);
		// Fill-after keeps each door at its end offset once the 1000 ms run finishes; without it
		// the doors would jump back to their start. A view animation moves only the drawing, not
		// the views' layout bounds.
		topAnimation.setFillAfter(true);

		TranslateAnimation bottomAnimation = new TranslateAnimation(0, 0, 0,
				moveDistance);
		bottomAnimation.setDuration(1000);
		bottomAnimation.setFillEnabled(true);
		bottomAnimation.setFillAfter(true);

		View doorTop = findViewById(R.id.door_top);
		View doorBottom = findViewById(R.id.door_bottom);

		// Either door may be absent from a layout, and each door is animated independently of the
		// other.
		if (doorTop != null) {
			doorTop.startAnimation(topAnimation);
		}

		if (doorBottom != null) {
			doorBottom.startAnimation(bottomAnimation);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onClick(View v) {
		
		Intent launchIntent;
		
		// The safety statement and reorder tiles open a web page through ACTION_VIEW, in whatever
		// app handles that URI. Every other tile opens the tab activity.
		if (v.getId() == R.id.safetyStatement) {
			
			launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/safety-information"));
		} else if (v.getId() == R.id.home_shopping) {
			
			launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.vendor.example"));
		}
		else {
			
			// This uses the same xlarge test as onCreate: the tablet activity for xlarge screens,
			// the phone activity for all others.
			if (ScreenDetector.getScreenSize(this) == ScreenDetector.SCREEN_SIZE_XLARGE)
				launchIntent = new Intent(HomeActivity.this, TabletActivity.class);
			else
				launchIntent = new Intent(HomeActivity.this, PhoneActivity.class);

			// The extra carries the id of the radio button for the target tab; for example, FAQ
			// passes R.id.tab_faq. A click on an id not listed here sends no extra.
			if (v.getId() == R.id.home_FAQ) {
				launchIntent.putExtra("tab_selection", R.id.tab_faq);

			} else if (v.getId() == R.id.home_quick_guide) {
				launchIntent.putExtra("tab_selection", R.id.tab_quick_guide);

			} else if (v.getId() == R.id.home_step_by_step) {
				launchIntent.putExtra("tab_selection", R.id.tab_step_by_step);

			} else if (v.getId() == R.id.home_support) {
				launchIntent.putExtra("tab_selection", R.id.tab_support);

			} else if (v.getId() == R.id.home_tutorial_video) {
				launchIntent.putExtra("tab_selection", R.id.tab_tutorial_video);

			} else if (v.getId() == R.id.home_tutorial) {
				launchIntent.putExtra("tab_selection", R.id.tab_tutorial);

			} else if (v.getId() == R.id.home_about) {
				launchIntent.putExtra("tab_selection", R.id.tab_about);
			}

		}
		
		// Each branch above assigns launchIntent, so it is set on every path that reaches this
		// call.
		startActivity(launchIntent);
	}
}
