package ad.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * JSON POSTs to the strategy server. Every background request and report runs on one executor, in
 * the order it was given.
 */
public class HttpClient {

    public interface Callback {
        void onResponse(String result);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static String baseUrl() {
        return AdSettings.getBaseUrl();
    }

    public static String getReportUrl() {
        return baseUrl() + "/api/v1/report";
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    /**
     * Posts body on the calling thread and returns the answer's body, or "" when the request fails
     * or the server answers with an error status. An empty token sends no Authorization header.
     */
    public static String request(String url, String body, String token) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (!StringChecker.isEmpty(token)) {
                conn.setRequestProperty("Authorization", token);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() / 100 != 2) {
                AdLog.error("http " + conn.getResponseCode() + " from " + url, -1);
                return "";
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
                return buf.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            AdLog.error("http request to " + url + " failed: " + e, -1);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The same POST on the executor; the callback gets the body, or "" on failure.
     */
    public static void post(final String url, final String body, final String token, final Callback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(request(url, body, token));
            }
        });
    }
}
