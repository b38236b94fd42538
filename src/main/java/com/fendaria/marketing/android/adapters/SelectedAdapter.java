/*
 * List adapter that draws each item's text in a list_item row. When selection display is on, the
 * row at the selected position gets white text on a green gradient and every other row gets the
 * normal colour list and background. setSelectedPosition stores the index and calls
 * notifyDataSetChanged so the visible rows redraw with the new highlight.
 */
package com.fendaria.marketing.android.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendaria.marketing.android.R;

public class SelectedAdapter extends ArrayAdapter<Object> {
	private int whiteColor;
	private Drawable greenGradient;
	/**
	 * Text colours for all rows but the selected one, which gets whiteColor.
	 */
	private ColorStateList listTextColor;
	private int selectedPos;
	private String punctuation;
	private boolean showSelection;

	public SelectedAdapter(Context context, int textViewResourceId, Object[] objects, int pos, String punctuation, boolean showSelection) {
		super(context, textViewResourceId, objects);
		whiteColor = context.getResources().getColor(R.color.white);
		greenGradient = context.getResources().getDrawable(R.drawable.green_gradient);
		listTextColor = context.getResources().getColorStateList(R.color.list_text_color);
		selectedPos = pos;
		this.punctuation = punctuation;
		this.showSelection = showSelection;
	}
	
	public void setSelectedPosition(int pos)
	{
		selectedPos = pos;
		notifyDataSetChanged();
	}
	
	public int getSelectedPosition()
	{
		return selectedPos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as it is; only a missing row is inflated, with no parent.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.list_item, null);
		}
		
		TextView tv = (TextView)v.findViewById(R.id.text);
		
	    // With punctuation ":", the item "Step one" shows as "Step one:"; null punctuation shows
	    // the text alone.
	    if(punctuation != null)
		{
	    	tv.setText(getItem(position).toString()+punctuation);
		}
		else
		{
			tv.setText(getItem(position).toString());
		}
		
	    // When showSelection is false, the row's text colour and background are left as they were.
	    if(showSelection)
	    {
			if(selectedPos == position)
			{
				tv.setTextColor(whiteColor);
				v.setBackgroundDrawable(greenGradient	);			
			}
			else
			{
				tv.setTextColor(listTextColor);
				v.setBackgroundResource(R.drawable.list_item_background);
			}
	    }
	
		return v;
	}
}
