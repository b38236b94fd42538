/*
 * Shows the about screen and wires its four rows: initFrame gives each row an icon and a label and
 * routes clicks to onClick. Three rows open web pages through an ACTION_VIEW intent, and the
 * fourth builds an ACTION_SEND message through Shared.setEmailContent. Each start of the fragment
 * logs an "About" event with Flurry.
 */
package com.fendaria.marketing.android.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaria.marketing.android.R;
import com.fendaria.marketing.android.util.Shared;
import com.flurry.android.FlurryAgent;

public class AboutFragment extends Fragment implements View.OnClickListener{

	/**
	 * @return a new instance of AboutFragment
	 */
	public static AboutFragment newInstance() {
		return new AboutFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View frame = inflater.inflate(R.layout.fragment_about, null);
    	initFrame(frame);
		return frame;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Logged on every start, so each return to this fragment counts again.
		FlurryAgent.logEvent("About");
	}

	private void initFrame(View frame) {
		
		// Each row is optional, and a layout without it is skipped. The rows share the inner ids
		// imageButton and label, so those views are looked up inside the row rather than the whole
		// frame.
		View v = frame.findViewById(R.id.termsOfUse);
		if(v != null)
		{
			ImageView buttonLeftImage = (ImageView)v.findViewById(R.id.imageButton);
			buttonLeftImage.setImageResource(R.drawable.out);
			TextView labelText = (TextView)v.findViewById(R.id.label);
			labelText.setText("Terms of Use");
			v.setOnClickListener(this);
		}
		
		v = frame.findViewById(R.id.safetyStatement);
		if(v != null)
		{
			ImageView buttonLeftImage = (ImageView)v.findViewById(R.id.imageButton);
			buttonLeftImage.setImageResource(R.drawable.out);
			TextView labelText = (TextView)v.findViewById(R.id.label);
			labelText.setText("Safety Statement");
			v.setOnClickListener(this);
		}
		
		v = frame.findViewById(R.id.noticeOfPrivacy);
		if(v != null)
		{
			ImageView buttonLeftImage = (ImageView)v.findViewById(R.id.imageButton);
			buttonLeftImage.setImageResource(R.drawable.out);
			TextView labelText = (TextView)v.findViewById(R.id.label);
			labelText.setText("Notice of Privacy Practices");
			v.setOnClickListener(this);
		}
		
		v = frame.findViewById(R.id.tellFriend);
		if(v != null)
		{
			ImageView buttonLeftImage = (ImageView)v.findViewById(R.id.imageButton);
			buttonLeftImage.setImageResource(R.drawable.email);
			TextView labelText = (TextView)v.findViewById(R.id.label);
			labelText.setText("Tell a Friend");
			v.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent i = null;
		if(v.getId() == R.id.termsOfUse)
		{
		   i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/terms_of_use"));
		}
		else if(v.getId() == R.id.safetyStatement)
		{
			   i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/safety-information"));
		}
		else if(v.getId() == R.id.noticeOfPrivacy)
		{
			  i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/notice_of_privacy_practices"));
		}
		else if(v.getId() == R.id.tellFriend)
		{
			  i = new Intent(Intent.ACTION_SEND);
			  String emailBody = "Check out this application: <a href=\"https://market.android.com/details?id=com.fendaria.marketing.android\">https://market.android.com/details?id=com.fendaria.marketing.android</a>";
			  // The body carries an HTML link to the app's store page; how it is put into the
			  // intent is left to Shared.setEmailContent.
			  Shared.setEmailContent(i, emailBody, null);
		}
		
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {

			Toast.makeText(getActivity().getBaseContext(), "No email account found. Please sign in to you email account", Toast.LENGTH_SHORT).show();
		}

	}
}
