/*
 * Sends one JSON POST and returns the reply body as text. The connection, headers, request body
 * and response reading all happen in one method, and the connection is released on every path. A
 * reply with a body comes back as a string whether its status is success or error. Only an I/O
 * failure gives null, so callers can tell that no answer came.
 */
package com.example.dellpc.networklib.NetWrk;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonhelperOther {

    /**
     * Posts the json to the url, with the user's token when there is one, and returns the reply's body,
     * or null when the server can't be reached.
     */
    public static String getJson(String url, String host, String json, String token) {
        // Declared outside the try so that finally can disconnect it on every path.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 s to connect and 30 s per read; either timeout raises an IOException and
            // ends in a null result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Host", host);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Only calls that carry a token send UserToken; JsonHelperLogin passes null, so its
            // requests go without this header.
            if (token != null) {
                connection.setRequestProperty("UserToken", token);
            }
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // A status of 400 or above reads the error stream, so an error reply's body is
            // returned as text instead of throwing. For example, a 500 whose body is JSON comes
            // back as that JSON.
            InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // getErrorStream can be null when there is no body; the loop then stops at once and
            // the result is an empty string, not null.
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            // Every I/O failure, including a refused connection, is logged and turned into null,
            // which the screens show as a network problem.
            Log.e("Json Post", "" + e.getMessage());
            return null;
        } finally {
            // Null when the URL or openConnection failed before assignment, for example on a
            // malformed URL.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
