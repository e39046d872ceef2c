/*
 * A preference row drawn from the app_item layout with an icon and a line of text. setIcon and
 * setTxt replace the stored values and call notifyChanged, so onBindView runs again and puts them
 * into the row's views.
 */
package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class IconPref extends Preference {

	private Drawable mIcon ;
	private String mText ;
	
	public IconPref (Context ctx) {
		super (ctx);
		setLayoutResource (R.layout.app_item);
		mIcon = ctx.getResources().getDrawable(R.drawable.icon);
		// The text starts empty, so the title view shows nothing until setTxt is called.
		mText = "";
	}
	
	@Override
	protected void onBindView (View view) {
		super.onBindView(view);
		ImageView iconView = (ImageView) view.findViewById(R.id.item_image);
		iconView.setImageDrawable(mIcon);
		TextView tv = (TextView) view.findViewById(R.id.item_title);
		tv.setText (mText);
	}
	
	@Override
	public void setIcon (int resId) {
		mIcon = getContext().getResources().getDrawable (resId);
		notifyChanged();
	}
	
	public void setTxt (String txt) {
		mText = txt;
		notifyChanged();
	}
}
