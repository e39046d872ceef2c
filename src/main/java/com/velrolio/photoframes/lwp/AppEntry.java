/*
 * Holds one application entry as a name, a link and a Bitmap image. Each field starts null and is
 * set and read through plain accessors with no checks; the click listeners read entries from
 * MainActivity.appList and open their link.
 */
package com.velrolio.photoframes.lwp;

import android.graphics.Bitmap;

public final class AppEntry
{
    // Instance variables
    private Bitmap image;
    private String appName;
    private String appUrl;
    
    // Getters and setters methods
    public final String getAppName()
    {
        return appName;
    }
    
    public final String getAppUrl()
    {
        return appUrl;
    }
    
    public final Bitmap getImage()
    {
        return image;
    }
    
    public final void setAppName(String appName)
    {
        this.appName = appName;
    }
    
    public final void setAppUrl(String appUrl)
    {
        this.appUrl = appUrl;
    }
    
    public final void setImage(Bitmap image)
    {
        this.image = image;
    }
    
}
