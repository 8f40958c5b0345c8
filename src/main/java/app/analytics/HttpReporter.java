/*
 * Performs one HTTP request for an analytics report and hands the outcome back to the outer
 * request reached through reportSource. connect builds the URL and applies timeouts, method,
 * redirect handling and headers. For method code 3 it streams the request body through the outer
 * request's serializer. It records the status code and headers, and for method codes 2 and 3 reads
 * the body through the deserializer. deliverResult then turns the outer request's status code into
 * events on the sender. The cancelled flag is checked at several points to stop work early.
 */
package app.analytics;

import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


public class HttpReporter extends BaseTask {
    public int connectTimeout;
    public HttpURLConnection connection;
    public boolean disconnected;
    public boolean followRedirects;
    public final Object lock;
    /**
     * Numeric method code that HttpMethods.name turns into the verb; code 3 sends a body, and
     * codes 2 and 3 read the response body.
     */
    public int method;
    public long lastTime = -1;
    public final HeaderMap<String, String> requestHeaders;
    public int responseCode;
    public final HeaderMap<String, String> responseHeaders;
    public int readTimeout;
    public ReportSource reportSource;
    public boolean cancelled;
    public TimeoutController timeoutController;
    public String url;

    public HttpReporter() {
        HeaderMap<String, String> headers = new HeaderMap<>();
        this.requestHeaders = headers;
        this.responseHeaders = new HeaderMap<>();
        // Stays -1 until the server answers, so -1 after connect means no status was read.
        this.responseCode = -1;
        this.disconnected = false;
        this.lock = new Object();
        this.timeoutController = new TimeoutController(this);
        // Timeouts are in milliseconds: 10 seconds to connect and 15 seconds for each read.
        this.connectTimeout = 10000;
        this.readTimeout = 15000;
        this.followRedirects = true;
    }

    /**
     * Uses the status code and body stored on the outer request, not this object's responseCode.
     * Nothing is delivered without a source, after cancellation, or when the outer request has no
     * request or is itself cancelled.
     */
    public final void deliverResult() {
        if (this.reportSource == null) {
            return;
        }
        if (isCancelled()) {
            return;
        }
        PatternIntroUnscrambleFragment reportRequest = this.reportSource.outer;
        if (reportRequest.request != null && !reportRequest.isCancelled()) {
            ReportRequest reportRequest2 = reportRequest.request;
            Object obj = reportRequest.responseBody;
            int i = reportRequest.responseCode;
            // Every non-200 code first reports the raw response. For example, 204 sends that event
            // and then a success, 500 sends it and then a failure, and 200 sends only the success.
            if (i != 200) {
                reportRequest2.sender.enqueue(new ResponseReceivedEvent(reportRequest2, i, (String) obj));
            }
            // Any 2xx code, and also 400, counts as delivered: the report is logged, a success
            // event is queued, and the sender is told the send is complete.
            if (i >= 200 && i < 300 || i == 400) {
                Logger.log(5, reportRequest2.sender.tag, "Analytics report sent to " + reportRequest2.url);
                String tag = reportRequest2.sender.tag;
                ReportSender.logResponse((String) obj);
                if ((String) obj != null) {
                    String responseTag = reportRequest2.sender.tag;
                    String responseLine = "HTTP response: ".concat((String) obj);
                }
                reportRequest2.sender.enqueue(new SuccessEvent(reportRequest2.sender, i, reportRequest2.name, reportRequest2.type));
                reportRequest2.sender.onComplete();
                return;
            }
            // All other codes, such as 3xx or 5xx, queue a failure event without calling
            // onComplete.
            Logger.log(5, reportRequest2.sender.tag, "Analytics report sent with error " + reportRequest2.url);
            reportRequest2.sender.enqueue(new FailureEvent(reportRequest2.sender, reportRequest2.name));
        }
    }

    public final boolean isCancelled() {
        boolean result;
        synchronized (this.lock) {
            result = this.cancelled;
        }
        return result;
    }

