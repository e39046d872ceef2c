/*
 * Home screen of the photo-frame feature: four layouts start taking a photo, picking an image,
 * browsing frames and opening the saved album, each through a listener given this activity. A
 * picked image (request 0) or a camera result (request 1888) is read from disk, decoded at a
 * reduced sample size, fitted to the screen, stored in FrameState.frameBitmap and written to
 * temp/temp.jpg before FramesGallery opens. The screen size stored in onCreate drives that
 * scaling. AdManager is obtained in onCreate and again in onResume, and it receives the pause,
 * back, destroy and user-interaction events.
 */
package com.velrolio.photoframes.lwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ads.promo.AdManager;
import com.ads.promo.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {

	RelativeLayout takePhotoLayout;
	RelativeLayout pickPhotoLayout;
	RelativeLayout framesLayout;
	RelativeLayout galleryLayout;
	/**
	 * Set in onCreate before any result can arrive; onActivityResult divides image sizes by these
	 * values.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static List appList;
	public AdManager adManager;
	/**
	 * temp.jpg in a "temp" folder on external storage. Both result branches write the
	 * screen-fitted image here, and the camera branch first writes the full image here.
	 */
	File tempFile;
	Dialog dialog;

	@Override
	protected void onPause() {
		adManager.onPause();
		super.onPause();
	}

	int pendingCount = 0;
	final Handler uiHandler = new Handler();
	Handler handler = new Handler();

	HashMap cache = new HashMap();

	/**
	 * Decodes the content at imageUri through MediaStore and writes it to path as JPEG at quality
	 * 100, then recycles the bitmap. Every failure is printed and swallowed, so the caller cannot
	 * tell whether the file was written.
	 */
	public static void SaveImage(Context ctx, Uri imageUri, File path) {
		Bitmap image = null;
		try {
			image = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(),
					imageUri);
			FileOutputStream out = new FileOutputStream(path);
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			image.recycle();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void setlwp() {
		Intent intent = new Intent();
		// On API 16 and later this opens the preview for LiveService directly; older versions get
		// the generic chooser and a toast. Request code 2 matches no branch of onActivityResult,
		// so the result changes nothing there.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String pkgName = LiveService.class.getCanonicalName();
			intent.putExtra(
					WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName ("com.velrolio.photoframes.lwp", pkgName));
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText (this, R.string.title, Toast.LENGTH_LONG).show();
		}
		startActivityForResult(intent, 2);
	}

	public void initviews() {
		takePhotoLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		pickPhotoLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);
		framesLayout = (RelativeLayout) findViewById(R.id.relativeLayout3);
		galleryLayout = (RelativeLayout) findViewById(R.id.relativeLayout4);
		File temp = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "temp" + File.separator);
		// mkdirs creates the folder and any missing parents; temp.jpg itself is created only when
		// something writes to it.
		if (!temp.exists()) {
			temp.mkdirs();
		}
		tempFile = new File(temp, "temp.jpg");

		takePhotoLayout.setOnClickListener(new PhotoLayoutListener (this));
		pickPhotoLayout.setOnClickListener(new PickImageClickListener (this));
		framesLayout.setOnClickListener(new FramesLayoutListener (this));
		galleryLayout.setOnClickListener(new OpenAlbumsClickListener(this));
		AppListLoader apploader = new AppListLoader(this);
		apploader.execute("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
	super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	// Every failure below ends in the catch, which logs it, so the user stays on this screen.
	if (resultCode == RESULT_OK) {
		try {
			// Request 0: the returned URI is queried for its DATA column to get a file path; if
			// the query gives no cursor, the URI's own path is used.
			if (requestCode == 0) {
				Uri selectedImage = imageReturnedIntent.getData();
				Cursor c = getContentResolver().query(selectedImage,
						null, null, null, null);
				String picturePath="";
				if (c == null) {
					picturePath = selectedImage.getPath();
				} else {
					c.moveToFirst();
					int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
					picturePath = c.getString(columnIndex);
					c.close();
				}
				File imageFile = new File(picturePath);
				int scale = 1;

				try {
					InputStream in = new FileInputStream(imageFile.getAbsolutePath());

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					Bitmap b = BitmapFactory.decodeStream(in, null, options);
					in.close();
					int imageWidth = options.outWidth;
					int imageHeight = options.outHeight;
					in = new FileInputStream(imageFile.getAbsolutePath());
					options = new BitmapFactory.Options();
					// Integer division. Example: a 3000x4000 image on a 1080x1920 screen gives 2
					// and 2, so it is decoded at 1500x2000; an image smaller than the screen gives
					// 0, which the decoder treats as 1.
					int wscale = imageWidth / screenWidth;
					int hscale = imageHeight / screenHeight;
					scale = Math.max(wscale, hscale);
					options.inSampleSize = scale;
					b = BitmapFactory.decodeStream(in, null, options);
					in.close();
					Matrix bm = new Matrix();
					// CENTER keeps the aspect ratio. Continuing the example, min(1080/1500,
					// 1920/2000) = 0.72, so mv[0] and mv[4] are 0.72 and the bitmap becomes
					// 1080x1440.
					bm.setRectToRect(
							new RectF(0, 0, b.getWidth(), b.getHeight()),
							new RectF(0, 0, screenWidth, screenHeight),
							Matrix.ScaleToFit.CENTER);
					float[] mv = new float[9];
					bm.getValues(mv);
					int scaledW = (int) (b.getWidth() * mv[0]);
					int scaledH = (int) (b.getHeight() * mv[4]);
					FrameState.frameBitmap = Bitmap.createScaledBitmap(b, scaledW, scaledH,
							true);
					FileOutputStream out = null;
					try {
						// The scaled image goes to the temp file as JPEG at quality 80; the file the
						// user picked stays as it was.
						out = new FileOutputStream(
								tempFile.getAbsolutePath());
						FrameState.frameBitmap
								.compress(Bitmap.CompressFormat.JPEG, 80, out);
						out.close();
					} catch (Exception e) {
						Log.e("Image", e.getMessage(), e);
					}
				} catch (IOException e) {
					Log.e("Image", e.getMessage(), e);
				}
				// An IOException while decoding is logged and FramesGallery still starts; other
				// exceptions reach the outer catch and skip it.
				Intent intent = new Intent(getApplicationContext(),
						FramesGallery.class);

				startActivity(intent);

			} else if (requestCode == 1888) {
				if (resultCode == RESULT_OK) {
					try {
						// The whole returned intent is turned into a URI string and parsed back as
						// the image source that SaveImage copies into tempFile.
						SaveImage(this,
								Uri.parse(imageReturnedIntent.toUri(0)),
								tempFile);
					} catch (Exception e1) {
						try {
							e1.printStackTrace();
						} catch (Exception ee) {
							return;
						}
					}
					// This runs the same decode-and-fit steps as request 0, but reads tempFile and
					// then overwrites it with the smaller image.
					try {
						InputStream in = new FileInputStream(
								tempFile.getAbsolutePath());

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						Bitmap b = BitmapFactory.decodeStream(in, null,
								options);
						in.close();
						int imageWidth = options.outWidth;
						int imageHeight = options.outHeight;
						in = new FileInputStream(tempFile.getAbsolutePath());
						options = new BitmapFactory.Options();
						int wscale = imageWidth / screenWidth;
						int hscale = imageHeight / screenHeight;
						int scale = Math.max(wscale, hscale);
						options.inSampleSize = scale;
						b = BitmapFactory.decodeStream(in, null, options);
						in.close();
						Matrix bm = new Matrix();
						bm.setRectToRect(
								new RectF(0, 0, b.getWidth(), b.getHeight()),
								new RectF(0, 0, screenWidth, screenHeight),
								Matrix.ScaleToFit.CENTER);
						float[] mv = new float[9];
						bm.getValues(mv);
						int scaledW = (int) (b.getWidth() * mv[0]);
						int scaledH = (int) (b.getHeight() * mv[4]);
						FrameState.frameBitmap = Bitmap.createScaledBitmap(b, scaledW, scaledH,
								true);
						FileOutputStream out = null;
						try {
							out = new FileOutputStream(
									tempFile.getAbsolutePath());
							FrameState.frameBitmap
									.compress(Bitmap.CompressFormat.JPEG, 80,
											out);
							out.close();
						} catch (Exception e) {
							Log.e("Image", e.getMessage(), e);
						}
					} catch (IOException e) {
						Log.e("Image", e.getMessage(), e);
					}

					Intent intent = new Intent(getApplicationContext(),
							FramesGallery.class);

					startActivity(intent);

				}
			}

		} catch (Exception e) {
			Log.e("Image", "result", e);
		}
	}

	} 
	
	@Override
	public void onBackPressed() {
		// Only AdManager handles the back key; super is not called, so the activity does not
		// finish here by itself.
		adManager.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adManager = AdManager.getInstance(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		setContentView(R.layout.activity_main);
		initviews();
	}

	@Override
	protected void onDestroy() {
		adManager.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		try {
			File gdir;
			gdir = new File(Environment.getExternalStorageDirectory()			
					.getAbsolutePath() + AppConfig.gDir);
			if (!gdir.exists()) {
				galleryLayout.setVisibility(View.GONE);
			} else {
				// The album entry is hidden when the directory is missing, cannot be listed
				// (list() returns null) or is empty; any exception leaves its visibility
				// unchanged.
				if (gdir.list()==null||gdir.list().length == 0) {
					galleryLayout.setVisibility(View.GONE);
				} else {
					galleryLayout.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}
		// Fetched again before resuming, so the resume call goes to the current instance.
		adManager = AdManager.getInstance(this);
		adManager.onResume();
		super.onResume();
	}

	@Override
	public void onUserInteraction() {
		adManager.onUserInteraction(18, 3);
		super.onUserInteraction();
	}

}
