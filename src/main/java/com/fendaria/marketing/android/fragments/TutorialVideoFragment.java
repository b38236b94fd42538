/*
 * Shows a single video tile that plays the sensor insertion tutorial when tapped, after a WiFi
 * check, and logs an "InsertionVideo" event on each start.
 */
package com.fendaria.marketing.android.fragments;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.entities.Videos;
import com.fendaria.marketing.android.util.Shared;
import com.flurry.android.FlurryAgent;

public class TutorialVideoFragment extends Fragment implements View.OnClickListener {

	View video;
	
	public static TutorialVideoFragment newInstance()
	{
		return new TutorialVideoFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflator.inflate(R.layout.fragment_tutorial_video, null);
		
		video = v.findViewById(R.id.video);
		// The layout must contain R.id.video, since the listener is set without a null check.
		video.setOnClickListener(this);
		
		return v;
	}	
	
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.logEvent("InsertionVideo");
	}
	
	
	@Override
	public void onClick(View view) {
		playvideo();
	}	
	
	
	public void playvideo()
	{
		// Check if wifi is available
		WifiManager wifi = (WifiManager) this.getActivity().getSystemService(Context.WIFI_SERVICE);
		
		// Only the disabled and disabling states block playback; enabling, enabled or unknown
		// states go on, and an enabled radio need not be connected to any network.
		if (wifi.getWifiState() == WifiManager.WIFI_STATE_DISABLED || wifi.getWifiState() == WifiManager.WIFI_STATE_DISABLING) {
			Toast.makeText(this.getActivity(), "WiFi must be enabled to watch this view.", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Shared.playVideo(this.getActivity(), Videos.SensorInsertionTutorial);
	}
}
