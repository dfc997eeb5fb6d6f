// Stand-in for the CFMMC account-opening SDK, which no registry serves: asks the CFMMC service for a
// broker's opening address. The system property cfmmc.url, where set, replaces the service's address.
package com.cfmmc.app.cfmmckh.common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class ManagerUtil {

    /**
     * Answers on a worker thread: a 2xx JSON object (or JSON null) to success, any other answer to
     * fail with its status code, an I/O failure to fail with its message.
     */
    public static void getCfmmcUrl(final String url, final String brokerId, final HttpCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                int code;
                String body = "";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("cfmmc.url", url)
                            + "?brokerId=" + URLEncoder.encode(brokerId, "UTF-8")).openConnection();
                    code = connection.getResponseCode();
                    if (code / 100 == 2) {
                        Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                        body = scanner.hasNext() ? scanner.next().trim() : "";
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    callback.fail(e.getMessage());
                    return;
                }
                Map<String, Object> info = null;
                try {
                    if (body.startsWith("{")) {
                        info = new Gson().fromJson(body, Map.class);
                    }
                } catch (JsonSyntaxException e) {
                    info = null;
                }
                if (info != null || "null".equals(body)) {
                    callback.success(info);
                } else {
                    callback.fail(String.valueOf(code));
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
