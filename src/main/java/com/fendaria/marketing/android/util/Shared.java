/*
 * Holds app-wide static settings and helpers for sending email and playing instructional videos.
 * setEmailContent fills a caller's email intent with a type, an optional recipient, the shared
 * subject and an optional HTML body. playVideo maps a Videos value to a URI, either a raw resource
 * packaged with the app or a remote address, and launches VideoActivity with it.
 */
package com.fendaria.marketing.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.activities.VideoActivity;
import com.fendaria.marketing.android.entities.Videos;

/**
 * This class contains all of the shared (static) data.
 */
public class Shared {
	
	public static String flurryID = "YOUR_FLURRY_API_KEY";
	public static String emailSubject = "Example Android App";
	
	/**
	 * Only fills in the intent; the caller still has to start it. A null html leaves the body
	 * unset, and a given html is converted to styled text before it is attached.
	 */
	public static void setEmailContent(Intent emailIntent, String html, String email){
		emailIntent.setType("text/html");
		
		if (email != null) {
			// email address was supplied
			emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { email });
		}

		// set email subject
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, Shared.emailSubject);

		// did caller supply body?
		if (html!= null) {
			// set email body
			emailIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(html));
		}
	}
	
	public static void playVideo(Context context, Videos videoName){
		
		Intent videoIntent = new Intent(context, VideoActivity.class);
		Uri videoUri = null;
		
		switch(videoName){
			case RemoveAdhesiveTabs:
				videoUri = buildInternalVideoUri(context, R.raw.remove_adhesive_tabs);
				break;
			case PlaceSensor:
				videoUri = buildInternalVideoUri(context, R.raw.place_sensor);
				break;
			case RemoveSafetyLocks:
				videoUri = buildInternalVideoUri(context, R.raw.remove_safety_lock);
				break;
			case InsertSensor:
				videoUri = buildInternalVideoUri(context, R.raw.insert_sensor);
				break;
			case RemoveApplicator:
				videoUri = buildInternalVideoUri(context, R.raw.remove_applicator);
				break;
			case AttachTransmitter:
				videoUri = buildInternalVideoUri(context, R.raw.attach_transmitter);
				break;
			case StartSession:
				videoUri = buildInternalVideoUri(context, R.raw.start_session);
				break;
			case SensorInsertionTutorial:
				videoUri = buildExternalVideoUri("http://videos.example/software/app1/sensor_tutorial.mp4");
				break;
			default:
				break;
		}
		
		// only videos with a known location get one
		if (videoUri != null) {
			// The URI travels under the "video_location" key; an unmapped Videos value still
			// starts VideoActivity, just without this extra.
			videoIntent.putExtra("video_location", videoUri);
		}
		context.startActivity(videoIntent);
	}
	
	private static Uri buildInternalVideoUri(Context context, int videoResId){
 
		return Uri.parse("android.resource://" + context.getPackageName() + "/" + videoResId);
	}
	
	private static Uri buildExternalVideoUri(String url){
		return Uri.parse(url);
	}

}
