package com.minenix.railway.inspection.connections;

import com.minenix.railway.inspection.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one JSON body by POST to the web service method named in onRequest and leaves the reply
 * text, or "Connection Timed Out" / "Internet Login Required", in urlReceive. The service url is
 * the service_url setting.
 */
public class HttpURLConnectionModule {

    public String urlReceive;

    public void onRequest(String method, String jsonBody) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(ConnCheck.getInstance().getString(R.string.service_url) + method);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(jsonBody.getBytes("UTF-8"));
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (!url.getHost().equals(conn.getURL().getHost())) {
                // Redirected elsewhere, as a captive portal does.
                urlReceive = "Internet Login Required";
                return;
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            urlReceive = reply.toString("UTF-8");
        } catch (Exception e) {
            urlReceive = "Connection Timed Out";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
