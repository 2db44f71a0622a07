/*
 * Splits one backend request across threads: doInBackground does the network work on AsyncTask's
 * worker thread and returns the token or null, and AsyncTask then calls onPostExecute on the main
 * thread, so the listener always runs on the main thread.
 */
package com.renvovio.user;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.cordova.CordovaInterface;

/**
 * Asks the backend for the app token: POSTs assoc=<assoc> to the URL given to execute and hands
 * the trimmed response body to the listener. A failed request hands on no token.
 */
public class ReceiveAppToken extends AsyncTask<String, Void, String> {

    private String assoc;
    private OnReceiveAppToken listener;

    public ReceiveAppToken(CordovaInterface cordova, String assoc, OnReceiveAppToken listener) {
        this.assoc = assoc;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // Only the first URL passed to execute is used; calling execute with no URL throws
            // inside the try and so ends as a null result.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // Encoding the value keeps characters such as & or = from splitting the form field; a
            // null assoc throws here and is caught below, giving null.
            out.write(("assoc=" + URLEncoder.encode(assoc, "UTF-8")).getBytes("UTF-8"));
            out.close();
            // Any status other than 200, even another 2xx such as 201, counts as failure and skips
            // reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                body.write(buffer, 0, bytesRead);
            }
            in.close();
            // Trimming strips whitespace or a trailing newline around the body, so it is not
            // carried into the token.
            return body.toString("UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String appToken) {
        if (appToken != null) {
            listener.onTaskCompleted(appToken);
        }
    }
}
