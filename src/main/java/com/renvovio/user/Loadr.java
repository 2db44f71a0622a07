/*
 * Shows and hides a single spinner progress dialog on behalf of JavaScript. The "show" action
 * optionally takes a title and message, and "hide" dismisses the dialog. Both post their work to
 * the UI thread. The dialog is held in a static field, so every instance shares one dialog, and it
 * is dismissed when the plugin is destroyed.
 */
package com.renvovio.user;

import android.app.ProgressDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class Loadr extends CordovaPlugin {

  /**
   * Read and written only inside runnables posted to the UI thread.
   */
  private static ProgressDialog spinnerDialog = null;
  private CordovaWebView webView;
  private CordovaInterface cordova;

  /*
   * CORDOVA CALLBACK FUNCTIONS
   */

  @Override
  public void initialize(CordovaInterface cordova, CordovaWebView webView) {
    this.webView = webView;
    this.cordova = cordova;
  }

  @Override
  public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
    if (action.equals("hide")) {
      spinnerStop();
    } else if (action.equals("show")) {
      try {
        loadSpinner(data);
      } catch (JSONException e) {
        callbackContext.error(e.toString());
      }
    } else {
      // Unknown actions return false without calling either callback.
      return false;
    }

    callbackContext.success();
    return true;
  }

  @Override
  public void onDestroy() {
    spinnerStop();
    super.onDestroy();
  }

  /*
   * LOCAL FUNCTIONS
   */

  private void loadSpinner(JSONArray data) throws JSONException {
    // Title and message are used only when at least two arguments are given; ["Loading"] alone
    // gives an empty title and message.
    if (data.length() > 1) {
      String title = data.getString(0);
      String message = data.getString(1);
      spinnerStart(title, message);
    } else {
      spinnerStart("", "");
    }
  }

  /**
   * getIdentifier finds the MyTheme style by name and returns 0 if it is absent.
   */
  private void spinnerStart(final String title, final String message) {
    // Create the progress dialog
    final int theme = cordova.getActivity().getApplication().getResources().getIdentifier("MyTheme", "style", cordova.getActivity().getApplication().getPackageName());
    this.cordova.getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // This code already runs on the UI thread, so spinnerStop's runnable runs at once, and any
        // previous dialog is dismissed before the new one replaces it.
        spinnerStop();
        spinnerDialog = new ProgressDialog(webView.getContext(), theme);
        spinnerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        spinnerDialog.setTitle(title);
        spinnerDialog.setMessage(message);
        spinnerDialog.show();
      }
    });
  }

  private void spinnerStop() {
    this.cordova.getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (spinnerDialog != null && spinnerDialog.isShowing()) {
          spinnerDialog.dismiss();
          spinnerDialog = null;
        }
      }
    });
  }

}
