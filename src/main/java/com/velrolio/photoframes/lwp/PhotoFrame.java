/*
 * Runs the photo-frame editing screen: it shows the photo held in FrameState.frameBitmap inside
 * the frame drawable named by FrameState.frameResId, lays a draggable text view over it, and
 * builds a bottom toolbar whose buttons hand work to separate listener classes. The static pixel
 * filters each read a source bitmap and return a new one, so the source bitmap is left as it was;
 * Invert and GreyScale instead read FrameState.frameBitmap directly, so that shared bitmap must be
 * set before they run. Lifecycle callbacks pass through to an AdManager, and setlwp sends the user
 * to the system live wallpaper picker.
 */
package com.velrolio.photoframes.lwp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.promo.AdManager;
import com.ads.promo.AppConfig;

import java.io.File;
import java.util.Random;

public class PhotoFrame extends Activity {
	int dragOffsetX;
	int[] frameResourceIds;
	int unusedCounterY;
	int screenWidth, screenHeight;
	/**
	 * Static, so every PhotoFrame instance and any other class share this one matrix, and it keeps
	 * its state after the activity is destroyed.
	 */
	public static Matrix transformMatrix = new Matrix();
	ImageView saveButton;
	LinearLayout hostLayout;
	ImageView galleryButton;
	LinearLayout frameToolLayout, saveToolLayout, effectsToolLayout;
	ImageView effectsButton;
	ImageView framesButton;
	LinearLayout textToolLayout;
	ImageView textButton;
	LinearLayout placeholderToolLayout;
	ImageView placeholderIcon;
	LinearLayout galleryToolLayout;
	FrameLayout fullFrameContainer;
	ImageView mainImageView;
	ImageView addTextButton;
	ImageView fontSizeButton;
	ImageView fontColorButton;
	ImageView fontStyleButton;
	LinearLayout addTextColumn;
	FrameLayout frameContainer;
	LinearLayout fontColorColumn;
	LinearLayout fontSizeColumn;
	LinearLayout fontStyleColumn;
	private String[] fontNames;
	Bitmap[] framePreviews;
	int dragOffsetY;
	Typeface titleTypeface;
	Typeface typeface2, typeface3, typeface4, typeface5, typeface6, typeface7, typeface8, typeface9,
			typeface10, typeface11, typeface12, typeface13, typeface14, typeface15;
	/**
	 * Static and public, so other classes can set it and see the same value across activity
	 * instances; it starts at 0.
	 */
	public static int readAlbumsExtras = 0;
	Typeface bodyTypeface;
	ListView fontListView;
	int savedTextColor = 0;
	
	AlertDialog fontDialog;
	/**
	 * Starting colour handed to showColorPicker's dialog; an int field, so it is 0 until something
	 * assigns it.
	 */
	int selectedColor;
	File cacheFile;
	File frameDir;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	LinearLayout bottomBar;

	RelativeLayout rootLayout;
	TextView textView;
	TextView previewText;
	/**
	 * Set in onCreate to the same object as FrameState.frameBitmap, not a copy, so it still points
	 * at the photo the screen opened with after the view shows a filtered result.
	 */
	Bitmap originalBitmap;
	public AdManager adManager;
	String captionText;

