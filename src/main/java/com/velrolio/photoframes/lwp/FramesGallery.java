/*
 * Shows the bundled frame drawables in a horizontal gallery and records the display size. onCreate
 * stores the display metrics in static fields, fills frameResIds, then passes this activity to
 * FrameAdapter, FrameSelectListener and OpenFrameClickListener, which are attached to the gallery
 * and the button.
 */
package com.velrolio.photoframes.lwp;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.Gallery;

public class FramesGallery extends Activity {
	/**
	 * Static and rewritten by every onCreate, so it holds the size measured by the most recent
	 * creation of this activity.
	 */
	public static int screenWidth;
	public static int screenHeight;

	Button button ;
	/**
	 * Starts at 0, the index of the first entry in frameResIds.
	 */
	int selectedPosition=0;
	
	int[] frameResIds;
	@Override
	public void onCreate(Bundle savedInstances) {
		super.onCreate(savedInstances);
		setContentView(R.layout.framesgallery);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		FramesGallery.screenWidth = metrics.widthPixels;
		FramesGallery.screenHeight = metrics.heightPixels;
		
		button=(Button)findViewById(R.id.btn);
		
		Gallery gallery = (Gallery) findViewById(R.id.framegallery);

		// Gallery order follows this array, not the numbers in the names: zframe10 and the
		// zFrame25 to zFrame27 entries come right after zframe1.
		this.frameResIds = new int[] { R.drawable.zframe1,
				R.drawable.zframe10, R.drawable.zFrame25, R.drawable.zFrame26,
				R.drawable.zFrame27, R.drawable.zframe11, R.drawable.zframe12,
				R.drawable.zframe13, R.drawable.zframe14, R.drawable.zframe15,
				R.drawable.zframe16, R.drawable.zframe17, R.drawable.zframe18,
				R.drawable.zframe19, R.drawable.zframe2, R.drawable.zframe20,
				R.drawable.zframe21, R.drawable.zframe22, R.drawable.zframe23,
				R.drawable.zframe24, R.drawable.zframe28, R.drawable.zframe29,
				R.drawable.zframe3, R.drawable.zframe30, R.drawable.zframe31,
				R.drawable.zframe32, R.drawable.zframe33 };

		gallery.setAdapter(new FrameAdapter(this, this));
		gallery.setOnItemSelectedListener(new FrameSelectListener(this));
		
		button.setOnClickListener(new OpenFrameClickListener(this));
	}
}
