/*
 * Cordova host activity that relays context-menu creation and item selection to the plugin
 * registered through registerForContextMenuOwn.
 */
package com.renvovio.user;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import org.apache.cordova.CordovaActivity;

public class CordovaActivityRenvovio extends CordovaActivity {

    private ArrayList<ContextMenuInterface> plugins;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();

        plugins = new ArrayList<ContextMenuInterface>();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        for (ContextMenuInterface plugin: plugins) {
            plugin.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        for (ContextMenuInterface plugin: plugins) {
            // Each plugin's result is ignored, and the selection is always reported as handled.
            plugin.onContextItemSelected(item);
        }
        return true;
    }

    public boolean registerForContextMenuOwn(ContextMenuInterface plugin) {
        // Each call replaces the list with a new one, so only the most recently registered plugin
        // receives the callbacks.
        plugins = new ArrayList<ContextMenuInterface>();
        plugins.add(plugin);
        return true;
    }
}
