package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds the text options dialog: four icon buttons for text entry, size, colour and font style,
 * plus an OK button.
 */
final class TextOptionsClickListener implements View.OnClickListener {
    final PhotoFrame frame;

    TextOptionsClickListener(PhotoFrame photoFrame) {
        frame = photoFrame;
    }

    @Override
    public final void onClick(View v) {
        // The dialog uses the activity context because a dialog needs an activity window to attach
        // to.
        Context myContext = frame.activityContext;
        Dialog dialogue = new Dialog(myContext);
        dialogue.requestWindowFeature(1);
        dialogue.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogue.setContentView(R.layout.alertdialog);
        ViewGroup.LayoutParams lp = ((RelativeLayout) dialogue.findViewById(R.id.alertlayout)).getLayoutParams();
        lp.height = frame.screenHeight / 2;
        lp.width = frame.screenWidth;
        Button Ok = (Button) dialogue.findViewById(R.id.ok2);
        // infoText is replaced by this dialog's preview view, so later font and colour changes
        // reach the new dialog.
        frame.infoText = (TextView) dialogue.findViewById(R.id.text);
        // Saved text, size and colour are read from prefs, defaulting to an empty string, size 18
        // and colour -16777215.
        frame.lastPath = frame.prefs.getString("text", "");
        frame.textMargin = frame.prefs.getInt("size", 18);
        frame.unusedCounter = frame.prefs.getInt("color", -16777215);
        frame.infoText.setText(frame.lastPath);
        frame.infoText.setTextSize((float) frame.textMargin);
        frame.hostLayout = (LinearLayout) dialogue.findViewById(R.id.linearLayout1);
        ViewGroup.LayoutParams layoutParams = frame.hostLayout.getLayoutParams();
        // Width takes screenHeight and height screenWidth/5, swapping the axes relative to the
        // dialog sizing above.
        layoutParams.width = frame.screenHeight;
        layoutParams.height = frame.screenWidth / 5;
        LinearLayout horizontalLayout = new LinearLayout(frame);
        // Orientation 0 is horizontal, so the four icon columns sit side by side.
        horizontalLayout.setOrientation(0);
        horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(frame.screenHeight, frame.screenWidth / 5));
        frame.bottomLayout = new LinearLayout(frame);
        // Each column is a quarter of screen width by a ninth of screen height; on a 480x800
        // screen that is 120x88.
        LinearLayout.LayoutParams aboveOneParam2 = new LinearLayout.LayoutParams(frame.screenWidth / 4, frame.screenHeight / 9);
        aboveOneParam2.setMargins(0, 0, 0, 0);
        frame.bottomLayout.setLayoutParams(aboveOneParam2);
        frame.bottomLayout.setOrientation(1);
        // The image containers are configured but never added, so each icon sits directly in its
        // column layout.
        RelativeLayout imageContainer = new RelativeLayout(frame);
        LinearLayout.LayoutParams aboveOneParam3 = new LinearLayout.LayoutParams(-1, -1);
        aboveOneParam3.setMargins(2, 2, 2, 2);
        imageContainer.setLayoutParams(aboveOneParam3);
        frame.iconSix = new ImageView(frame);
        RelativeLayout.LayoutParams centreParams3 = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 centres the icon in its parent; -1 is the value RelativeLayout uses to switch a
        // rule on.
        centreParams3.addRule(13, -1);
        frame.iconSix.setLayoutParams(centreParams3);
        frame.iconSix.setImageResource(R.drawable.addtext);
        frame.iconSix.setOnClickListener(new AddTextClickListener(this));
        frame.bottomLayout.addView(frame.iconSix);
        frame.centerLayout = new LinearLayout(frame);
        LinearLayout.LayoutParams aboveOneParam4 = new LinearLayout.LayoutParams(frame.screenWidth / 4, frame.screenHeight / 9);
        aboveOneParam4.setMargins(0, 0, 0, 0);
        frame.centerLayout.setLayoutParams(aboveOneParam4);
        frame.centerLayout.setOrientation(0);
        RelativeLayout imageContainer2 = new RelativeLayout(frame);
        LinearLayout.LayoutParams aboveOneParam5 = new LinearLayout.LayoutParams(-1, -1);
        aboveOneParam5.setMargins(2, 2, 2, 2);
        imageContainer2.setLayoutParams(aboveOneParam5);
        imageContainer2.setPadding(2, 2, 2, 2);
        frame.iconSeven = new ImageView(frame);
        RelativeLayout.LayoutParams centreParams4 = new RelativeLayout.LayoutParams(-2, -2);
        centreParams4.addRule(13, -1);
        frame.iconSeven.setLayoutParams(centreParams4);
        frame.iconSeven.setImageResource(R.drawable.fontsize);
        frame.iconSeven.setOnClickListener(new FontSizeClickListener(this));
        frame.centerLayout.addView(frame.iconSeven);
        frame.sideLayout = new LinearLayout(frame);
        LinearLayout.LayoutParams aboveTwoParam6 = new LinearLayout.LayoutParams(frame.screenWidth / 4, frame.screenHeight / 9);
        aboveTwoParam6.setMargins(0, 0, 0, 0);
        frame.sideLayout.setLayoutParams(aboveTwoParam6);
        frame.sideLayout.setOrientation(0);
        RelativeLayout imageContainer3 = new RelativeLayout(frame);
        LinearLayout.LayoutParams aboveOneParam7 = new LinearLayout.LayoutParams(-1, -1);
        aboveOneParam7.setMargins(2, 2, 2, 2);
        imageContainer3.setLayoutParams(aboveOneParam7);
        imageContainer3.setPadding(2, 2, 2, 2);
        frame.iconEight = new ImageView(frame);
        RelativeLayout.LayoutParams centreParams5 = new RelativeLayout.LayoutParams(-2, -2);
        centreParams5.addRule(13, -1);
        frame.iconEight.setLayoutParams(centreParams5);
        frame.iconEight.setImageResource(R.drawable.fontcolor);
        frame.iconEight.setOnClickListener(new ApplyClickListener(this));
        frame.sideLayout.addView(frame.iconEight);
        frame.spareLayout = new LinearLayout(frame);
        LinearLayout.LayoutParams aboveOneParam8 = new LinearLayout.LayoutParams(frame.screenWidth / 4, frame.screenHeight / 9);
        aboveOneParam8.setMargins(0, 0, 0, 0);
        frame.spareLayout.setLayoutParams(aboveOneParam8);
        frame.spareLayout.setOrientation(0);
        RelativeLayout imageContainer4 = new RelativeLayout(frame);
        LinearLayout.LayoutParams aboveOneParam9 = new LinearLayout.LayoutParams(-1, -1);
        aboveOneParam9.setMargins(2, 2, 2, 2);
        imageContainer4.setLayoutParams(aboveOneParam9);
        imageContainer4.setPadding(2, 2, 2, 2);
        frame.iconNine = new ImageView(frame);
        RelativeLayout.LayoutParams centreParams6 = new RelativeLayout.LayoutParams(-2, -2);
        centreParams6.addRule(13, -1);
        frame.iconNine.setLayoutParams(centreParams6);
        frame.iconNine.setImageResource(R.drawable.fontstyle);
        frame.iconNine.setOnClickListener(new ShowDialogClickListener(this));
        frame.spareLayout.addView(frame.iconNine);
        horizontalLayout.addView(frame.bottomLayout);
        horizontalLayout.addView(frame.centerLayout);
        horizontalLayout.addView(frame.sideLayout);
        horizontalLayout.addView(frame.spareLayout);
        frame.hostLayout.addView(horizontalLayout);
        // OK is wired last, after every field the apply listener reads has been set.
        Ok.setOnClickListener(new ApplyTextDialogListener(this, dialogue));
        dialogue.show();
    }
}
