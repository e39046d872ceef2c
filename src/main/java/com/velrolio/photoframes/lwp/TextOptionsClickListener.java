/*
 * Builds and shows the caption options dialog. It reloads the caption text, size and colour from
 * preferences into the frame and points frame.previewText at the dialog's preview view. It then
 * builds, in code, a row of four icon buttons inside the dialog's linearLayout1: add text, font
 * size, font colour and font style. Each button's listener gets this object as owner and reaches
 * the frame through it. The OK button goes to ApplyTextDialogListener along with the dialog.
 */
package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TextOptionsClickListener implements View.OnClickListener {
    /**
     * Shared activity whose fields hold the caption state and the views this dialog creates; the
     * nested listeners reach it as owner.frame.
     */
    final PhotoFrame frame;

    TextOptionsClickListener(PhotoFrame photoFrame) {
        frame = photoFrame;
    }

    @Override
    public final void onClick(View v) {
        Context myContext = frame.activityContext;
        // The dialog is built on activityContext, the same context the add-text and font-size
        // dialogs use.
        Dialog dialogue = new Dialog(myContext);
        dialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogue.setContentView(R.layout.alertdialog);
        // The root layout is resized to half the screen height and the full width, for example 640
        // high by 720 wide on a 720x1280 screen.
        ViewGroup.LayoutParams lp = ((RelativeLayout) dialogue.findViewById(R.id.alertlayout)).getLayoutParams();
        lp.height = frame.screenHeight / 2;
        lp.width = frame.screenWidth;
        // The OK button is looked up here but wired only at the end, after the dialog's contents
        // are built.
        Button okButton = (Button) dialogue.findViewById(R.id.ok2);
        // previewText is replaced by this dialog's preview view, so later font and colour changes
        // reach the new dialog.
        frame.previewText = (TextView) dialogue.findViewById(R.id.text);
        // Defaults apply when a key is missing: an empty caption, size 18, and colour -16777215,
        // which is 0xFF000001 as an ARGB int.
        frame.captionText = frame.prefs.getString("text", "");
        frame.savedTextSize = frame.prefs.getInt("size", 18);
        frame.savedTextColor = frame.prefs.getInt("color", -16777215);
        frame.previewText.setText(frame.captionText);
        // setTextSize with a single argument treats the value as scaled pixels (sp).
        frame.previewText.setTextSize(frame.savedTextSize);
        frame.hostLayout = (LinearLayout) dialogue.findViewById(R.id.linearLayout1);
        ViewGroup.LayoutParams layoutParams = frame.hostLayout.getLayoutParams();
        // Width uses screenHeight and height uses screenWidth / 5, for example 1280 by 144 on a
        // 720x1280 screen.
        layoutParams.width = frame.screenHeight;
        layoutParams.height = frame.screenWidth / 5;
        LinearLayout horizontalLayout = new LinearLayout(frame);
        // The four icon columns sit side by side.
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row is given the same size as the host, so the four columns line up inside it.
        horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(frame.screenHeight, frame.screenWidth / 5));
        frame.addTextColumn = new LinearLayout(frame);
        // Each column is a quarter of the screen width and a ninth of its height, for example 180
        // by 142 on 720x1280, because integer division drops the remainder of 1280 / 9.
        LinearLayout.LayoutParams addTextColumnParams = new LinearLayout.LayoutParams(frame.screenWidth / 4, frame.screenHeight / 9);
        addTextColumnParams.setMargins(0, 0, 0, 0);
        frame.addTextColumn.setLayoutParams(addTextColumnParams);
        frame.addTextColumn.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout addTextContainer = new RelativeLayout(frame);
        LinearLayout.LayoutParams addTextContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addTextContainerParams.setMargins(2, 2, 2, 2);
        addTextContainer.setLayoutParams(addTextContainerParams);
        frame.addTextButton = new ImageView(frame);
        RelativeLayout.LayoutParams addTextIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addTextIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        frame.addTextButton.setLayoutParams(addTextIconParams);
        frame.addTextButton.setImageResource(R.drawable.addtext);
        // Each icon's listener is given this listener and reaches frame through it; the four icons
        // open the add-text, font-size, colour and style handlers.
        frame.addTextButton.setOnClickListener(new AddTextClickListener(this));
        frame.addTextColumn.addView(frame.addTextButton);
        frame.fontSizeColumn = new LinearLayout(frame);
        LinearLayout.LayoutParams fontSizeColumnParams = new LinearLayout.LayoutParams(frame.screenWidth / 4, frame.screenHeight / 9);
        fontSizeColumnParams.setMargins(0, 0, 0, 0);
        frame.fontSizeColumn.setLayoutParams(fontSizeColumnParams);
        // The add-text column is vertical and the other three columns are horizontal; each holds a
        // single icon, so orientation only affects where that icon is placed.
        frame.fontSizeColumn.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout fontSizeContainer = new RelativeLayout(frame);
        LinearLayout.LayoutParams fontSizeContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        fontSizeContainerParams.setMargins(2, 2, 2, 2);
        fontSizeContainer.setLayoutParams(fontSizeContainerParams);
        fontSizeContainer.setPadding(2, 2, 2, 2);
        frame.fontSizeButton = new ImageView(frame);
        RelativeLayout.LayoutParams fontSizeIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fontSizeIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        frame.fontSizeButton.setLayoutParams(fontSizeIconParams);
        frame.fontSizeButton.setImageResource(R.drawable.fontsize);
        frame.fontSizeButton.setOnClickListener(new FontSizeClickListener(this));
        frame.fontSizeColumn.addView(frame.fontSizeButton);
        frame.fontColorColumn = new LinearLayout(frame);
        LinearLayout.LayoutParams fontColorColumnParams = new LinearLayout.LayoutParams(frame.screenWidth / 4, frame.screenHeight / 9);
        fontColorColumnParams.setMargins(0, 0, 0, 0);
        frame.fontColorColumn.setLayoutParams(fontColorColumnParams);
        frame.fontColorColumn.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout fontColorContainer = new RelativeLayout(frame);
        LinearLayout.LayoutParams fontColorContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        fontColorContainerParams.setMargins(2, 2, 2, 2);
        fontColorContainer.setLayoutParams(fontColorContainerParams);
        fontColorContainer.setPadding(2, 2, 2, 2);
        frame.fontColorButton = new ImageView(frame);
        RelativeLayout.LayoutParams fontColorIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fontColorIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        frame.fontColorButton.setLayoutParams(fontColorIconParams);
        frame.fontColorButton.setImageResource(R.drawable.fontcolor);
        frame.fontColorButton.setOnClickListener(new ApplyClickListener(this));
        frame.fontColorColumn.addView(frame.fontColorButton);
        frame.fontStyleColumn = new LinearLayout(frame);
        LinearLayout.LayoutParams fontStyleColumnParams = new LinearLayout.LayoutParams(frame.screenWidth / 4, frame.screenHeight / 9);
        fontStyleColumnParams.setMargins(0, 0, 0, 0);
        frame.fontStyleColumn.setLayoutParams(fontStyleColumnParams);
        frame.fontStyleColumn.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout fontStyleContainer = new RelativeLayout(frame);
        LinearLayout.LayoutParams fontStyleContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        fontStyleContainerParams.setMargins(2, 2, 2, 2);
        fontStyleContainer.setLayoutParams(fontStyleContainerParams);
        fontStyleContainer.setPadding(2, 2, 2, 2);
        frame.fontStyleButton = new ImageView(frame);
        RelativeLayout.LayoutParams fontStyleIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fontStyleIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        frame.fontStyleButton.setLayoutParams(fontStyleIconParams);
        frame.fontStyleButton.setImageResource(R.drawable.fontstyle);
        frame.fontStyleButton.setOnClickListener(new ShowDialogClickListener(this));
        frame.fontStyleColumn.addView(frame.fontStyleButton);
        // Columns are added in the order add text, size, colour, style, which is their
        // left-to-right order in the row.
        horizontalLayout.addView(frame.addTextColumn);
        horizontalLayout.addView(frame.fontSizeColumn);
        horizontalLayout.addView(frame.fontColorColumn);
        horizontalLayout.addView(frame.fontStyleColumn);
        // hostLayout comes from the dialog just inflated, so the row is added once per dialog;
        // each click builds new columns and buttons and replaces the frame's references to them.
        frame.hostLayout.addView(horizontalLayout);
        // The OK listener is given the dialog, which is not stored anywhere else outside this
        // method.
        okButton.setOnClickListener(new ApplyTextDialogListener(this, dialogue));
        dialogue.show();
    }
}
