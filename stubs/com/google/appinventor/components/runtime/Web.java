// Stand-in for the component runtime's Web: only what this app calls.
package com.google.appinventor.components.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Web {

    private final Form form;
    private String url = "";
    private String tag = "";

    public Web(Form form) {
        this.form = form;
    }

    public void Url(String url) {
        this.url = url;
    }

    /** A text of the app's own, kept with the request. */
    public String Tag() {
        return tag;
    }

    public void Tag(String tag) {
        this.tag = tag;
    }

    /** GETs the Url off the UI thread; GotText(url, responseCode, responseType, responseContent) follows on it. */
    public void Get() {
        String url = this.url;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int responseCode = connection.getResponseCode();
                String responseType = connection.getContentType();
                String responseContent;
                try (InputStream body = responseCode < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream()
                    : connection.getErrorStream()) {
                    responseContent = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
                }
                form.runOnUiThread(() -> form.dispatchEvent(this, "GotText", url, responseCode, responseType,
                    responseContent));
            } catch (IOException e) {
                form.runOnUiThread(() -> form.showError(e));
            }
        }).start();
    }
}
