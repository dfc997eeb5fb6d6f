// Stand-in for the CFMMC account-opening SDK, which no registry serves: asks the CFMMC service for a
// broker's opening address. The system property cfmmc.url, where set, replaces the service's address.
package com.cfmmc.app.cfmmckh.common;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class ManagerUtil {

    /**
     * Answers on a worker thread: a 2xx JSON object (or JSON null, or nothing) to success, any other
     * answer to fail with its status code, an I/O failure to fail with its message.
     */
    public static void getCfmmcUrl(final String url, final String brokerId, final HttpCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("cfmmc.url", url)
                            + "?brokerId=" + URLEncoder.encode(brokerId, "UTF-8")).openConnection();
                    int code = connection.getResponseCode();
                    Object info = code;
                    if (code / 100 == 2) {
                        try {
                            info = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), Object.class);
                        } catch (JsonParseException e) {
                            // not JSON: a failure with its status code
                        }
                    }
                    if (info == null || info instanceof Map) {
                        callback.success((Map<String, Object>) info);
                    } else {
                        callback.fail(String.valueOf(code));
                    }
                } catch (IOException e) {
                    callback.fail(e.getMessage());
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
