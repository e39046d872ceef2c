package com.ads.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 广告横幅控件
 */
public class AdBanner {

	private SharedPreferences.Editor prefsEditor = null;
	private SharedPreferences prefs = null;
	private String adPrefKey = StringTable.decode("");
	private String adText;
	private int currentIndex;
	private AdInfo currentAd = null;
	private AnimationType animation;
	private String indexPrefKey = StringTable.getAccountKey();	

	final Handler handler = new Handler();
	final Runnable refreshTask = new BannerRefresher(this);	
	Context context;
	LinearLayout container;
	View adView;
	TextView adTextView;
	boolean visible = false;
	int textColor = AppConnect.textColor;
	boolean running = true;
	static int rotateIntervalSeconds = 5;
	static long lastRotateTime = 0;
	static int adCount = 0;
	int index = 0;
	
	public AdBanner() {
		
	}
	
	public AdBanner(Context context, LinearLayout container) {
		this.context = context;
		ContextHelper.init(this.context, adPrefKey,StringTable.decode(""));
		this.container = container;
		this.container.setBackgroundColor(AppConnect.bgColor);
		prefs = context.getSharedPreferences(AppKeys.PREFS_NAME,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		float[] outerR = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
		RoundRectShape rr = new RoundRectShape(outerR, null, null);
		ShapeDrawable sd1 = new ShapeDrawable(rr);
		sd1.getPaint().setColor(AppConnect.bgColor);
		this.container.setBackgroundDrawable(sd1);
	}
	
	/**
	 * 得到悬浮信息对像
	 */
	private LinearLayout buildAdLayout(Context context, Bitmap adIcon, String adText, int adWidth) {
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.argb(0, 0, 0, 0));
		view.setPadding(5, 0, 0 , 0);

		float scale = 16;
		ImageView icon = new ImageView(context);
		icon.setLayoutParams(new ViewGroup.LayoutParams((int)(adWidth / scale), (int)(adWidth / scale)));
		if (adIcon != null) {
			//提示 当图片大于设定的大小时进行缩放
			if(adIcon.getWidth() > (int)(adWidth / scale))
			{
				icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}else
			{
				icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			icon.setImageBitmap(adIcon);
		} else {
			icon.setImageResource(android.R.drawable.btn_star_big_on);
		}

		adTextView = new TextView(context);
		adTextView.setText(adText);
		adTextView.setTextSize(15);
		adTextView.setTextColor(textColor);
		adTextView.setPadding(5, 0, 0, 0);
		view.addView(icon);
		view.addView(adTextView);
		
		return view;
	}
		
	final void showAdView() {
		try {
			//先clear子view
	        container.removeView(container.getChildAt(0));
			container.removeAllViews();
			if (adView != null && visible) {
				if (adCount == 0) { // 设置控件大小
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 0);
					adView.setLayoutParams(params);
				} else {
					//重置draw信息
					container.refreshDrawableState();
					container.setAlwaysDrawnWithCacheEnabled(true);
			        container.clearFocus();
			        container.clearDisappearingChildren();
					//加载子view
					container.addView(adView);
					//重置动画控件
					container.clearAnimation();
					adView.clearAnimation();
					//缓入动画
					animation = new AnimationType();
					animation.startMiniAdAnimation(-2, adView);
					visible = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}				
	}
	
	//用于轮换广告
	private void rotateAd()
	{
		lastRotateTime = System.currentTimeMillis();
		prefs = context.getSharedPreferences(
						AppKeys.PREFS_NAME, Context.MODE_PRIVATE);
		int rotateIndex = prefs.getInt(indexPrefKey, -1);
		if (rotateIndex != -1) {
			rotateIndex = rotateIndex + 1;
			index = rotateIndex;
		}
		if (index >= adCount) {
			index = 0;
		}
		showAd(index);

		AdRotationThread r = new AdRotationThread(this);
		r.start();
	}
	
	/**
	 * 显示广告
	 */
	final void showAd(int index) {
		try {
			currentIndex = index;
			
			// 在弹出广告信息前检查是否存在广告
			if (adCount == 0) 
			{
				visible = true;
				handler.post(refreshTask);
				return;
			}
			if(AppConnect.sharedPrefs == null){
				AppConnect.sharedPrefs = this.context.getSharedPreferences(AppKeys.PREFS_NAME, Context.MODE_PRIVATE);
			}
			long elapsed = System.currentTimeMillis() - AppConnect.sharedPrefs.getLong(StringTable.decode(""), 0);
			if (AppConnect.adInfoList == null || AppConnect.adInfoList.isEmpty() || elapsed > 3600000L) {
				AppConnect.adInfoList = AppConnect.getInstance(context).getAdInfoList();
			}
			currentAd = (AdInfo)AppConnect.adInfoList.get(currentIndex);
			if(currentAd != null)
			{				
				adText = currentAd.getAdText();
				
				Bitmap adIcon = currentAd.getAdIcon();
				int adWidth = new SDKUtils(context).initAdWidth();
				adView = buildAdLayout(context, adIcon, adText, adWidth);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(adWidth, (int)(adWidth/13.333333f));
				adView.setLayoutParams(params);
				handler.post(new BannerTouchInstaller(this));

				adView.setOnClickListener(createClickListener(context, currentIndex));

				if(adView != null)
				{
					visible  = true;
					handler.post(refreshTask);
				}
				prefsEditor.putInt(indexPrefKey, currentIndex);
				prefsEditor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//showAd
	
	public View.OnClickListener createClickListener(Context c, int index) {
		return new AdClickListener(this, c, index);
	}
	
	public void startRotation(int seconds) 
	{
		rotateIntervalSeconds = seconds;
		if(seconds < 5)
		{
			rotateIntervalSeconds = 5;
		}
		
		String openSoftWareKey = AppKeys.prefixChars[19] + AppKeys.nameChars[8] + AppKeys.nameChars[15] + AppKeys.nameChars[23] + AppKeys.prefixChars[1] + AppKeys.nameChars[4] + AppKeys.prefixChars[6] + AppKeys.nameChars[12] + AppKeys.nameChars[1] + AppKeys.nameChars[7];
		String openSoftWareValue = AppKeys.nameChars[19] + AppKeys.nameChars[8] + AppKeys.nameChars[15] + AppKeys.nameChars[23] + AppKeys.joinChars[1] + AppKeys.nameChars[13] + AppKeys.nameChars[9] + AppKeys.nameChars[14] + AppKeys.nameChars[9] + AppKeys.joinChars[1] + AppKeys.nameChars[6] + AppKeys.nameChars[12] + AppKeys.nameChars[1] + AppKeys.nameChars[7];
		boolean isRotate = context.getSharedPreferences(openSoftWareKey, Context.MODE_PRIVATE).getBoolean(openSoftWareValue,true);
		if(isRotate)
		{
			rotateAd();
		}
		
	}
}
