/*
 * Fetches a URL with a GET and returns the body decoded as UTF-8. Any IOException gives null
 * instead, including the one getInputStream throws for an error status.
 */
package com.talsavel.fakeid.maker;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the apps list.
 */
public class HttpHandler {

    /**
     * Returns the response body, or null when the request fails.
     */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole body is buffered before decoding, so a multi-byte character split across
            // reads still decodes whole.
            Drive_Detail_Fill_Activity.copyStream(in, out);
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("HttpHandler", "Request failed: " + e.getMessage());
            return null;
        }
    }
}
