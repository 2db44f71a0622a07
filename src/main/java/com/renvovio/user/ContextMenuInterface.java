/*
 * Callbacks a plugin implements to receive context-menu events forwarded by its host activity.
 */
package com.renvovio.user;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

public interface ContextMenuInterface {
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);
    public boolean onContextItemSelected(MenuItem item);
}
