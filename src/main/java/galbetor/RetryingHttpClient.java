/*
 * Sends HTTP requests over HttpURLConnection, making up to three attempts. execute and its get and
 * post wrappers call executeWithRetries, which sets the connect timeout from backoffDelay on each
 * attempt and calls executeRequest. executeRequest opens an instrumented connection, applies
 * configureConnection and the request headers, connects, optionally verifies certificates, writes
 * the body, and reads either the response or the error stream. The connected field, set inside
 * executeRequest, is shared state that isTimeout reads to pick which timeout the elapsed time is
 * compared against. Failures travel as HttpRequestException internally and reach callers of
 * execute as a null result.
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
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

public class RetryingHttpClient {
   /**
    * True only when the failure carries a response with a positive status code, i.e. the server
    * answered.
    */
   public boolean hasStatusCode(HttpRequestException exception) {
      HttpResponse response = exception.getHttpResponse();
      return response != null && response.getResponseCode() > 0;
   }

   protected String charset = "UTF-8";
   protected int connectTimeout = 2000;
   private boolean connected = false;
   /**
    * Total number of attempts: the loop runs attempt 0, 1 and 2.
    */
   private int maxRetries = 3;
   private Map<String, String> requestHeaders = new TreeMap();
   protected int readTimeout = 8000;
   private Set<String> trustedCertificates;
   private Set<String> pinnedCertificates;

   private void applyRequestHeaders(HttpURLConnection connection) {
      Iterator<String> iterator = this.requestHeaders.keySet().iterator();

      while(iterator.hasNext()) {
         String name = iterator.next();
         connection.setRequestProperty(name, this.requestHeaders.get(name));
      }

      // Set after the map entries, so it replaces any same-named header taken from the map.
      connection.setRequestProperty("Accept-Charset", this.charset);
   }

   /**
    * Recursive sequence with f(0)=0 and f(1)=1 for n up to 20; outside 2..20 it returns n itself,
    * e.g. f(4)=3 but f(21)=21.
    */
   private int fibonacci(int n) {
      return n > 1 && n <= 20 ? this.fibonacci(n - 1) + this.fibonacci(n - 2) : n;
   }

   private byte[] readStream(InputStream stream) throws IOException {
      // Reads in 16 KB chunks until end of stream and returns all bytes; an empty stream yields an
      // empty array.
      byte[] buffer = new byte[16384];
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      while(true) {
         int read = stream.read(buffer);
         if (read == -1) {
            output.flush();
            return output.toByteArray();
         }

         output.write(buffer, 0, read);
      }
   }

   protected HttpURLConnection openConnection2(String url) throws IOException {
      HttpURLConnection connection;
      try {
         // The connection is wrapped by Firebase Performance instrumentation before use; a
         // malformed URL becomes IllegalArgumentException.
         connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument((URLConnection)(new URL(url)).openConnection());
      } catch (MalformedURLException e) {
         throw new IllegalArgumentException(url + " is not a valid URL", e);
      }

      return connection;
   }

   protected HttpResponse executeRequest(String url, HttpMethod method, String contentType, byte[] body) throws HttpRequestException {
      HttpURLConnection connection = null;

      try {
         try {
            // Reset for each request so isTimeout can tell whether this attempt failed before or
            // after connecting.
            this.connected = false;
            connection = this.openConnection2(url);
            this.configureConnection(connection, method, contentType);
            this.applyRequestHeaders(connection);
            connection.connect();
            this.connected = true;
            boolean hasPinned = this.pinnedCertificates != null && !this.pinnedCertificates.isEmpty();
            boolean hasTrusted = this.trustedCertificates != null && !this.trustedCertificates.isEmpty();
            // Certificate checks run only for HTTPS and only if at least one of the two sets is
            // non-empty; a failed check is rethrown as HttpRequestException with no response.
            if (connection instanceof HttpsURLConnection && (hasPinned || hasTrusted)) {
               try {
                  CertificatePinner.verifyPins((HttpsURLConnection)connection, this.pinnedCertificates, this.trustedCertificates);
               } catch (Exception e) {
                  Log.e("AndroidHttpClient", "Unable to validate SSL certificates: ", e);
                  throw new HttpRequestException(e, null);
               }
            }

            // The body is sent only when the method enables output and a body exists.
            if (connection.getDoOutput() && body != null) {
               this.writeBody(connection, body);
            }

            HttpResponse response;
            if (connection.getDoInput()) {
               response = this.readResponse(connection);
            } else {
               response = new HttpResponse(connection, null);
            }

            return response;
         } catch (HttpRequestException failure) {
            // Already-wrapped failures, such as a certificate failure, skip the error-stream read.
            throw failure;
         } catch (Exception failure) {
            // A failed request may still carry a server response in the error stream.
            HttpResponse errorResponse;
            try {
               errorResponse = this.readErrorResponse(connection);
            } catch (Exception e) {
               Log.e("AndroidHttpClient", "Failed http method: ", failure);
               throw new HttpRequestException(failure, null);
            } catch (Throwable e) {
               throw new HttpRequestException(failure, null);
            }

            // An error stream with a positive status code is returned as a normal response, so a
            // 4xx or 5xx reply reaches the caller instead of an exception.
            if (errorResponse == null || errorResponse.getResponseCode() <= 0) {
               throw new HttpRequestException(failure, errorResponse);
            }

            return errorResponse;
         }
      } finally {
         // Runs on every path, after the body has been read fully into memory.
         if (connection != null) {
            connection.disconnect();
         }
      }
   }

   /**
    * Never throws; any failure is logged and null is returned.
    */
   public HttpResponse execute(HttpRequest request) {
      HttpResponse response = null;

      try {
         response = this.executeWithRetries(request);
         return response;
      } catch (HttpRequestException e) {
         Log.e("AndroidHttpClient", "Unable to send request and got a HttpRequestException: ", e);
         return response;
      } catch (Exception e) {
         Log.e("AndroidHttpClient", "Unable to send request and got a RuntimeException: ", new HttpRequestException(e, null));
         return response;
      }
   }

   /**
    * Delay in milliseconds: attempts 0, 1 and 2 give 1000, 2000 and 3000.
    */
   protected int backoffDelay(int attempt) {
      return this.fibonacci(attempt + 2) * 1000;
   }

   public HttpResponse get(String url, Map<String, String> headers) {
      return this.execute(new GetRequest(url, headers));
   }

   protected boolean isTimeout(Throwable error, long startTime) {
      // Adds 10 ms of margin, then compares against readTimeout once connected, else against
      // connectTimeout, which executeWithRetries sets for each attempt.
      long elapsed = System.currentTimeMillis() - startTime + 10L;
      return this.connected ? (elapsed >= (long)this.readTimeout) : (elapsed >= (long)this.connectTimeout);
   }

   public HttpResponse post(String url, String contentType, byte[] body) {
      return this.execute(new PostRequest(url, null, contentType, body));
   }

   /**
    * Timeouts are applied in milliseconds; Content-Type is set only for a non-null type.
    */
   protected void configureConnection(HttpURLConnection connection, HttpMethod method, String contentType) throws IOException {
      connection.setConnectTimeout(this.connectTimeout);
      connection.setReadTimeout(this.readTimeout);
      connection.setRequestMethod(method.getMethodName());
      connection.setDoOutput(method.getDoOutput());
      connection.setDoInput(method.getDoInput());
      if (contentType != null) {
         connection.setRequestProperty("Content-Type", contentType);
      }
   }

   /**
    * getErrorStream may return null, and then the response has a null body; errors on close are
    * ignored.
    */
   protected HttpResponse readErrorResponse(HttpURLConnection connection) throws Exception {
      byte[] body = null;

      HttpResponse response;
      InputStream stream = null;
      try {
         stream = connection.getErrorStream();
         if (stream != null) {
            body = this.readStream(stream);
         }

         response = new HttpResponse(connection, body);
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Exception e) {
            }
         }

      }

      return response;
   }

   /**
    * Builds the response from the whole input stream; errors on close are ignored so they don't
    * mask the result.
    */
   protected HttpResponse readResponse(HttpURLConnection connection) throws Exception {
      byte[] body = null;

      HttpResponse response;
      InputStream stream = null;
      try {
         stream = connection.getInputStream();
         if (stream != null) {
            body = this.readStream(stream);
         }

         response = new HttpResponse(connection, body);
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Exception e) {
            }
         }

      }

      return response;
   }

   public void setConnectTimeout(int timeout) {
      this.connectTimeout = timeout;
   }

   public void setPinnedCertificates(Set<String> certificates) {
      this.pinnedCertificates = certificates;
   }

   public void setReadTimeout(int timeout) {
      this.readTimeout = timeout;
   }

   public void setTrustedCertificates(Set<String> certificates) {
      this.trustedCertificates = certificates;
   }

   /**
    * Returns the first non-null response, or null once every attempt fails or a failure is not
    * retried.
    */
   public HttpResponse executeWithRetries(HttpRequest request) throws HttpRequestException {
      long startTime = System.currentTimeMillis();
      HttpResponse response = null;

      for (int attempt = 0; attempt < this.maxRetries; attempt++) {
         try {
            // The connect timeout grows with the attempt, 1000 ms then 2000 then 3000, overwriting
            // any value set through setConnectTimeout.
            this.setConnectTimeout(this.backoffDelay(attempt));
            // Restarts the clock so isTimeout measures only this attempt.
            startTime = System.currentTimeMillis();
            response = this.executeRequest(request.getFullUrl(), request.getMethod(), request.getContentType(), request.getBody());
            if (response != null) {
               return response;
            }
         } catch (HttpRequestException e) {
            // Timed-out attempts retry at once; others retry only after a server response.
            if (!this.isTimeout(e, startTime) || attempt >= this.maxRetries - 1) {
               // On the last attempt, or when the failure neither timed out nor got a server
               // answer, gives up and returns null.
               if (!this.hasStatusCode(e) || attempt >= this.maxRetries - 1) {
                  Log.e("AndroidHttpClient", "Unable to send request: ", e);
                  return response;
               }

               try {
                  // Waits for the current connect timeout, e.g. 2000 ms after attempt 1, before
                  // the next attempt.
                  Thread.sleep((long)this.connectTimeout);
               } catch (InterruptedException interrupted) {
                  Log.e("AndroidHttpClient", "App is stopping: ", interrupted);
                  return response;
               }
            }
         }
      }

      return response;
   }

   protected int writeBody(HttpURLConnection connection, byte[] body) throws Exception {
      int responseCode;
      OutputStream stream = null;
      try {
         stream = connection.getOutputStream();
         if (stream != null) {
            stream.write(body);
         }

         // getResponseCode completes the request and reads the status line before the response
         // stream is opened.
         responseCode = connection.getResponseCode();
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Exception e) {
            }
         }

      }

      return responseCode;
   }
}
