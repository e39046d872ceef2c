/*
 * Runs AppListParser.parseXmlData on a fixed list URL on AsyncTask's background thread. The task's
 * Boolean result is true when parsing returns normally.
 */
package com.velrolio.photoframes.lwp;

import android.os.AsyncTask;

final class AppListLoader extends AsyncTask<String, String, Boolean>
{
    
    final MainActivity activity;
    
    AppListLoader(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected final Boolean doInBackground(String... arg0)
    {
        try
        {
            // Execute the parser to get all application entries
            new AppListParser()
                .parseXmlData("http://catalog.example/apps/list.xml");
            return true;
        }
        catch (Exception e)
        {
            // Every exception from the parser, whatever its cause, is swallowed and reported only
            // as false.
            return false;
        }
    }
}