	final Context activityContext = this;
	int savedTextSize = 20;
	/**
	 * Applied to textView in onCreate; TextView.setTextSize(float) reads it as scaled pixels, so
	 * 64 means 64 sp.
	 */
	int textSize=64;
	float[] colorMatrixValues = null;
	float touchX = 0.0F;
	float touchY = 0.0F;
/**
 * Adds value to each of R, G and B and clamps the sum to 0–255, copying alpha unchanged. With
 * value 40 a red of 230 gives 270, clamped to 255; with value -40 a red of 20 gives -20, clamped
 * to 0.
 */
public static Bitmap Brightness(Bitmap src, int value) {
        int width = src.getWidth();
        int height = src.getHeight();

        // Output takes the source's size and config; the source is read pixel by pixel and never
        // written.
        Bitmap bitmap = Bitmap.createBitmap(width, height, src.getConfig());

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {

                int pixel = src.getPixel(x, y);
                int A = Color.alpha(pixel);
                int R = Color.red(pixel);
                int G = Color.green(pixel);
                int B = Color.blue(pixel);

                R += value;
                if (R > 255)
                {
                    R = 255;
                }
                else if (R < 0)
                {
                    R = 0;
                }

                G += value;
                if (G > 255)
                {
                    G = 255;
                }
                else if (G < 0)
                {
                    G = 0;
                }

                B += value;
                if (B > 255)
                {
                    B = 255;
                }
                else if (B < 0)
                {
                    B = 0;
                }

                bitmap.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }

        return bitmap;
    }
/**
 * Scales each colour channel by its own factor and truncates toward zero, keeping alpha. A pixel
 * (200, 100, 50) with factors (1.0, 0.5, 0.2) becomes (200, 50, 10). Factors from 0 to 1 keep each
 * channel within 0–255.
 */
public static Bitmap ColorFilter(Bitmap src, double red, double green, double blue) {
        int width = src.getWidth();
        int height = src.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, src.getConfig());

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {

                int pixel = src.getPixel(x, y);
                int A = Color.alpha(pixel);
                int R = Color.red(pixel);
                int G = Color.green(pixel);
                int B = Color.blue(pixel);

                R = (int)(R * red);
                G = (int)(G * green);
                B = (int)(B * blue);

                bitmap.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }

