package com.ads.widget;

import android.os.Handler;

import java.util.HashMap;

public class AdConfig {
	private String channel = "";
	private String version = "";
	private String userId = "";
	private String deviceId = "";
	private String country = "";
	private String language = "";
	private String model = "";
	private String packageName = "";
	private HashMap params;
	private HashMap extras;
	private String appKey = "";
	private String appId = "";
	private AppListener listener = null;
	
	private Handler handler = null;
	private int status = -1;
	
	protected String getAppId() {
		return appId;
	}
	
	
	protected void setStatus(int status){
		this.status = status;
	}
	
	protected void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	protected void setAppId(String appId) {
		this.appId = appId;
	}
	
	protected void setParams(HashMap params){
		this.params = params;
	}
	
	protected String getAppKey() {
		return appKey;
	}
	
	protected void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	protected void setExtras(HashMap extras) {
    	this.extras = extras;
    }
	
    protected String getChannel() {
        return channel;
    }

    protected void setChannel(String channel) {
        this.channel = channel;
    }

    protected String getVersion() {
        return version;
    }

    protected void setVersion(String version) {
        this.version = version;
    }

    protected String getUserId() {
        return userId;
    }

    protected void setUserId(String userId) {
        this.userId = userId;
    }
    protected String getDeviceId() {
        return deviceId;
    }

    protected void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    protected String getCountry() {
        return country;
    }

    protected void setCountry(String country) {
        this.country = country;
    }

    protected String getLanguage() {
        return language;
    }

    protected void setLanguage(String language) {
        this.language = language;
    }

    protected String getModel() {
        return model;
    }

    protected void setModel(String model) {
        this.model = model;
    }
    
    protected Handler getHandler() {
        return this.handler;
    }
    
    protected void setPackageName(String packageName) {
        this.packageName = packageName;
    }

	protected HashMap getParams() {
		return params;
	}

	protected HashMap getExtras() {
		return extras;
	}

	protected int getStatus() {
		return status;
	}
}
