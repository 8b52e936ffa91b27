/*
 * Sends HTTP requests over HttpURLConnection with timeouts, extra headers, optional certificate
 * checks and up to three attempts. get and post build a request object for trySend, which calls
 * executeWithRetries. That loop sets the connect timeout for each attempt and calls
 * executeRequest, which opens, configures and connects the connection, checks pins, writes the
 * body and reads the reply. The connected flag is written in executeRequest and read by
 * isTimedOut, so one request at a time must use an instance. Failures reach callers of the public
 * send methods as a logged null.
 */
package galbetor;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zenbevio.biddingkit.http.client.HttpMethod;
import com.zenbevio.biddingkit.http.client.HttpRequestException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

public class AndroidHttpClient {
    protected int connectTimeout = 2000;
    protected int readTimeout = 8000;
    protected String charset = "UTF-8";
    private int maxRetries = 3;
    /**
     * False until connect() returns in the current executeRequest call; isTimedOut uses it to pick
     * the read timeout over the connect timeout.
     */
    private boolean connected = false;
    private Map<String, String> headers = new TreeMap();
    /**
     * The host and certificate sets passed to CertificatePinner.verifyPins. The check is skipped
     * when both are null or empty, and it runs only for HTTPS connections.
     */
    private Set trustedHosts = null;
    private Set pinnedCertificates = null;

