/*
 * Builds a support screen with up to four contact rows: two dial numbers held in string resources
 * and two open an email to a fixed address. initFrame fills each row's icon, label and value and
 * registers the fragment as its click listener; onClick turns the tapped row's id into an intent
 * and starts it, showing a toast when no app can handle it. A row absent from the layout is
 * skipped and never becomes clickable. Each start logs a "Support" analytics event.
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

public class SupportFragment extends Fragment implements View.OnClickListener {

	public static SupportFragment newInstance()
	{
		// No arguments are needed; all content comes from resources and the static addresses.
		return new SupportFragment();
	}
	
	
	/**
	 * Each address is both shown in its row by initFrame and used as the recipient in onClick, so
	 * one change updates label and target together.
	 */
	public static String techSupportEmail = "techsupport@company.example";
	public static String salesSupportEmail = "customerservice@company.example";
	
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {
		
		View frame = inflator. inflate(R.layout.fragment_support, null);
	
		initFrame (frame);
			
		return frame;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.logEvent("Support");
	}	
	
	@Override
	public void onClick(View view) {
		// Stays null for a view id that no branch matches, so such a click does nothing.
		Intent intent = null;
				
		if (view.getId() == R.id.tollFree)
		{	
			String tollFreeNumber = this.getActivity().getResources().getString(R.string.tollFreeValue);
		    // ACTION_CALL dials at once instead of opening the dialer first, which on Android
		    // needs the CALL_PHONE permission.
		    intent = new Intent(Intent.ACTION_CALL);
			// The same resource string is shown as the row's value, so the displayed and dialed
			// numbers match.
			intent.setData(Uri.parse("tel:" + tollFreeNumber));
		}
		else if (view.getId() == R.id.callUs)
		{	
			String callUsNumber =  this.getActivity().getResources().getString(R.string.contactUsValue);
		    intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + callUsNumber));
		}			
		else if (view.getId() == R.id.emailTech)
		{
			intent = new Intent(Intent.ACTION_SEND);
			// HTML template with empty fields for the user to fill; the sales row passes null
			// instead.
			String bodyText = "<b><i>***In order for technical support to better assist you, please provide the following information:***</i></b><br/><br/>" +
					"<b><i>Name: </i></b><br/>" +
					"<b><i>DOB: </i></b><br/>" +
					"<b><i>E-mail: </i></b><br/>" +
					"<b><i>Phone #: </i></b><br/>" +
					"<b><i>Receiver SN: </i></b><br/><br/>" +
					"<b><i>Message: </i></b>";				
			Shared.setEmailContent(intent, bodyText, techSupportEmail);
		}
		else if (view.getId() == R.id.emailSales)
		{
			intent = new Intent(Intent.ACTION_SEND);
			Shared.setEmailContent(intent, null, salesSupportEmail);
		}
					
		if(intent!=null)
		{
			// ActivityNotFoundException means no installed app handles the intent; the toast is
			// picked by which row was tapped.
			try
			{	startActivity(intent);
			}
		
			catch (ActivityNotFoundException e)
			{
				if (view.getId() == R.id.emailTech || view.getId() == R.id.emailSales )
				{
					Toast.makeText(this.getActivity().getBaseContext(),"No email account found. Please sign in to you email account", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					Toast.makeText(this.getActivity().getBaseContext(),"You dont have a call facility", Toast.LENGTH_SHORT).show();	
				}
							    
			}
		}
	}

	/**
	 * Each row that is present must contain imageButton, label and labelValue children, since
	 * those lookups are used without a null check.
	 */
	private void initFrame (View frame)
	{
		// Init toll-free button
		View tollFree =  frame.findViewById(R.id.tollFree);
		if (tollFree != null)
		{
			// Set call image
			ImageView image = (ImageView)tollFree.findViewById(R.id.imageButton);
			image.setImageResource(R.drawable.phone);
		
			// Set call label
			TextView t = (TextView)  tollFree.findViewById(R.id.label);
			t.setText("Contact Us Toll-free");
			
			// Set call label value
			t= (TextView)  tollFree.findViewById(R.id.labelValue); 	
			t.setText(this.getActivity().getResources().getString(R.string.tollFreeValue));
			
			// Set call listener
			tollFree.setOnClickListener(this);		
		}
		
		// Init call us button
		View callUs =  frame.findViewById(R.id.callUs);
		if (callUs != null)
		{
			// Set call image
			ImageView image = (ImageView)callUs.findViewById(R.id.imageButton);
			image.setImageResource(R.drawable.phone);
		
			// Set call label
			TextView t = (TextView)  callUs.findViewById(R.id.label);
			t.setText("Contact Us");
			
			// Set call label value
			t= (TextView)  callUs.findViewById(R.id.labelValue); 	
			t.setText(this.getActivity().getResources().getString(R.string.contactUsValue));
			
			// Set call listener
			callUs.setOnClickListener(this);		
		}
				
		// init email tech button
		View emailTech =  frame.findViewById(R.id.emailTech);
		if (emailTech != null)
		{
			// set email image
			ImageView image = (ImageView)emailTech.findViewById(R.id.imageButton);
			image.setImageResource(R.drawable.email);
		
			// Set email label
			TextView t = (TextView)  emailTech.findViewById(R.id.label);
			t.setText("Email Product Support");
			
			// Set email label value
			t= (TextView)  emailTech.findViewById(R.id.labelValue); 	
			t.setText(techSupportEmail);
					
			
			// set listener
			emailTech.setOnClickListener(this);
		}
				
		// init email sales button
		View emailSales =  frame.findViewById(R.id.emailSales);
		if (emailSales != null)
		{
			// set email image
			ImageView image = (ImageView)emailSales.findViewById(R.id.imageButton);
			image.setImageResource(R.drawable.email);
		
			// Set email label
			TextView t = (TextView)  emailSales.findViewById(R.id.label);
			t.setText("Email Sales Support");
			
			// Set email label value
			t= (TextView)  emailSales.findViewById(R.id.labelValue); 	
			t.setText(salesSupportEmail);
					
			
			// Set listener
			emailSales.setOnClickListener(this);
		}
		
	}	
	
	
	
}