        return bitmap;
    }
    public static Bitmap Contrast(Bitmap src, double value) {
        int width = src.getWidth();
        int height = src.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, src.getConfig());


        // Maps value to a multiplier: 0 gives 1 and leaves pixels unchanged, 50 gives 1.5 squared
        // = 2.25, and -100 gives 0, which collapses every channel to the midpoint.
        double contrast = Math.pow((100 + value) / 100, 2);

        // scan through all pixels
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {

                int pixel = src.getPixel(x, y);
                int A = Color.alpha(pixel);
                // apply filter contrast for every channel R, G, B
                int R = Color.red(pixel);
                // Centres the channel around 0.5, scales it, then shifts it back. With contrast
                // 2.25, a red of 200 becomes ((0.784 - 0.5) × 2.25 + 0.5) × 255 ≈ 290, clamped to
                // 255, while a red of 100 drops to about 65.
                R = (int)(((((R / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                if(R < 0) { R = 0; }
                else if(R > 255) { R = 255; }

                int G = Color.green(pixel);
                G = (int)(((((G / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                if(G < 0) { G = 0; }
                else if(G > 255) { G = 255; }

                int B = Color.blue(pixel);
                B = (int)(((((B / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                if(B < 0) { B = 0; }
                else if(B > 255) { B = 255; }

                // set new pixel color to output bitmap
                bitmap.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }

        return bitmap;
    }
    /**
     * Builds its output from FrameState.frameBitmap, not from the argument, so that bitmap must
     * be set before this is called.
     */
    public static Bitmap Invert(Bitmap bitmap) {
		// Size and config come from FrameState.frameBitmap, so the output always matches that
		// bitmap whatever is passed in.
		Bitmap finalBitmap2 = Bitmap.createBitmap(
				FrameState.frameBitmap.getWidth(),
				FrameState.frameBitmap.getHeight(),
				FrameState.frameBitmap.getConfig());

		int height = FrameState.frameBitmap.getHeight();
		int width = FrameState.frameBitmap.getWidth();

		// The outer loop walks rows (height) and the inner loop walks columns, so y is the column
		// index passed first to getPixel and setPixel.
		for (int x = 0; x < height; ++x) {
			for (int y = 0; y < width; ++y) {
				int pixel = FrameState.frameBitmap.getPixel(y, x);
				int A = Color.alpha(pixel);
				// Each channel is mirrored within 0–255, so a red of 30 becomes 225; alpha is
				// copied, so transparent areas stay transparent.
				int R = 255 - Color.red(pixel);
				int G = 255 - Color.green(pixel);
				int B = 255 - Color.blue(pixel);
				finalBitmap2.setPixel(y, x, Color.argb(A, R, G, B));
			}
		}

		return finalBitmap2;
	}
	/**
	 * Converts the whole bitmap to an int array in one getPixels call and edits saturation in HSV
	 * space, so hue and brightness stay put.
	 */
	public static Bitmap Saturation(Bitmap src, int value) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        float[] HSV = new float[3];
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        int index = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                
                // Row-major index matching the stride width used by getPixels and setPixels.
                index = y * width + x;
                    
                // Convert pixel to HSV
                Color.colorToHSV(pixels[index], HSV);
                // increase Saturation level
                HSV[1] *= value;
                // The multiplied saturation is clamped to 0–1. With value 2, a saturation of 0.4
                // becomes 0.8 and 0.7 becomes 1.4, clamped to 1; value 0 removes all colour.
                HSV[1] = (float) Math.max(0.0, Math.min(HSV[1], 1.0));                 
                // take color back
                pixels[index] = Color.HSVToColor(HSV);
            }
        }

        // Always ARGB_8888, whatever the source config was.
        Bitmap bmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bmap;
    }
/**
 * Turns each pixel into a luminance grey, then adds depth times a per-channel factor to tint it.
 * For (100, 150, 200) the grey is 30 + 88.5 + 22 = 140; with depth 20 and factors (1, 0.5, 0), the
 * result is (160, 150, 140).
 */
public static Bitmap SepiaToneRed(Bitmap src, int depth, double red, double green, double blue) {
        // image size
        int width = src.getWidth();
        int height = src.getHeight();
        // create output bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, src.getConfig());      
        // constant grayscale
        final double GS_RED = 0.3;
        final double GS_GREEN = 0.59;
        final double GS_BLUE = 0.11;
        // color information
        int A, R, G, B;
        int gray;

        // scan through all pixels
        for(int x = 0; x < width; ++x) {
            for(int y = 0; y < height; ++y) {
                // get pixel color
                int pixel = src.getPixel(x, y);
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);
                // get color on gray scale
                gray = (int)((GS_RED * R) + (GS_GREEN * G) + (GS_BLUE * B));

                // Only the upper bound is clamped, so channels stay at or above 0 only when depth
                // and the three factors are non-negative.
                R = (int)(gray + (depth * red));
                if(R > 255) { R = 255; }
                G = (int)(gray + (depth * green));
                if(G > 255) { G = 255; }
                B = (int)(gray + (depth * blue));
                if(B > 255) { B = 255; }

                // apply new pixel color to output bitmap
                bitmap.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }
        
        // return final image
        return bitmap;
    }
    /**
     * Whitens pixels at random, with bright pixels whitened more often than dark ones.
     */
    public static Bitmap SnowEffect(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        Random random = new Random();

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int index = y * width + x;
                int R = Color.red(pixels[index]);
                int G = Color.green(pixels[index]);
                int B = Color.blue(pixels[index]);
                // one random threshold per pixel
                int threshold = random.nextInt(255);
                if (R > threshold && G > threshold && B > threshold){
                    R = 255;
                    G = 255;
                    B = 255;
                    pixels[index] = Color.rgb(R, G, B);
                }
            }
        }
        // RGB_565 has no alpha channel, so any transparency in the input is lost, and the colours
        // are stored at reduced precision.
        Bitmap bmOut = Bitmap.createBitmap(width,height, Bitmap.Config.RGB_565);
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);

        return bmOut;
    }

	// Asks the media scanner to index the given file
	static void scanFile(PhotoFrame frame, File file) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(file));
		// The broadcast goes out through the activity passed in, so callers must supply a live
		// PhotoFrame rather than just a file.
		frame.sendBroadcast(intent);
	}

/**
 * Bitwise-ORs a random colour into every pixel. OR can only set bits, so each channel stays the
 * same or rises: a red of 0x40 ORed with 0x0F gives 0x4F.
 */
public static Bitmap applyFleaEffect(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        Random random = new Random();

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int index = y * width + x;
                int R = random.nextInt(255);
                int G = random.nextInt(255);
                int B = random.nextInt(255);
                // Color.rgb puts 0xFF in the alpha byte, so the OR also makes every pixel fully
                // opaque.
                pixels[index] |= Color.rgb(R, G, B);
            }
        }
        Bitmap bmOut = Bitmap.createBitmap(width, height, image.getConfig());
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);

        return bmOut;
    }

	/**
	 * The dialog starts from selectedColor, the colour chosen last, and ColorPickerListener
	 * receives the chosen colour.
	 */
	static void showColorPicker(PhotoFrame frame) {
		new ColorPickerDialog(frame, frame.selectedColor, new ColorPickerListener(frame)).show();
	}

	/**
	 * On Jelly Bean and later, the intent names LiveService in this package so the system preview
	 * opens straight on this wallpaper. Older versions only offer the general chooser, so a toast
	 * shows the title string to tell the user which entry to pick.
	 */
	final void setlwp() {
		Intent intent = new Intent();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String str = LiveService.class.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName("com.velrolio.photoframes.lwp", str));
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(this, R.string.title, Toast.LENGTH_LONG).show();
		}
		// Started for a result with request code 0.
		startActivityForResult(intent, 0);

	}
    /**
     * Like Invert, this reads FrameState.frameBitmap and never its argument.
     */
    public Bitmap GreyScale(Bitmap bitmap) {
		Bitmap finalBitmap2 = Bitmap.createBitmap(
				FrameState.frameBitmap.getWidth(),
				FrameState.frameBitmap.getHeight(),
				FrameState.frameBitmap.getConfig());

		int width = FrameState.frameBitmap.getWidth();
		int height = FrameState.frameBitmap.getHeight();

		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				// get pixel color
				int pixel = FrameState.frameBitmap.getPixel(x, y);
				int A = Color.alpha(pixel);
				int R = Color.red(pixel);
				int G = Color.green(pixel);
				int B = Color.blue(pixel);

				// Luma weighting on the shared FrameState.frameBitmap. The pixel (100, 150, 200)
				// gives 29.9 + 88.05 + 22.8 = 140.75, truncated to 140 for all three channels;
				// alpha is kept.
				int gray = (int) ((R *.299) + (G *.587) + (B *.114));
				finalBitmap2.setPixel(x, y, Color.argb(A, gray, gray, gray));

			}
		}
		return finalBitmap2;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fetched before the try block, so the lifecycle methods that use adManager have it even
		// if building the layout throws.
		adManager = AdManager.getInstance(PhotoFrame.this);

		try {
		
			setContentView(R.layout.photoframe);			
			
			// Frame drawables in the order the frame picker is expected to index them. The order
			// is not numeric (zframe1, zframe10, then zFrame25 to 27 and so on), so reordering
			// this array changes which frame each position selects.
			frameResourceIds = new int[] { R.drawable.zframe1,

			R.drawable.zframe10, R.drawable.zFrame25, R.drawable.zFrame26,
					R.drawable.zFrame27, R.drawable.zframe11,
					R.drawable.zframe12, R.drawable.zframe13,
					R.drawable.zframe14, R.drawable.zframe15,
					R.drawable.zframe16, R.drawable.zframe17,
					R.drawable.zframe18, R.drawable.zframe19,
					R.drawable.zframe2, R.drawable.zframe20,
					R.drawable.zframe21, R.drawable.zframe22,
					R.drawable.zframe23, R.drawable.zframe24,
					R.drawable.zframe28, R.drawable.zframe29,
					R.drawable.zframe3, R.drawable.zframe30,
					R.drawable.zframe31, R.drawable.zframe32,
					R.drawable.zframe33,

			};

			DisplayMetrics screenMetrics = new DisplayMetrics();
			// Screen size in pixels, used below to size the toolbar. On a 1080 × 1920 screen the
			// bar is 1080 × 213 and each tool slot is 216 × 240.
			getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
			screenWidth = screenMetrics.widthPixels;
			screenHeight = screenMetrics.heightPixels;
			// Directory on external storage for frame output, created if missing; mkdirs' result
			// is not checked.
			frameDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + AppConfig.gDir);
			if (!frameDir.exists()) {
				frameDir.mkdirs();
			}
			mainImageView = (ImageView) findViewById(R.id.imageView1);
			frameContainer = (FrameLayout) findViewById(R.id.frame);
			// FrameState.frameBitmap must already hold the chosen photo when this activity
			// starts.
			mainImageView.setImageBitmap(FrameState.frameBitmap);

			originalBitmap = FrameState.frameBitmap;
			// Touches on the photo go to ImageMatrixTouchListener.
			mainImageView.setOnTouchListener(new ImageMatrixTouchListener());
			// The chosen frame drawable is set as the container background, so it is drawn behind
			// the photo view.
			frameContainer.setBackgroundResource(FrameState.frameResId);
			fullFrameContainer = (FrameLayout) findViewById(R.id.fullframe);
			titleTypeface = Typeface.createFromAsset(getAssets(),
					"fonts/a.ttf");
			bodyTypeface = Typeface.createFromAsset(getAssets(),
					"fonts/b.ttf");

			fontListView = new ListView(this);
			// The font list holds two entries built from the same string resource.
			fontNames = new String[] { getString(R.string.fontselect),
					getString(R.string.fontselect) };
			fontListView.setAdapter(new FontListAdapter(
					PhotoFrame.this, fontNames));
			// Must run after fontListView is created, because prepareAlertDialog puts that list
			// inside the dialog it builds.
			prepareAlertDialog();
			fontListView.setBackgroundColor(Color.BLACK);
			fontListView
					.setOnItemClickListener(new TypefaceItemClickListener(
							PhotoFrame.this));
			// A private preferences file named "Pref"; the editor is kept in a field for later
			// writes.
			prefs = getSharedPreferences("Pref", MODE_PRIVATE);
			prefsEditor = prefs.edit();
			rootLayout = (RelativeLayout) findViewById(R.id.root);

			textView = new TextView(this);
			// The caption view is created empty and added to the root layout at once; other
			// listeners fill in and style its text later.
			textView.setTextSize(textSize);

			RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The left and top margins of 200 set the caption's starting position. The bottom and
			// right margins of -250 leave room for it to move past the layout's edges.
			textViewParams.leftMargin = 200;
			textViewParams.topMargin = 200;
			textViewParams.bottomMargin = -250;
			textViewParams.rightMargin = -250;

			textView.setLayoutParams(textViewParams);
			rootLayout.addView(textView);

			// DragTouchListener gets the activity, which gives it access to the caption and the
			// drag fields.
			textView.setOnTouchListener(new DragTouchListener(
					PhotoFrame.this));

			bottomBar = (LinearLayout) findViewById(R.id.blayout);
			ViewGroup.LayoutParams bottomBarParams = bottomBar
					.getLayoutParams();
			// The bar's height is a ninth of the screen and its width is the full screen.
			bottomBarParams.height = screenHeight / 9;
			bottomBarParams.width = screenWidth;
			
			
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
					screenHeight / 8));
			
			
			// Each tool below follows the same pattern: a LinearLayout slot a fifth of the screen
			// wide, a RelativeLayout wrapper with a 2 px margin, and an icon centred in it. Five
			// slots are added to the row, so the five fifths fill the width.
			frameToolLayout = new LinearLayout(this);
			LinearLayout.LayoutParams frameToolParams = new LinearLayout.LayoutParams(
					screenWidth / 5, screenHeight / 8);
			frameToolParams.setMargins(0, 0, 0, 0);
			frameToolLayout.setLayoutParams(frameToolParams);
			frameToolLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout framesIconWrapper = new RelativeLayout(this);
			LinearLayout.LayoutParams framesWrapperParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			framesWrapperParams.setMargins(2, 2, 2, 2);
			framesIconWrapper.setLayoutParams(framesWrapperParams);

			framesButton = new ImageView(this);
			RelativeLayout.LayoutParams framesIconParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			framesIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			framesButton.setLayoutParams(framesIconParams);
			framesButton.setImageResource(R.drawable.frames);
			framesButton.setOnClickListener(new FrameDialogClickListener(
					PhotoFrame.this));
			framesIconWrapper.addView(framesButton);
			frameToolLayout.addView(framesIconWrapper);

			saveToolLayout = new LinearLayout(this);
			LinearLayout.LayoutParams saveToolParams = new LinearLayout.LayoutParams(
					screenWidth / 5, screenHeight / 8);
			saveToolParams.setMargins(0, 0, 0, 0);
			saveToolLayout.setLayoutParams(saveToolParams);
			saveToolLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout saveIconWrapper = new RelativeLayout(this);
			LinearLayout.LayoutParams saveWrapperParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			saveWrapperParams.setMargins(2, 2, 2, 2);
			saveIconWrapper.setLayoutParams(saveWrapperParams);
			saveButton = new ImageView(this);
			RelativeLayout.LayoutParams saveIconParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			saveIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			saveButton.setLayoutParams(saveIconParams);
			saveButton.setImageResource(R.drawable.save);
			// textViewParams is the same object attached to the caption view, so the save listener
			// reads the caption's current margins rather than a copy.
			saveButton.setOnClickListener(new SaveImageClickListener(
					PhotoFrame.this, textViewParams));
			saveIconWrapper.addView(saveButton);

			saveToolLayout.addView(saveIconWrapper);

			effectsToolLayout = new LinearLayout(this);
			LinearLayout.LayoutParams effectsToolParams = new LinearLayout.LayoutParams(
					screenWidth / 5, screenHeight / 8);
			effectsToolParams.setMargins(0, 0, 0, 0);
			effectsToolLayout.setLayoutParams(effectsToolParams);
			effectsToolLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout effectsIconWrapper = new RelativeLayout(this);
			LinearLayout.LayoutParams effectsWrapperParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			effectsWrapperParams.setMargins(2, 2, 2, 2);
			effectsIconWrapper.setLayoutParams(effectsWrapperParams);

			effectsButton = new ImageView(this);
			RelativeLayout.LayoutParams effectsIconParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			effectsIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			effectsButton.setLayoutParams(effectsIconParams);
			effectsButton.setImageResource(R.drawable.effects);
			effectsButton.setOnClickListener(new EffectsTaskClickListener(
					PhotoFrame.this));
			effectsIconWrapper.addView(effectsButton);

			effectsToolLayout.addView(effectsIconWrapper);

			textToolLayout = new LinearLayout(this);
			LinearLayout.LayoutParams textToolParams = new LinearLayout.LayoutParams(
					screenWidth / 5, screenHeight / 8);
			textToolParams.setMargins(0, 0, 0, 0);
			textToolLayout.setLayoutParams(textToolParams);
			textToolLayout.setOrientation(LinearLayout.HORIZONTAL);

			RelativeLayout textIconWrapper = new RelativeLayout(this);
			LinearLayout.LayoutParams textWrapperParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			textWrapperParams.setMargins(2, 2, 2, 2);
			textIconWrapper.setLayoutParams(textWrapperParams);
			textButton = new ImageView(this);
			RelativeLayout.LayoutParams textIconParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			textButton.setLayoutParams(textIconParams);
			textButton.setImageResource(R.drawable.text);
			textButton
					.setOnClickListener(new TextOptionsClickListener(
							PhotoFrame.this));
			textIconWrapper.addView(textButton);
			textToolLayout.addView(textIconWrapper);

			placeholderToolLayout = new LinearLayout(this);
			LinearLayout.LayoutParams placeholderToolParams = new LinearLayout.LayoutParams(
					screenWidth / 5, screenHeight / 8);
			placeholderToolParams.setMargins(0, 0, 0, 0);
			placeholderToolLayout.setLayoutParams(placeholderToolParams);
			placeholderToolLayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout placeholderIconWrapper = new RelativeLayout(this);
			LinearLayout.LayoutParams placeholderWrapperParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			placeholderWrapperParams.setMargins(2, 2, 2, 2);
			placeholderIconWrapper.setLayoutParams(placeholderWrapperParams);

			placeholderIcon = new ImageView(this);
			RelativeLayout.LayoutParams placeholderIconParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			placeholderIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			placeholderIcon.setLayoutParams(placeholderIconParams);
			placeholderIconWrapper.addView(placeholderIcon);

			placeholderToolLayout.addView(placeholderIconWrapper);

			galleryToolLayout = new LinearLayout(this);
			LinearLayout.LayoutParams galleryToolParams = new LinearLayout.LayoutParams(
					screenWidth / 5, screenHeight / 8);
			galleryToolParams.setMargins(0, 0, 0, 0);
			galleryToolLayout.setLayoutParams(galleryToolParams);
			galleryToolLayout.setOrientation(LinearLayout.VERTICAL);
			// File.listFiles returns null when the path is not a readable directory. An existing
			// but empty directory returns an empty array, so the gallery button still shows in
			// that case.
			if (frameDir.listFiles() == null) {
				galleryToolLayout.setVisibility(View.GONE);
			} else {
				galleryToolLayout.setVisibility(View.VISIBLE);
			}

			RelativeLayout galleryIconWrapper = new RelativeLayout(this);
			LinearLayout.LayoutParams galleryWrapperParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			galleryWrapperParams.setMargins(2, 2, 2, 2);
			galleryIconWrapper.setLayoutParams(galleryWrapperParams);

			galleryButton = new ImageView(this);
			RelativeLayout.LayoutParams galleryIconParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			galleryIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			galleryButton.setLayoutParams(galleryIconParams);
			galleryButton.setImageResource(R.drawable.gallery2);
			// The gallery button opens the albums screen through AlbumsOpenListener.
			galleryButton.setOnClickListener(new AlbumsOpenListener(PhotoFrame.this));
			galleryIconWrapper.addView(galleryButton);
			galleryToolLayout.addView(galleryIconWrapper);
			// Order of addView sets the left-to-right order of the tools: frames, save, effects,
			// text, gallery.
			rowLayout.addView(frameToolLayout);
			rowLayout.addView(saveToolLayout);
			rowLayout.addView(effectsToolLayout);
			rowLayout.addView(textToolLayout);
			rowLayout.addView(galleryToolLayout);
			bottomBar.addView(rowLayout);
		} catch (Exception e) {

		}

	}

	@Override
	protected void onDestroy() {
		// Lets the ad manager release its resources before the activity is torn down.
		adManager.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		adManager.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The instance is fetched again on every resume, so the field refers to whatever
		// getInstance returns for this activity at that moment.
		adManager = AdManager.getInstance(PhotoFrame.this);
		adManager.onResume();
		super.onResume();
	}

	@Override
	public void onUserInteraction() {
		// Called for every touch, key or trackball event the activity receives, before it is
		// dispatched.
		adManager.onUserInteraction(64, 6);
		super.onUserInteraction();
	}

	/**
	 * Builds but does not show the font dialog; fontDialog stays null until this runs, and the
	 * dialog wraps the current fontListView, so that list must exist first.
	 */
	public void prepareAlertDialog() {
		AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
		dlgBuilder.setTitle(getString(R.string.fontstyle));
		dlgBuilder.setView(fontListView);
		fontDialog = dlgBuilder.create();
	}

}
