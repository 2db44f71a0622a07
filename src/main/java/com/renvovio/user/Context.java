/*
 * Shows a native context menu over the web view when JavaScript asks for one, and returns the id
 * of the option the user picks. execute stores the title and options and opens the menu on the UI
 * thread. The host activity then forwards its menu callbacks here, where the options become menu
 * items and a selection is mapped back to its option. Title and options are cleared after a
 * selection, so the menu is only filled between an execute call and the next choice.
 */
package com.renvovio.user;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Context extends CordovaPlugin implements ContextMenuInterface, View.OnLongClickListener {

  private Context that;
  private CallbackContext callbackContext;
  private CordovaWebView webView;
  private CordovaInterface cordova;
  private String title;
  private JSONArray options;

  /*
   * CORDOVA CALLBACK FUNCTIONS
   */

  @Override
  public void initialize(CordovaInterface cordova, CordovaWebView webView) {
      super.initialize(cordova, webView);
      this.cordova = cordova;
      this.webView = webView;
      that = this;
      // The cast requires the host activity to be a CordovaActivityRenvovio, which forwards its
      // context-menu callbacks to this plugin.
      this.cordova.getActivity().registerForContextMenu(this.webView.getView());
      ((CordovaActivityRenvovio) this.cordova.getActivity()).registerForContextMenuOwn(this);
      // onLongClick returns true, so long presses on the web view are consumed here.
      webView.getView().setOnLongClickListener(this);
  }

  @Override
  public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
    // The action name is never checked: any call whose first argument is an object with a title
    // string and an options array opens the menu.
    this.callbackContext = callbackContext;
    try {
      JSONObject object = data.getJSONObject(0);
      this.title = object.getString("title");
      this.options = object.getJSONArray("options");
    } catch (JSONException e) {
      return false;
    }

    // Display the context menu
    cordova.getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
            cordova.getActivity().openContextMenu(webView.getView());
        }
    });
    return true;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    if (title != null && options != null && options.length() > 0) {
      menu.setHeaderTitle(title);
      for (int i = 0 ; i < options.length() ; i++) {
        try {
          JSONObject object = options.getJSONObject(i);
          // Each item's id and order are its index in options, so the second option gets id 1.
          menu.add(Menu.NONE, i, i, object.getString("label"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    try {
      int id = item.getItemId();
      // The item id is the option index, so picking item 1 returns the "id" field of options[1].
      JSONObject selectedOption = options.getJSONObject(id);
      String idString = selectedOption.getString("id");
      callbackContext.success(idString);
      options = null;
      title = null;
    } catch (JSONException e) {
      e.printStackTrace();
      callbackContext.error(e.toString());
      return false;
    }
    return true;
  }

  @Override
  public boolean onLongClick(View arg0) {
  return true;
  }

}
