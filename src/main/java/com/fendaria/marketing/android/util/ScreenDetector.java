/*
 * Maps device screen traits to plain int codes: getScreenSize reads the screen_size string
 * resource and turns it into one of the four size codes, while getScreenOrientation asks the
 * default display for its rotation.
 */
package com.fendaria.marketing.android.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.fendaria.marketing.android.R;

public class ScreenDetector {
	
	public static int SCREEN_SIZE_SMALL = 0, SCREEN_SIZE_NORMAL = 1, SCREEN_SIZE_LARGE = 2, SCREEN_SIZE_XLARGE = 3;
	
	public static int getScreenSize(Context context){
		
		String size = context.getResources().getString(R.string.screen_size);
		
		// Matching is exact and case-sensitive, so any other value, such as "medium", falls
		// through to SCREEN_SIZE_NORMAL.
		if ( size.compareTo("small") == 0) return SCREEN_SIZE_SMALL;
		else if ( size.compareTo("normal") == 0) return SCREEN_SIZE_NORMAL;
		else if ( size.compareTo("large") == 0) return SCREEN_SIZE_LARGE;
		else if ( size.compareTo("xlarge") == 0) return SCREEN_SIZE_XLARGE;
		else return SCREEN_SIZE_NORMAL;
		
	}
    
    public static int getScreenOrientation(Context context)
    {
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getOrientation();
    }

}