    protected HttpURLConnection openConnection3(String url) throws IOException {
        try {
            return (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        } catch (MalformedURLException e) {
            // The unchecked exception is caught in executeRequest. The error-body read then fails
            // on the null connection, and the caller gets an HttpRequestException.
            throw new IllegalArgumentException(String.valueOf(url) + " is not a valid URL", e);
        }
    }

    protected void configureConnection(HttpURLConnection conn, HttpMethod method, String contentType) throws ProtocolException {
        conn.setConnectTimeout(this.connectTimeout);
        conn.setReadTimeout(this.readTimeout);
        conn.setRequestMethod(method.getMethodName());
        conn.setDoOutput(method.getDoOutput());
        conn.setDoInput(method.getDoInput());
        if (contentType != null) {
            conn.setRequestProperty("Content-Type", contentType);
        }
    }

    private void applyHeaders(HttpURLConnection connection) {
        for (String key : this.headers.keySet()) {
            connection.setRequestProperty(key, this.headers.get(key));
        }
        // Set after the custom headers, so it replaces any Accept-Charset entry from the map.
        connection.setRequestProperty("Accept-Charset", this.charset);
    }

    /**
     * Copies in 16 KB chunks until read returns -1; an empty stream yields a zero-length array,
     * not null.
     */
    private byte[] readAll(InputStream inputStream) throws IOException {
        byte[] bytes = new byte[16384];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        while (true) {
            int read = inputStream.read(bytes);
            if (read == -1) {
                buffer.flush();
                return buffer.toByteArray();
            }
            buffer.write(bytes, 0, read);
        }
    }

    /**
     * Writes the whole body, then asks for the status code, which sends the request and waits for
     * the reply. The stream is closed afterwards, and close errors are ignored.
     */
    protected int writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        OutputStream output = null;
        try {
            OutputStream connectionOutput = connection.getOutputStream();
            output = connectionOutput;
            if (output != null) {
                output.write(body);
            }
            return connection.getResponseCode();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * data stays null when getInputStream returns null. When getInputStream throws, executeRequest
     * falls back to readErrorResponse.
     */
    protected BidResponseBody readResponse(HttpURLConnection connection) throws IOException {
        byte[] data = null;
        InputStream is = null;
        try {
            is = connection.getInputStream();
            if (is != null) {
                data = readAll(is);
            }
            return new BidResponseBody(connection, data);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    protected BidResponseBody executeRequest(String url, HttpMethod method, String contentType, byte[] body) throws HttpRequestException {
        HttpURLConnection connection = null;
        Exception caught = null;
        BidResponseBody response = null;
        // Becomes false only when pin verification fails. The catch block then throws at once,
        // without reading an error body.
        boolean certificatesVerified = true;
        try {
            try {
                // Reset before connecting so a failure while opening or connecting is measured
                // against the connect timeout.
                this.connected = false;
                connection = openConnection3(url);
                configureConnection(connection, method, contentType);
                applyHeaders(connection);
                connection.connect();
                this.connected = true;
                boolean verifyTrustedHosts = this.trustedHosts != null && !this.trustedHosts.isEmpty();
                boolean verifyPinnedCerts = this.pinnedCertificates != null && !this.pinnedCertificates.isEmpty();
                if (connection instanceof HttpsURLConnection) {
                    if (verifyTrustedHosts || verifyPinnedCerts) {
                        try {
                            CertificatePinner.verifyPins((HttpsURLConnection) connection, this.trustedHosts, this.pinnedCertificates);
                        } catch (Exception e) {
                            String str = "Unable to validate SSL certificates: ";
                            Log.e("AndroidHttpClient", str, e);
                            certificatesVerified = false;
                            throw e;
                        }
                    }
                }
                if (connection.getDoOutput() && body != null) {
                    writeBody(connection, body);
                }
                if (connection.getDoInput()) {
                    response = readResponse(connection);
                } else {
                    response = new BidResponseBody(connection, null);
                }
                if (connection != null) {
                    connection.disconnect();
                }
                return response;
            } catch (Exception e2) {
                caught = e2;
                response = null;
                if (!certificatesVerified) {
                    throw new HttpRequestException(caught, null);
                }
                // On any other failure the error stream is read, so a server reply with an error
                // status can still be returned. If that read fails, the original exception is
                // logged and response stays null.
                try {
                    response = readErrorResponse(connection);
                } catch (Exception e3) {
                    String str2 = "Failed http method: ";
                    Log.e("AndroidHttpClient", str2, caught);
                } catch (Throwable t) {
                    throw new HttpRequestException(caught, null);
                }
                // Only a status above zero counts as a reply. If the error response reports 404,
                // for example, it is returned as the result; otherwise the failure is thrown with
                // the response object, if any.
                if (response == null || response.getStatusCode() <= 0) {
                    throw new HttpRequestException(caught, response);
                }
                if (connection != null) {
                    connection.disconnect();
                }
                return response;
            }
        } catch (Throwable th) {
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
    }

    protected BidResponseBody readErrorResponse(HttpURLConnection connection) throws IOException {
        byte[] data = null;
        InputStream is = null;
        try {
            is = connection.getErrorStream();
            if (is != null) {
                data = readAll(is);
            }
            return new BidResponseBody(connection, data);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Attempt 0 gives fibonacci(2) = 1, so 1000 ms; attempt 1 gives 2000 ms and attempt 2 gives
     * 3000 ms.
     */
    protected int retryDelay(int attempt) {
        return fibonacci(attempt + 2) * 1000;
    }

    private int fibonacci(int n) {
        return (n <= 1 || n > 20) ? n : fibonacci(n - 1) + fibonacci(n - 2);
    }

    /**
     * Adds 10 ms of slack, then compares with the timeout of the phase reached. With a 2000 ms
     * connect timeout, a failure after 1995 ms counts (2005 >= 2000), and one after 1500 ms does
     * not.
     */
    protected boolean isTimedOut(Throwable t, long startTime) {
        long duration = (System.currentTimeMillis() - startTime) + 10;
        return this.connected ? ((long) this.readTimeout) <= duration : ((long) this.connectTimeout) <= duration;
    }

    /**
     * Never throws: any failure is logged and null is returned, so callers must check for null.
     */
    public BidResponseBody trySend(HttpRequest3 request) {
        try {
            // executeWithRetries handles HttpRequestException itself; this only keeps the clause below legal.
            if (false) {
                throw (HttpRequestException) null;
            }
            return executeWithRetries(request);
        } catch (HttpRequestException e) {
            String str = "Unable to send request and got a HttpRequestException: ";
            Log.e("AndroidHttpClient", str, e);
            return null;
        } catch (Exception ae) {
            String str2 = "Unable to send request and got a RuntimeException: ";
            Log.e("AndroidHttpClient", str2, new HttpRequestException(ae, null));
            return null;
        }
    }

    public BidResponseBody get(String url, Map params) {
        return trySend(new BidHttpRequest(url, params));
    }

    public BidResponseBody post(String url, String contentType, byte[] body) {
        return trySend(new PostRequest(url, null, contentType, body));
    }

    /**
     * executeWithRetries replaces this value before every attempt.
     */
    public void setConnectTimeout(int milliseconds) {
        this.connectTimeout = milliseconds;
    }

    public void setReadTimeout(int milliseconds) {
        this.readTimeout = milliseconds;
    }

    public void setTrustedHosts(Set trustedHosts) {
        this.trustedHosts = trustedHosts;
    }

    public void setPinnedCertificates(Set pinnedCertificates) {
        this.pinnedCertificates = pinnedCertificates;
    }

    public BidResponseBody executeWithRetries(HttpRequest3 request) {
        long t = System.currentTimeMillis();
        BidResponseBody response = null;
        for (int i = 0; i < this.maxRetries; i++) {
            try {
                setConnectTimeout(retryDelay(i));
                // Taken per attempt, after the timeout is set, so isTimedOut measures only the
                // current attempt.
                t = System.currentTimeMillis();
                response = executeRequest(request.getUrl(), request.getMethod(), request.getContentType(), request.getBody());
                if (response != null) {
                    break;
                }
            } catch (HttpRequestException e) {
                // A timed-out attempt that is not the last is retried at once, without the sleep
                // below.
                if (isTimedOut(e, t) && i < this.maxRetries - 1) {
                    continue;
                } else if (!hasHttpResponse(e) || i >= this.maxRetries - 1) {
                    String str = "Unable to send request: ";
                    Log.e("AndroidHttpClient", str, e);
                    return response;
                } else {
                    try {
                        // Waits for the delay just set by retryDelay, e.g. 2000 ms after the
                        // second attempt, before trying again.
                        Thread.sleep(this.connectTimeout);
                    } catch (InterruptedException e1) {
                        String str2 = "App is stopping: ";
                        Log.e("AndroidHttpClient", str2, e1);
                        return response;
                    }
                }
            }
        }
        return response;
    }

    public boolean hasHttpResponse(HttpRequestException e) {
        BidResponseBody response = e.getHttpResponse();
        return response != null && response.getStatusCode() > 0;
    }

}
