/*
 * Loads the inherited launchUrl as start page once the base class's onCreate has run.
 */
package com.zenlario.mydepot;

import android.os.Bundle;

import com.renvovio.user.CordovaActivityRenvovio;

public class MainActivity extends CordovaActivityRenvovio {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
