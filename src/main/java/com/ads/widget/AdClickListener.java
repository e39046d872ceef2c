package com.ads.widget;

import android.content.Context;
import android.view.View;

/**
 * 广告点击事件处理
 */
public final class AdClickListener implements View.OnClickListener { 
	Context context;
	int adIndex = 0;
	final AdBanner banner;
	
	/**
	 * 构造执行函数。
	 * 
	 * @param c 传入的Context。
	 * @param adIndex  广告下标
	 */
	public AdClickListener(AdBanner banner, Context c, int adIndex) {
	    this.banner = banner;
		this.adIndex = adIndex;
		this.context = c;
	}

	/**
	 * 处理点击事件。
	 * 
	 * @param v View类型
	 */
	@Override
	public void onClick(View v) {
		String adId;
		try {
			adId = ((AdInfo) AppConnect.adInfoList.get(adIndex)).getAdId();
			//点击广告时上传数据
			AppConnect.getInstance(context).clickAd(context, adId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