    public final void connect() throws Exception {
        if (this.cancelled) {
            return;
        }
        String rawUrl = this.url;
        if (!TextUtils.isEmpty(rawUrl) && Uri.parse(rawUrl).getScheme() == null) {
            this.url = "http://".concat(String.valueOf(rawUrl));
        }
        // Built outside the try, so a malformed URL propagates to the caller and disconnect is not
        // reached.
        URL requestUrl = new URL(this.url);
        try {
            this.connection = (HttpURLConnection) requestUrl.openConnection();
            this.connection.setConnectTimeout(this.connectTimeout);
            this.connection.setReadTimeout(this.readTimeout);
            this.connection.setRequestMethod(HttpMethods.name(this.method));
            this.connection.setInstanceFollowRedirects(this.followRedirects);
            this.connection.setDoOutput(3 == this.method);
            this.connection.setDoInput(true);
            // Tags this thread's socket traffic for Android traffic statistics.
            TrafficStats.setThreadStatsTag(1234);
            // Headers are added, not set, so a name with several values in requestHeaders is sent
            // several times.
            Iterator<Map.Entry<String, String>> it = ((ArrayList) this.requestHeaders.entries()).iterator();
            while (it.hasNext()) {
                Map.Entry next = it.next();
                this.connection.addRequestProperty((String) next.getKey(), (String) next.getValue());
            }
            // For methods other than 2 and 3, any Accept-Encoding value is replaced with an empty
            // one.
            if (2 != this.method && 3 != this.method) {
                this.connection.setRequestProperty("Accept-Encoding", "");
            }
            // Checked again after setup, so a cancel during header building skips the network
            // exchange; the finally block still disconnects.
            if (this.cancelled) {
                return;
            }
            if (3 == this.method) {
                OutputStream outputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    outputStream = this.connection.getOutputStream();
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                    if (this.reportSource != null && !isCancelled()) {
                        PatternIntroUnscrambleFragment reportRequest = this.reportSource.outer;
                        if (!(reportRequest.requestBody == null || reportRequest.serializer == null)) {
                            // The finally block closes the buffered stream first, which flushes it
                            // into the raw stream, and closes both whether or not writing
                            // succeeds.
                            reportRequest.serializer.write(bufferedOutputStream, reportRequest.requestBody);
                        }
                    }
                } finally {
                    IoUtils.closeQuietly(bufferedOutputStream);
                    IoUtils.closeQuietly(outputStream);
                }
            }
            // getResponseCode sends the request if needed and blocks for the status; once it
            // returns, any pending timeout timer is stopped.
            this.responseCode = this.connection.getResponseCode();
            this.timeoutController.cancelTimer();
            // Each value of a multi-valued header becomes its own entry in responseHeaders.
            for (Map.Entry entry2 : this.connection.getHeaderFields().entrySet()) {
                Iterator it2 = ((List) entry2.getValue()).iterator();
                while (it2.hasNext()) {
                    this.responseHeaders.add((String) entry2.getKey(), (String) it2.next());
                }
            }
            // Only method codes 2 and 3 read a body; other methods end here with just the status
            // and headers.
            if (2 != this.method && 3 != this.method) {
                return;
            }
            if (this.cancelled) {
                return;
            }
            InputStream inputStream = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                // A 200 reads the normal stream; every other code, including other 2xx codes,
                // reads the error stream.
                if (this.responseCode == 200) {
                    inputStream = this.connection.getInputStream();
                } else {
                    inputStream = this.connection.getErrorStream();
                }
                bufferedInputStream = new BufferedInputStream(inputStream);
                if (this.reportSource != null && !isCancelled()) {
                    PatternIntroUnscrambleFragment reportRequest2 = this.reportSource.outer;
                    if (reportRequest2.deserializer != null) {
                        // The body is stored on the outer request, where deliverResult later reads
                        // it.
                        reportRequest2.responseBody = reportRequest2.deserializer.read(bufferedInputStream);
                    }
                }
            } finally {
                IoUtils.closeQuietly(bufferedInputStream);
                IoUtils.closeQuietly(inputStream);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            disconnect();
        }
    }

    /**
     * The disconnected flag turns repeat calls into no-ops; a null connection, left when
     * openConnection never ran, is skipped.
     */
    public final void disconnect() {
        if (!this.disconnected) {
            this.disconnected = true;
            HttpURLConnection httpURLConnection = this.connection;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
