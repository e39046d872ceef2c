/*
 * Pulls an XML feed over a URLConnection and walks it with a pull parser, building one AppEntry
 * for each app element and adding it to the shared MainActivity.appList. The image, name and url
 * child elements fill the entry that is currently open. The text of an image element is an
 * address, and fetchBitmap downloads and decodes it at once on the calling thread. Parsing state
 * lives in instance fields, and done is never reset, so a second call on the same instance skips
 * the loop entirely.
 */
package com.velrolio.photoframes.lwp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads an XML list of apps from a URL with {@link XmlPullParser} and stores
 * the parsed {@link AppEntry} items in {@link MainActivity#appList}.
 */
public final class AppListParser {

    private URL url;
    private URLConnection connection;
    private XmlPullParserFactory factory;
    private XmlPullParser parser;
    private InputStreamReader reader;
    private AppEntry currentApp;
    /**
     * Holds the name of the latest start or end tag; it persists across events because an end
     * event with no name leaves it unchanged.
     */
    private String currentTag;
    private String appsTag;
    private String appTag;
    private String imageTag;
    private String nameTag;
    private String urlTag;
    /**
     * Holds the current pull-parser event, advanced by parser.next() at the end of each loop pass.
     */
    private int eventType;
    private boolean done = false;

    /**
     * Downloads and decodes an image; returns null when the download fails.
     */
    private static Bitmap fetchBitmap(String imageString) {
        Bitmap bmImg = null;
        try {
            // This connection sets no timeout of its own, unlike the feed connection.
            HttpURLConnection conn = (HttpURLConnection) new URL(imageString).openConnection();
            conn.setDoInput(true);
            conn.connect();
            // decodeStream also returns null when the bytes are not a decodable image, so a null
            // result can come from either failure.
            bmImg = BitmapFactory.decodeStream(conn.getInputStream());
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmImg;
    }


    /**
     * Parses the XML file at the given address into {@link MainActivity#appList}.
     * The list is replaced when the opening apps tag is read. Errors are logged.
     *
     * @param localFeedUrl address of the XML file
     */
    public final void parseXmlData(String localFeedUrl) {
        try {
            appsTag = "apps";
            appTag = "app";
            imageTag = "image";
            nameTag = "name";
            urlTag = "url";
            Log.i("Parsing:", "Connecting to website");

            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            url = new URL(localFeedUrl);
            connection = url.openConnection();
            // Always fetch a fresh copy of the XML file
            connection.setUseCaches(false);
            // Sets 30000 ms to establish the connection; no read timeout is set.
            connection.setConnectTimeout(30000);
            reader = new InputStreamReader(connection.getInputStream());
            parser.setInput(reader);
            Log.i("Parsing:", "start parsing");
            eventType = parser.getEventType();

            // Stops at the end of the document or after the closing apps tag
            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        try {
                            currentTag = parser.getName();
                            if (currentTag.equalsIgnoreCase(appsTag)) {
                                // A new list replaces any earlier one, so entries from a previous
                                // parse are dropped when the feed starts.
                                MainActivity.appList = new ArrayList<AppEntry>();
                            } else if (currentTag.equalsIgnoreCase(appTag)) {
                                currentApp = new AppEntry();
                            } else if (currentTag.equalsIgnoreCase(imageTag)) {
                                // nextText reads the element's text and leaves the parser on its
                                // end tag, so the next() below steps past it and that end event
                                // never reaches the END_TAG case.
                                currentApp.setImage(fetchBitmap(parser.nextText()));
                            } else if (currentTag.equalsIgnoreCase(nameTag)) {
                                currentApp.setAppName(parser.nextText());
                            } else if (currentTag.equalsIgnoreCase(urlTag)) {
                                currentApp.setAppUrl(parser.nextText());
                            }
                        } catch (Exception e) {
                            // On failure the same tag is handled again more simply: an image
                            // becomes null, while name and url retry nextText. An exception thrown
                            // here ends the whole parse through the outer catch.
                            if (currentTag.equalsIgnoreCase(appsTag)) {
                                MainActivity.appList = new ArrayList<AppEntry>();
                                break;
                            }
                            if (currentTag.equalsIgnoreCase(appTag)) {
                                currentApp = new AppEntry();
                            } else if (currentTag.equalsIgnoreCase(imageTag)) {
                                currentApp.setImage(null);
                            } else if (currentTag.equalsIgnoreCase(nameTag)) {
                                currentApp.setAppName(parser.nextText());
                            } else if (currentTag.equalsIgnoreCase(urlTag)) {
                                currentApp.setAppUrl(parser.nextText());
                            }
                            Log.e("Exception in parsing data", String.valueOf(e.getMessage()));
                        }

                        break;

                    case XmlPullParser.END_TAG:

                        // If an end event has no name, currentTag keeps the previous tag.
                        if (parser.getName() != null) {
                            currentTag = parser.getName();
                        }

                        if (currentTag.equalsIgnoreCase(appTag)) {

                            // This relies on appList having been set, normally by the apps start
                            // tag; a null list throws, and the outer catch stops parsing.
                            MainActivity.appList.add(currentApp);
                            currentApp = null;
                            Log.i("Parsing:", String.valueOf(MainActivity.appList.size()));
                        } else if (currentTag.equalsIgnoreCase(appsTag)) {

                            // Ends the loop even if more content follows the closing apps tag.
                            done = true;
                        }
                        break;
                }
                eventType = parser.next();
            }

            Log.i("Parsing:", "end parsing");
            Log.i("List size:", String.valueOf(MainActivity.appList.size()));
        } catch (Exception e) {
            Log.i("Parsing:", "exception in parsing");
            Log.e("in XMLDataParse", String.valueOf(e.getMessage()));
        }
    }
}
