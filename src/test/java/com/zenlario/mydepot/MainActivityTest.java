/*
 * Drives the app's Cordova plugins end to end under Robolectric. startApp starts a local
 * StubServer over a fresh temp directory, builds MainActivity and points the BackendUrl and
 * AppStoreUrl preferences at that server. Each test then goes through call, which looks a plugin
 * up by its service name, runs one action into an Answer and drains the main looper. The main
 * looper is drained so that results the plugin posts back to the UI thread arrive before the
 * asserts. stopStub shuts the server after every test, so each test gets its own port and server.
 */
package com.zenlario.mydepot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.webkit.WebView;

import com.renvovio.user.AppStoreVersion;
import com.renvovio.user.Context;
import com.renvovio.user.Loadr;
import com.renvovio.user.NativeUtils;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/**
 * Starts the app as its launcher does and calls each plugin the way Cordova's bridge does: the
 * plugin comes from the activity's own plugin manager, as Cordova created it from config.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private CordovaWebView appView;
    private HttpServer stub;
    /**
     * Temp directory whose files the stub serves under /files/, so a test makes a download exist
     * by writing a file here.
     */
    private Path served;
    /**
     * Ends with "/", so paths such as "files/qr.png" are appended directly.
     */
    private String stubUrl;

    /** What a call answered: the result's status and its message as the bridge would send it. */
    static class Answer extends CallbackContext {
        /**
         * The last result the plugin sent; it stays null if the plugin never answers.
         */
        PluginResult result;
        /**
         * What execute returned. A plugin returns false for an action it does not handle. Because
         * call invokes execute directly rather than through the bridge, no invalid-action result
         * is produced for it, and result stays null.
         */
        boolean returned;

        Answer(CordovaWebView webView) {
            // sendPluginResult is overridden, so results are only recorded here and nothing is
            // sent on to the web view.
            super("test", webView);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            result = pluginResult;
        }

        boolean ok() {
            // getStatus gives an int, hence the comparison with the ordinal; a missing result
            // counts as neither ok nor failed.
            return result != null && result.getStatus() == PluginResult.Status.OK.ordinal();
        }

        boolean failed() {
            return result != null && result.getStatus() == PluginResult.Status.ERROR.ordinal();
        }
    }

    @Before
    public void startApp() throws Exception {
        served = Files.createTempDirectory("served");
        // Port 0 lets the system pick a free port, read back just below. start also reads
        // stubs/versions.properties relative to the working directory, so the tests must run from
        // the project root.
        stub = StubServer.start(0, served);
        stubUrl = "http://127.0.0.1:" + stub.getAddress().getPort() + "/";
        // setup drives the activity through create, start and resume, so onCreate has already
        // loaded the launch page.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view with id 100 is cast to the engine view, whose CordovaWebView gives access to
        // the preferences and the plugin manager used by every test.
        appView = ((CordovaWebViewEngine.EngineView) activity.findViewById(100)).getCordovaWebView();
        appView.getPreferences().set("BackendUrl", stubUrl);
        // Ending in id= lets a package name appended to this URL arrive at the stub's
        // /store/apps/details handler as its id query value.
        appView.getPreferences().set("AppStoreUrl", stubUrl + "store/apps/details?id=");
    }

    @After
    public void stopStub() {
        stub.stop(0);
    }

    private Answer call(String service, String action, Object... args) throws Exception {
        // Plugins are taken from the activity's plugin manager, so they are the same instances the
        // page would call.
        CordovaPlugin plugin = appView.getPluginManager().getPlugin(service);
        Answer answer = new Answer(appView);
        // The varargs become a JSON array, e.g. call("Loadr", "show", "Please wait", "Loading
        // offers") sends ["Please wait","Loading offers"].
        answer.returned = plugin.execute(action, new JSONArray(args), answer);
        // idle runs only work already posted to the main thread; it does not wait for background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void startLoadsLaunchPageAndRegistersPlugins() throws Exception {
        WebView webView = (WebView) appView.getView();
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
        // open throws if the asset is missing, so this checks that the launch page really ships
        // with the app.
        activity.getAssets().open("www/index.html").close();
        assertTrue(appView.getPluginManager().getPlugin("NativeUtils") instanceof NativeUtils);
        assertTrue(appView.getPluginManager().getPlugin("Context") instanceof Context);
        assertTrue(appView.getPluginManager().getPlugin("Loadr") instanceof Loadr);
        assertTrue(appView.getPluginManager().getPlugin("AppStoreVersion") instanceof AppStoreVersion);
    }

    @Test
    public void appTokenComesFromTheBackend() throws Exception {
        // The first call must answer an error because no token has come back yet. The loop then
        // re-asks every 20 ms, up to 250 times (about 5 seconds), because the backend request
        // finishes off the main thread and idle alone does not wait for it.
        assertTrue(call("NativeUtils", "getAppToken").failed());
        Answer answer = call("NativeUtils", "getAppToken");
        for (int i = 0; i < 250 && !answer.ok(); i++) {
            Thread.sleep(20);
            answer = call("NativeUtils", "getAppToken");
        }
        assertTrue(answer.ok());
        // The stub answers a fresh random UUID for each request, so only non-emptiness can be
        // checked.
        assertFalse(new JSONObject(answer.result.getMessage()).getString("appToken").isEmpty());
    }

    @Test
    public void hideItHidesTheKeyboardOfTheFocusedView() throws Exception {
        // With no focused view, hideIt must both send an error and return false.
        Answer unfocused = call("NativeUtils", "hideIt");
        assertTrue(unfocused.failed());
        assertFalse(unfocused.returned);

        View page = appView.getView();
        // Focus is set through the shadow because nothing in the test focuses the web view by
        // itself.
        shadowOf(activity).setCurrentFocus(page);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(page, 0);
        assertTrue(call("NativeUtils", "hideIt").ok());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void pushPayloadIsDeliveredOnce() throws Exception {
        SharedPreferences settings = activity.getSharedPreferences("dpo_defaults_prod", android.content.Context.MODE_PRIVATE);
        // commit writes synchronously, so the plugin sees the value on the very next call; the
        // file name must match the one the plugin reads.
        settings.edit().putString("pushPayload", "{\"id\":7}").commit();
        Answer first = call("NativeUtils", "getPushPayload");
        assertTrue(first.ok());
        assertEquals("{\"id\":7}", first.result.getStrMessage());
        // Reading the payload removes it, so the second call finds nothing and fails, which makes
        // delivery one-time.
        assertFalse(settings.contains("pushPayload"));
        assertTrue(call("NativeUtils", "getPushPayload").failed());
    }

    @Test
    public void pushKeyIsAnsweredOnceSet() throws Exception {
        assertTrue(call("NativeUtils", "getIt2").failed());
        // Writing the key straight into NativeUtils.myself is enough for getIt2 to answer it;
        // before that, the call fails.
        NativeUtils.myself.pushKey = "push-key-1";
        Answer answer = call("NativeUtils", "getIt2");
        assertEquals("push-key-1", new JSONObject(answer.result.getMessage()).getString("pushKey"));
    }

    @Test
    public void appValues() throws Exception {
        // These compare with the configured values exactly, so changing the app's key string,
        // environment or sender id means changing these asserts too.
        assertEquals("YOUR_KEY_STRING", new JSONObject(call("NativeUtils", "getIt4").result.getMessage()).getString("ks"));
        assertEquals("prod", new JSONObject(call("NativeUtils", "getEnv").result.getMessage()).getString("env"));
        assertEquals("YOUR_GCM_SENDER_ID", call("NativeUtils", "getSenderId").result.getStrMessage());
    }

    @Test
    public void openUrlStartsABrowsableView() throws Exception {
        assertTrue(call("NativeUtils", "openUrl", "https://example.com/offers").ok());
        // getNextStartedActivity returns the earliest intent started and not yet checked, here the
        // one openUrl fired.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/offers", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void imagesAreSavedInTheFilesDir() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // An 8 by 8 PNG written into served becomes downloadable as files/qr.png from the stub.
        ImageIO.write(image, "png", served.resolve("qr.png").toFile());
        File filesDir = activity.getFilesDir();

        Answer qr = call("NativeUtils", "getQrCode", stubUrl + "files/qr.png");
        // getQrCode answers the saved path as a plain string, and the file keeps the name qr.png
        // inside filesDir.
        assertEquals(new File(filesDir, "qr.png").getPath(), qr.result.getStrMessage());
        assertTrue(new File(filesDir, "qr.png").length() > 0);

        Answer saved = call("NativeUtils", "saveFile", stubUrl + "files/qr.png", "coupon.png");
        String path = new JSONObject(saved.result.getMessage()).getString("path");
        assertEquals(new File(filesDir, "coupon.png").getPath(), path);
        assertTrue(new File(path).length() > 0);

        // An empty file name makes execute return false without sending any result.
        Answer unnamed = call("NativeUtils", "saveFile", stubUrl + "files/qr.png", "");
        assertFalse(unnamed.returned);
        assertEquals(null, unnamed.result);
        // A name that climbs out of filesDir must answer an error and leave nothing written one
        // level up.
        assertTrue(call("NativeUtils", "saveFile", stubUrl + "files/qr.png", "../outside.png").failed());
        assertFalse(new File(filesDir.getParentFile(), "outside.png").exists());

        // The stub answers 404 for a missing file, and both actions must turn that into an error
        // without leaving a file behind.
        assertTrue(call("NativeUtils", "getQrCode", stubUrl + "files/missing.png").failed());
        assertTrue(call("NativeUtils", "saveFile", stubUrl + "files/missing.png", "missing.png").failed());
        assertFalse(new File(filesDir, "missing.png").exists());
    }

    @Test
    public void removeFileStaysInTheFilesDir() throws Exception {
        File inside = new File(activity.getFilesDir(), "old.png");
        assertTrue(inside.createNewFile());
        File outside = new File(activity.getFilesDir().getParentFile(), "keep.png");
        assertTrue(outside.createNewFile());
        assertTrue(new JSONObject(call("NativeUtils", "removeFile", "old.png").result.getMessage()).getBoolean("isRemoved"));
        assertFalse(inside.exists());
        // removeFile must refuse a name that leaves filesDir, answering isRemoved false and
        // keeping the file.
        assertFalse(new JSONObject(call("NativeUtils", "removeFile", "../keep.png").result.getMessage()).getBoolean("isRemoved"));
        assertTrue(outside.exists());
    }

    @Test
    public void encryptAnswersHexOfAesWithTheKeyString() throws Exception {
        // The key string is static and shared by all tests, so it is saved here and restored in
        // finally.
        String key = NativeUtils.getKeyString();
        try {
            NativeUtils.setKeyString("0123456789abcdef");
            Answer answer = call("NativeUtils", "encrypt", "card 4711");
            String hex = new JSONObject(answer.result.getMessage()).getString("encText");
            // Two hex digits make one byte, e.g. "1f" becomes 31. "card 4711" is 9 bytes, which
            // pads to one 16-byte AES block and so gives 32 hex digits.
            byte[] encrypted = new byte[hex.length() / 2];
            for (int i = 0; i < encrypted.length; i++) {
                encrypted[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            // On the JVM plain "AES" means ECB mode with PKCS5 padding, so this decrypt only
            // succeeds if the plugin encrypts the same way.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"));
            assertEquals("card 4711", new String(cipher.doFinal(encrypted)));

            // "short key" is 9 bytes, not an AES key length of 16, 24 or 32, so encrypt must
            // answer an error.
            NativeUtils.setKeyString("short key");
            assertTrue(call("NativeUtils", "encrypt", "card 4711").failed());
        } finally {
            NativeUtils.setKeyString(key);
        }
    }

    @Test
    public void contextMenuAnswersThePickedOption() throws Exception {
        WebView view = (WebView) appView.getView();
        // Requesting the plugin makes Cordova create it if it does not exist yet, so its
        // long-click listener is installed before the view is checked.
        appView.getPluginManager().getPlugin("Context");
        // A true return means the long click is consumed.
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));

        JSONObject menu = new JSONObject("{\"title\":\"Share\",\"options\":[{\"id\":\"mail\",\"label\":\"By mail\"},{\"id\":\"sms\",\"label\":\"By SMS\"}]}");
        // The options become list entries in order, so index 1 is "By SMS", whose id is "sms".
        Answer answer = call("Context", "open", menu);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Share", shadowOf(dialog).getTitle().toString());
        ListView list = dialog.getListView();
        assertEquals("By SMS", ((MenuItem) list.getAdapter().getItem(1)).getTitle().toString());
        shadowOf(list).performItemClick(1);
        // The answer is sent from the click handler, so the looper is drained before result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sms", answer.result.getStrMessage());
    }

    @Test
    public void loadrShowsAndHidesTheSpinner() throws Exception {
        assertTrue(call("Loadr", "show", "Please wait", "Loading offers").ok());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please wait", shadowOf(dialog).getTitle().toString());
        assertEquals("Loading offers", shadowOf(dialog).getMessage().toString());
        // The spinner must be built with the app's MyTheme style.
        assertEquals(R.style.MyTheme, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        assertTrue(call("Loadr", "hide").ok());
        assertFalse(dialog.isShowing());
        // An action Loadr does not know makes execute return false.
        assertFalse(call("Loadr", "spin").returned);
    }

    @Test
    public void appStoreVersionReadsTheStorePage() throws Exception {
        Answer known = call("AppStoreVersion", "get", "com.zenlario.mydepot");
        assertTrue(known.ok());
        // 2.4.1 must match the entry for this package in stubs/versions.properties, which the stub
        // serves inside a softwareVersion div.
        assertEquals("2.4.1", known.result.getStrMessage());
        // The stub answers 404 for a package with no entry, which must become an error.
        assertTrue(call("AppStoreVersion", "get", "com.example.unknown").failed());
        Answer other = call("AppStoreVersion", "set", "com.zenlario.mydepot");
        // Any action other than get answers with this error message.
        assertEquals("Method not supported", other.result.getStrMessage());
    }
}
