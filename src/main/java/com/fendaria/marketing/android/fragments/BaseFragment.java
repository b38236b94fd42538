/*
 * Base for fragments that page through local HTML files in a ViewPager with next and previous
 * buttons. A subclass inflates frame, sets positionOfSelectedIndex and calls initialise.
 * initialise builds the adapter from getWebFileNames, opens the pager at that page and wires the
 * buttons. The adapter turns each name into a WebView on an asset file. Page changes go through
 * onPageSelected, which fades the buttons via animate before it records the new index and calls
 * the setTitle hook.
 */
package com.fendaria.marketing.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fendaria.marketing.android.R;

public class BaseFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener  {

	/**
	 * Set in initialise and used by the adapter to create its WebViews.
	 */
	Context ctx;
	MyPagerAdapter mAdapter;
	ViewPager mPager;
	int count;
	boolean isViewStepByStep;
	/**
	 * Current page: subclasses set it before initialise to choose the opening page, and
	 * onPageSelected then keeps it up to date.
	 */
	int positionOfSelectedIndex ;
	View frame;
	View next,previous; 
	View background;
	protected class MyPagerAdapter extends PagerAdapter {
		private String[] webFileNames;
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((WebView) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return webFileNames.length;
		}

		@Override
		public Object instantiateItem(View container, int position) {

			// Spaces are stripped to form the asset name, so the entry "How to start" loads the
			// asset Howtostart.html.
			String name = webFileNames[position].replaceAll(" ", "");
			WebView tmpWebView = new WebView(ctx);
			tmpWebView.setBackgroundColor(Color.TRANSPARENT);
			tmpWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

			tmpWebView.loadUrl("file:///android_asset/" + name + ".html");
			((ViewPager) container).addView(tmpWebView, 0);
			// The WebView serves as both the page view and its key, so isViewFromObject compares
			// by identity and destroyItem removes the object itself.
			return tmpWebView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
		
		public void setWebFileNames(String[] urls) {
			webFileNames = urls;
		}
	}

	
	void initialise()
	{
		ctx = getActivity();
		mAdapter = new MyPagerAdapter();
		mAdapter.setWebFileNames(getWebFileNames());

		// Requires getWebFileNames to return an array; the base version returns null, and getCount
		// reads its length.
		count = mAdapter.getCount();

		mPager = (ViewPager)frame.findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(this);
		mPager.setCurrentItem(positionOfSelectedIndex);

		next = frame.findViewById(R.id.next);
		next.setOnClickListener(this);	
		previous = frame.findViewById(R.id.previous);
		previous.setOnClickListener(this);

		// The first page has no previous page and the last has no next page, so the matching
		// button starts hidden.
		if(positionOfSelectedIndex == 0)
		{
			previous.setVisibility(View.GONE);
		}
		else if(positionOfSelectedIndex == count-1)
		{
		   next.setVisibility(View.GONE);	
		}

		background = frame.findViewById(R.id.background);
		if(background != null)
			((ImageView)background).setAlpha(175);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// animate needs the old index, so it runs before the field is overwritten.
		animate(positionOfSelectedIndex, position);
		positionOfSelectedIndex = position;
		setTitle(position);
	}

	@Override
	public void onClick(View v) {
		if(v == next)
		{
		   mPager.setCurrentItem(positionOfSelectedIndex+1);	 
		}
		else if(v == previous)
		{
		    mPager.setCurrentItem(positionOfSelectedIndex-1);	
		}

	}
	
	public void setSelectedItem(int newSelectedItem) {
		if(mPager != null) {
			mPager.setCurrentItem(newSelectedItem);
		}
	}
	
	public void setTitle(int pos)
	{

	}

	// Fades the next/previous buttons in or out when moving to or from the first or last page
	public void animate(final int previousPos, final int newPos)
	{
		if(previousPos != newPos)
		{
			// A jump straight from the first to the last page (with count 5, from 0 to 4) swaps
			// the buttons at once: previous appears as it fades in and next disappears.
			if(previousPos == 0 && newPos == (count-1))
			{
				AlphaAnimation animation = new AlphaAnimation(0,1);
				animation.setDuration(300);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						 previous.setVisibility(View.VISIBLE);
						 next.setVisibility(View.GONE);
					}
					@Override
					public void onAnimationRepeat(Animation arg0) {
					}
					@Override
					public void onAnimationEnd(Animation arg0) {
					}
				});
				previous.startAnimation(animation);
			}
			else if(previousPos == (count-1) && newPos == 0 )
			{
				AlphaAnimation  animation = new AlphaAnimation(0,1);
				animation.setDuration(300);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						 next.setVisibility(View.VISIBLE);
						 previous.setVisibility(View.GONE);
					}
					@Override
					public void onAnimationRepeat(Animation arg0) {
					}
					@Override
					public void onAnimationEnd(Animation arg0) {
					}
				});
				next.startAnimation(animation);

			}
			else if(newPos == (count-1)  && previousPos != 0)
			{
				// Reaching the last page from a middle page, such as 3 to 4, fades next out.
				hideButton(next);
			}
			else if(newPos == 0 && newPos != (count-1))
			{
				hideButton(previous);
			}

			// Leaving an end page brings its button back: 4 to 3 fades next in, and 0 to 1 fades
			// previous in.
			if(previousPos == (count-1) && newPos != 0)
			{
				showButton(next);
			}
			else if(previousPos == 0 && newPos != (count-1) )
			{
				showButton(previous);
			}
		}
	}

	protected void hideButton(final View button) 
	{
		AlphaAnimation fadeOut = new AlphaAnimation(1,0);
		fadeOut.setDuration(300);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				// GONE is set only after the fade, so the button is seen fading rather than
				// vanishing.
				button.setVisibility(View.GONE);
			}
		});
		button.startAnimation(fadeOut);
	}

	protected void showButton(final View button) 
	{
		AlphaAnimation  animation = new AlphaAnimation(0,1);
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			    // Made visible at the start so the fade-in shows from its first frame.
			    button.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				
			}
		});
		button.startAnimation(animation);
	}
	
	// Override
	public String[] getWebFileNames() {
		return null;
	}

}
