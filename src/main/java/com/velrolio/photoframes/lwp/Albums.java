package com.velrolio.photoframes.lwp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ads.promo.AdManager;
import com.ads.promo.AppConfig;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

public class Albums extends Activity {
	int screenWidth;
	int screenHeight;
	ImageView photoView;

	ImageView deleteButton, shareButton;
	File[] imageFiles;
	int ccId;
	InputStream inputStream;
	private File galleryDir;
	// index in imageFiles of the photo shown large
	int shownIndex;
	public static Bitmap lastBitmap, previousBitmap;

	public AdManager adManager;

	@Override
	protected void onPause() {
		adManager.onPause();
		super.onPause();
	}

	private void mini() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.mini);
		adManager.mini(ll, 10);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);
			adManager = AdManager.getInstance(this);
			setContentView(R.layout.gallery);

			mini();

			photoView = (ImageView) findViewById(R.id.appicon);
			deleteButton = (ImageView) findViewById(R.id.deleteimage);
			shareButton = (ImageView) findViewById(R.id.share);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;

			// The "ccid" extra is read only when PhotoFrame.readAlbumsExtras is 1; a missing extras
			// bundle then throws into the catch below.
			if (PhotoFrame.readAlbumsExtras == 1) {
				Bundle bundle = getIntent().getExtras();
				ccId = bundle.getInt("ccid");
				if (ccId == 1) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=com.velrolio.photoframes.lwp")));
				}
			}
			galleryDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + AppConfig.gDir);
			if (galleryDir.exists()) {
				imageFiles = galleryDir.listFiles(new JpegFilter(this));
				// oldest first, so the reverse below puts the newest first
				Arrays.sort(imageFiles, (a, b) -> Long.valueOf(a.lastModified()).compareTo(b.lastModified()));

				// reverse the listed order
				File[] files = imageFiles;
				imageFiles = new File[files.length];
				// Fills imageFiles back to front; with three files a,b,c the result is c,b,a.
				for (int x = imageFiles.length - 1, y = 0; x >= 0; x--, y++) {
					imageFiles[y] = files[x];
				}
				if (imageFiles.length > 0) {
					// The first entry of the reversed list is what the large view shows first.
					photoView.setImageURI(Uri.fromFile(imageFiles[0]));
				} else {
					Toast.makeText(this, getString(R.string.noimage), 1000)
							.show();
					// With the directory present but no JPEG in it, the activity closes before the
					// gallery adapter is set.
					finish();
					return;
				}
			} else {
				// A missing directory is an empty album: the toast shows and the activity closes.
				Toast.makeText(getBaseContext(), getString(R.string.noimage),
						Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			// The gallery is set up only when nothing above threw; any exception is swallowed by
			// the empty catch below.
			Gallery g = (Gallery) findViewById(R.id.gallery1);
			g.setAdapter(new AlbumImageAdapter(this, this));
			g.setOnItemClickListener(new AlbumItemClickListener(this));

		} catch (Exception e) {
		}

		// These two lines run even after an exception above, and also after the early return path
		// is skipped, so they depend on deleteButton and shareButton having been found.
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
	}

	@Override
	protected void onResume() {
		// The manager is fetched again here before onResume is forwarded to it.
		adManager = AdManager.getInstance(this);
		adManager.onResume();
		super.onResume();
	}
}
