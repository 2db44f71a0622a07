/*
 * Answers the "get" action by downloading a store listing page for the package id passed from
 * JavaScript and returning the version text found in it. The page URL is the AppStoreUrl
 * preference with the id appended. The body is read as UTF-8 into one string, with each line
 * trimmed. The text between the softwareVersion marker and the next closing div is sent to the
 * success callback.
 */
package com.renvovio.user;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;

public class AppStoreVersion extends CordovaPlugin {
  private CordovaWebView webView;

  private CordovaInterface cordova;
  private String version;

  /*
   * CORDOVA CALLBACK FUNCTIONS
   */

  @Override
  public void initialize(CordovaInterface cordova, CordovaWebView webView) {
    this.webView = webView;
    this.cordova = cordova;
  }

  @Override
  public boolean execute(String action, JSONArray args,
      CallbackContext callbackContext) {

    if (action.equals("get")) {
      try {
        // With no preference set, package id "com.example.app" gives the default Play Store
        // details URL ending in id=com.example.app.
        String gPlayUrl = preferences.getString("AppStoreUrl", "https://play.google.com/store/apps/details?id=");
        String packageId = args.getString(0);
        URL url = new URL(gPlayUrl + packageId);
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            reader = new BufferedReader(
                new InputStreamReader(url.openStream(), "UTF-8"));
            String line;
            while ( (line = reader.readLine()) != null) {
                stringBuilder.append(line.trim());
            }
        } finally {
            if (reader != null) try { reader.close(); } catch (IOException e) {}
        }
        // Extract the version shown on the store page
        String startString = "itemprop=\"softwareVersion\">";
        String endString = "</div>";
        String subs = stringBuilder.substring(stringBuilder.indexOf(startString) + startString.length());
        String version = subs.substring(0, subs.indexOf(endString)).trim();
        callbackContext.success(version);
      } catch (Exception ex) {
        // Any failure, from a missing argument to a network error or a page without the expected
        // markers, is reported through the error callback instead of propagating.
        callbackContext.error(ex.toString());
      }
      return true;
    } else {
      // Method not found
      callbackContext.error("Method not supported");
    }
    return false;
  }
}
