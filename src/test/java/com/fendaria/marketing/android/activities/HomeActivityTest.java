/*
 * Launches the home screen as the device launcher would and checks it on a phone-sized screen: the
 * portrait lock, the six options with their text, image and full visibility, the end positions of
 * the two doors, and the intent each click sends. launch feeds both tests, while doorShift and
 * assertWhollyShown turn an animation and a layout into numbers the asserts can compare.
 */
package com.fendaria.marketing.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;


import com.fendaria.marketing.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Resolving the manifest's launch intent first proves HomeActivity is the entry point. setup
	 * then runs it through create, start and resume, so its views are laid out before any assert.
	 */
	private HomeActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
	}

	/**
	 * Returns the door's vertical translation once its animation has ended. fillAfter must be set,
	 * or the door would jump back to where it started when the animation finishes.
	 */
	private static float doorShift(View door) {
		Animation animation = door.getAnimation();
		assertTrue(animation.getFillAfter());
		// The sizes passed are zero, so the shift read back must come from absolute values in the
		// animation and not from fractions of a view or its parent.
		animation.initialize(0, 0, 0, 0);
		Transformation end = new Transformation();
		// A time far past any duration makes the animation report its end state.
		animation.getTransformation(Long.MAX_VALUE / 2, end);
		float[] values = new float[9];
		end.getMatrix().getValues(values);
		return values[Matrix.MTRANS_Y];
	}

	// The view lies inside the content area at the full height it asks for.
	private static void assertWhollyShown(HomeActivity home, View view) {
		View content = home.findViewById(android.R.id.content);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		int[] area = new int[2];
		content.getLocationInWindow(area);
		assertTrue(at[1] >= area[1] && at[1] + view.getHeight() <= area[1] + content.getHeight());
		// Measuring at the laid-out width with no height limit gives the height the view wants. If
		// that equals the laid-out height, the view was not squeezed to fit.
		view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertEquals(view.getMeasuredHeight(), view.getHeight());
	}

	@Test
	public void launcherShowsOptionsLockedToPortraitAndOpensTheDoors() {
		HomeActivity home = launch();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());

		int[] options = { R.id.home_quick_guide, R.id.home_FAQ, R.id.home_tutorial, R.id.home_support,
				R.id.home_about, R.id.home_shopping };
		String[] words = { "Quick Guide", "FAQ", "Tutorial", "Support", "About", "Reorder" };
		int[] images = { R.drawable.quick_guide, R.drawable.faq, R.drawable.tutorial, R.drawable.support,
				R.drawable.about, R.drawable.shopping };
		for (int i = 0; i < options.length; i++) {
			View option = home.findViewById(options[i]);
			assertEquals(words[i], ((TextView) option.findViewById(R.id.option_text)).getText().toString());
			ImageView image = (ImageView) option.findViewById(R.id.option_image);
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
			assertWhollyShown(home, option);
		}
		assertWhollyShown(home, home.findViewById(R.id.safetyStatement));

		float movement = home.getResources().getDimension(R.dimen.door_movement);
		assertTrue(movement > 0);
		// The top door moves up and the bottom door moves down, each by door_movement. For a
		// dimension of 50 pixels, the shifts read back are -50 and 50.
		assertEquals(-movement, doorShift(home.findViewById(R.id.door_top)), 0.01f);
		assertEquals(movement, doorShift(home.findViewById(R.id.door_bottom)), 0.01f);
	}

	@Test
	public void webOptionsViewTheirPagesAndTabOptionsOpenPhoneActivityOnTheirTab() {
		HomeActivity home = launch();

		// The safety statement and Reorder open web pages with ACTION_VIEW, while the other five
		// options start PhoneActivity with the tab to select in the tab_selection extra.
		home.findViewById(R.id.safetyStatement).performClick();
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.vendor.example/safety-information", page.getDataString());

		home.findViewById(R.id.home_shopping).performClick();
		page = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://store.vendor.example", page.getDataString());

		int[] options = { R.id.home_quick_guide, R.id.home_FAQ, R.id.home_tutorial, R.id.home_support,
				R.id.home_about };
		int[] tabs = { R.id.tab_quick_guide, R.id.tab_faq, R.id.tab_tutorial, R.id.tab_support, R.id.tab_about };
		for (int i = 0; i < options.length; i++) {
			home.findViewById(options[i]).performClick();
			Intent opened = shadowOf(home).getNextStartedActivity();
			assertEquals(PhoneActivity.class.getName(), opened.getComponent().getClassName());
			assertEquals(tabs[i], opened.getIntExtra("tab_selection", -1));
		}
	}
}
