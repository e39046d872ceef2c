/*
 * Builds nine effect previews of the current frame bitmap off the main thread, then shows them in
 * a gallery dialog. onPreExecute shows a spinner. doInBackground fills frame.framePreviews on the
 * first run and reuses it on later runs. onPostExecute dismisses the spinner and opens the picker,
 * whose cancel icon and item taps go to DismissClickListener and ImageItemClickListener.
 */
package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class EffectsLoadTask extends AsyncTask<Void, Void, Void> {
    final PhotoFrame frame;
    /**
     * Created with the activity in the constructor, shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    ProgressDialog progressDialog;

    EffectsLoadTask(PhotoFrame photoFrame) {
        frame = photoFrame;
        progressDialog = new ProgressDialog(photoFrame);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // effect previews are built only once and then reused
        if (frame.framePreviews == null) {
            // All effects start from FrameState.frameBitmap, which must be set before this task
            // runs.
            Bitmap grayMap = frame.GreyScale(FrameState.frameBitmap);
            Bitmap negationMap = PhotoFrame.Invert(FrameState.frameBitmap);
            Bitmap coloredMap = PhotoFrame.ColorFilter(FrameState.frameBitmap, 0.0d, 0.0d, 200.0d);
            Bitmap sepMap1 = PhotoFrame.SepiaToneRed(FrameState.frameBitmap, 10, 10.0d, 10.0d, 0.0d);
            Bitmap brightMap = PhotoFrame.Brightness(FrameState.frameBitmap, 60);
            Bitmap contrastMap = PhotoFrame.Contrast(FrameState.frameBitmap, 100.0d);
            Bitmap fleaMap = PhotoFrame.applyFleaEffect(FrameState.frameBitmap);
            Bitmap snowMap = PhotoFrame.SnowEffect(FrameState.frameBitmap);
            Bitmap saturatedMap = PhotoFrame.Saturation(FrameState.frameBitmap, 3);
            // This array order sets each preview's index: 0 is greyscale, 1 inverted, 2 colour
            // filter, and so on up to 8 for saturation.
            frame.framePreviews = new Bitmap[]{grayMap, negationMap, coloredMap, sepMap1, brightMap, contrastMap, fleaMap, snowMap, saturatedMap};
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        // onPostExecute runs on the main thread, so dialogs can be created here; the spinner goes
        // away before the picker appears.
        progressDialog.dismiss();
        Dialog alertdialog = new Dialog(frame);
        alertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertdialog.setContentView(R.layout.savedialog);
        alertdialog.setCancelable(false);
        // The dialog's root layout takes the full screen width and half its height, for example
        // 720 by 640 on a 720x1280 screen.
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) alertdialog.findViewById(R.id.blayout)).getLayoutParams();
        layoutParams.width = frame.screenWidth;
        layoutParams.height = frame.screenHeight / 2;
        ImageView btnCancel = (ImageView) alertdialog.findViewById(R.id.btnCancel2);
        Gallery gallery = (Gallery) alertdialog.findViewById(R.id.gallery2);
        gallery.setSpacing(4);
        gallery.setAdapter(new BitmapAdapter(frame, frame));
        btnCancel.setOnClickListener(new DismissClickListener(this, alertdialog));
        // Both listeners get this task and the dialog they belong to.
        gallery.setOnItemClickListener(new ImageItemClickListener(this, alertdialog));
        alertdialog.show();
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage("Effects Loading...");
        progressDialog.setIndeterminate(false);
        // The setIndeterminate(false) call has no visible effect with the spinner.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
