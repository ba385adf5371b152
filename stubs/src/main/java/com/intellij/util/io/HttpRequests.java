// Stand-in for the IntelliJ Platform's HttpRequests: real requests over java.net.
package com.intellij.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public final class HttpRequests {
    private static final int CONNECTION_TIMEOUT = 10_000;
    private static final int READ_TIMEOUT = 60_000;

    private HttpRequests() {
    }

    public static @NotNull RequestBuilder request(@NotNull String url) {
        return new RequestBuilder(url, "GET", null);
    }

    public static @NotNull RequestBuilder post(@NotNull String url, String contentType) {
        return new RequestBuilder(url, "POST", contentType);
    }

    @FunctionalInterface
    public interface ConnectionTuner {
        void tune(@NotNull URLConnection connection) throws IOException;
    }

    @FunctionalInterface
    public interface RequestProcessor<T> {
        T process(@NotNull Request request) throws IOException;
    }

    public static final class RequestBuilder {
        private final String url;
        private final String method;
        private final String contentType;
        private String accept;
        private ConnectionTuner tuner;
        private boolean throwStatusCodeException = true;

        private RequestBuilder(String url, String method, String contentType) {
            this.url = url;
            this.method = method;
            this.contentType = contentType;
        }

        public RequestBuilder accept(String mimeType) {
            this.accept = mimeType;
            return this;
        }

        public RequestBuilder tuner(ConnectionTuner tuner) {
            this.tuner = tuner;
            return this;
        }

        public RequestBuilder throwStatusCodeException(boolean value) {
            this.throwStatusCodeException = value;
            return this;
        }

        public <T> T connect(@NotNull RequestProcessor<T> processor) throws IOException {
            // Unlike the platform, this stub sets no User-Agent, applies no IDE proxy settings and
            // leaves redirects to HttpURLConnection's own rules.
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            if (connection instanceof HttpURLConnection http) {
                http.setRequestMethod(method);
            }
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
            }
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (accept != null) {
                connection.setRequestProperty("Accept", accept);
            }
            if (tuner != null) {
                tuner.tune(connection);
            }
            try {
                return processor.process(new Request(url, connection, throwStatusCodeException));
            } finally {
                if (connection instanceof HttpURLConnection http) {
                    http.disconnect();
                }
            }
        }

        /**
         * Sends the data and reads the response.
         */
        public void write(@NotNull String data) throws IOException {
            connect(request -> {
                request.write(data);
                return request.readString();
            });
        }
    }

    public static final class Request {
        private final String url;
        private final URLConnection connection;
        private final boolean throwStatusCodeException;

        private Request(String url, URLConnection connection, boolean throwStatusCodeException) {
            this.url = url;
            this.connection = connection;
            this.throwStatusCodeException = throwStatusCodeException;
        }

        public @NotNull URLConnection getConnection() {
            return connection;
        }

        public void write(@NotNull String data) throws IOException {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            }
        }

        /**
         * The response body; a status of 400 or more fails with HttpStatusException unless turned off.
         */
        public @NotNull String readString() throws IOException {
            InputStream in;
            if (connection instanceof HttpURLConnection http) {
                int code = http.getResponseCode();
                if (code >= 400 && throwStatusCodeException) {
                    throw new HttpStatusException("Request failed with status code " + code, code, url);
                }
                in = code >= 400 ? http.getErrorStream() : http.getInputStream();
            } else {
                in = connection.getInputStream();
            }
            if (in == null) {
                return "";
            }
            try (in) {
                // This stub always decodes as UTF-8, while the platform uses the charset named in
                // the response's Content-Type, if there is one.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }

    public static class HttpStatusException extends IOException {
        private final int statusCode;
        private final String url;

        public HttpStatusException(@NotNull String message, int statusCode, @NotNull String url) {
            super(message);
            this.statusCode = statusCode;
            this.url = url;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public @NotNull String getUrl() {
            return url;
        }
    }
}
