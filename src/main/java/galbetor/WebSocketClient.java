/*
 * Runs one WebSocket client connection on two threads and routes engine events to abstract
 * callbacks. connect() starts a thread that opens the socket, which is plain, proxied or
 * factory-made and wrapped in TLS for wss. That thread then hands the engine the opening handshake
 * and feeds it incoming bytes until the connection closes or the stream ends. Once setup succeeds,
 * a writer thread drains the engine's outgoing queue to the socket. When the final close callback
 * fires, the writer is interrupted, flushes what is still queued and closes the socket. Sends,
 * closes and state queries are delegated to the single WebSocketImpl engine, and closeBlocking
 * waits on a latch that the final close callback releases.
 */
package galbetor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.exceptions.InvalidHandshakeException;

public abstract class WebSocketClient extends WebSocketAdapter implements Runnable, WebSocketConnection {
    protected URI uri = null;
    /**
     * The single engine for this connection, built last in the constructor with this client as its
     * listener; the writer thread reads from its outQueue.
     */
    private WebSocketImpl engine = null;
    /**
     * Created or replaced in run(); a newly built plain socket is swapped for a TLS socket layered
     * over it when the scheme is wss.
     */
    private Socket socket = null;
    /**
     * When set, run() takes a fresh socket from it on every call and skips the built-in TLS
     * wrapping.
     */
    private SocketFactory socketFactory = null;
    /**
     * Set by connect() and cleared when run() finishes; while it is non-null, connect() refuses to
     * start again.
     */
    private Thread connectThread;
    /**
     * Non-null only while the writer thread runs; closeBlocking waits only when it is set.
     */
    private Thread writeThread;
    private Proxy proxy = Proxy.NO_PROXY;
    private OutputStream outputStream;
    /**
     * One-shot latches: connectLatch opens on open or on final close, closeLatch only on final
     * close.
     */
    private CountDownLatch connectLatch = new CountDownLatch(1);
    private CountDownLatch closeLatch = new CountDownLatch(1);
    /**
     * Milliseconds passed to Socket.connect, where 0 means waiting without a limit.
     */
    private int connectTimeout = 0;
    private HostResolver dnsResolver = null;
    private WebSocketDraft draft;
    /**
     * Stays null when no extra headers are given.
     */
    private Map<String, String> headers;

    public WebSocketClient(URI uri, WebSocketDraft draft) {
        this((URI)uri, draft, (Map)null, 0);
    }

    public WebSocketClient(URI uri, WebSocketDraft draft, Map<String, String> httpHeaders, int connectTimeout) {
        if (uri == null) {
            throw new IllegalArgumentException();
        } else if (draft == null) {
            throw new IllegalArgumentException("null as draft is permitted for `WebSocketServer` only!");
        } else {
            this.uri = uri;
            this.draft = draft;
            this.dnsResolver = new HostResolver() {
                public InetAddress resolve(URI uri) throws UnknownHostException {
                    return InetAddress.getByName(uri.getHost());
                }
            };
            if (httpHeaders != null) {
                // Case-insensitive ordering collapses keys that differ only by case into one
                // entry, and the entry putAll meets last is the one kept.
                this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                this.headers.putAll(httpHeaders);
            }

            this.connectTimeout = connectTimeout;
            this.setTcpNoDelay(false);
            this.setReuseAddr(false);
            this.engine = new WebSocketImpl(this, draft);
        }
    }

    /**
     * Uses the explicit URI port, otherwise the scheme default: a ws URI with no port gives 80 and
     * wss gives 443. Any other scheme without a port throws IllegalArgumentException.
     */
    private int getPort() {
        int port = uri.getPort();
        if (port == -1) {
            String scheme = uri.getScheme();
            if ("wss".equals(scheme)) {
                return 443;
            } else if ("ws".equals(scheme)) {
                return 80;
            } else {
                throw new IllegalArgumentException("unknown scheme: " + scheme);
            }
        } else {
            return port;
        }
    }

    /**
     * Body of the writer thread; copies queued outgoing buffers to the socket stream until it is
     * interrupted or a write fails.
     */
    private class WriteRunnable implements Runnable {
        private final WebSocketClient client;

        WriteRunnable(WebSocketClient client) {
            this.client = client;
        }

        /**
         * Closing the socket also makes a read blocked on the connect thread fail with an
         * IOException, which ends the read loop.
         */
        private void closeSocket() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ex) {
                onWebsocketError(client, ex);
            }
        }

        private void writeLoop() throws IOException {
            try {
                while (!Thread.interrupted()) {
                    // take() blocks until a buffer is queued; an interrupt while waiting lands in
                    // the catch below.
                    ByteBuffer buffer = engine.outQueue.take();
                    // Writes from array index 0 up to limit, so each buffer's bytes are taken from
                    // the start of its backing array.
                    outputStream.write(buffer.array(), 0, buffer.limit());
                    outputStream.flush();
                }
            } catch (InterruptedException e) {
                // Flush whatever is still queued before the thread exits.
                for (ByteBuffer buffer : engine.outQueue) {
                    outputStream.write(buffer.array(), 0, buffer.limit());
                    outputStream.flush();
                }

                // Restores the interrupt flag that the exception cleared.
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void run() {
            Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
            try {
                writeLoop();
            } catch (IOException ex) {
                handleIOException(ex);
            } finally {
                closeSocket();
                // Cleared last, so closeBlocking called after this point returns without waiting.
                writeThread = null;
            }
        }
    }

    @Override
    public void run() {
        InputStream inputStream;
        try {
            // Marks a socket built here, the only kind that is wrapped in TLS below.
            boolean isNewSocket = false;
            if (socketFactory != null) {
                socket = socketFactory.createSocket();
            } else if (socket == null) {
                socket = new Socket(proxy);
                isNewSocket = true;
            } else if (socket.isClosed()) {
                throw new IOException();
            }

            socket.setTcpNoDelay(isTcpNoDelay());
            socket.setReuseAddress(isReuseAddr());

            // Name resolution happens here, so a lookup failure also goes to the catch below.
            if (!socket.isConnected()) {
                InetSocketAddress addr = new InetSocketAddress(dnsResolver.resolve(uri), getPort());
                socket.connect(addr, connectTimeout);
            }

            // A socket that came from the factory is used as given, even for wss.
            if (isNewSocket && "wss".equals(uri.getScheme())) {
                // Null arguments to init select the default key managers, trust managers and
                // random source. autoClose true means closing the TLS socket also closes the plain
                // socket beneath it.
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                SSLSocketFactory factory = sslContext.getSocketFactory();
                socket = factory.createSocket(socket, uri.getHost(), getPort(), true);
            }

            // Covers both sockets wrapped above and TLS sockets from a factory; the default hook
            // turns on hostname checking.
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                SSLParameters sslParameters = sslSocket.getSSLParameters();
                configureSslParameters(sslParameters);
                sslSocket.setSSLParameters(sslParameters);
            }

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            sendHandshake();
        } catch (Exception ex) {
            onWebsocketError(engine, ex);
            engine.closeWith(-1, ex.getMessage());
            return;
        } catch (InternalError ex) {
            // Unwraps an IOException nested two causes deep in an InternalError from reflective
            // invocation; any other InternalError propagates.
            if (ex.getCause() instanceof InvocationTargetException && ex.getCause().getCause() instanceof IOException) {
                IOException ioException = (IOException) ex.getCause().getCause();
                onWebsocketError(engine, ioException);
                engine.closeWith(-1, ioException.getMessage());
                return;
            } else {
                throw ex;
            }
        }

        writeThread = new Thread(new WriteRunnable(this));
        writeThread.start();

        // One 16 KB buffer is reused for every read, so each wrapped slice is overwritten by the
        // next read.
        byte[] buffer = new byte[16384];
        try {
            // The loop ends at end of stream or on close.
            // End-of-stream handling runs in every case that does not throw.
            while (!isClosed()) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    engine.decode(ByteBuffer.wrap(buffer, 0, read));
                } else {
                    break;
                }
            }
            engine.handleEndOfStream();
        } catch (IOException ex) {
            handleIOException(ex);
        } catch (RuntimeException ex) {
            // A runtime failure while decoding is reported and closes the connection with code
            // 1006.
            onError(ex);
            engine.closeWith(1006, ex.getMessage());
        }

        connectThread = null;
    }

    /**
     * Only TLS errors reach onError. Other I/O errors, such as the socket being closed by the
     * writer during shutdown, end the connection quietly through the end-of-stream path.
     */
    private void handleIOException(IOException ex) {
        if (ex instanceof SSLException) {
            onError(ex);
        }
        engine.handleEndOfStream();
    }

    private void sendHandshake() throws InvalidHandshakeException {
        // Builds the request target from the raw path and query; an empty path becomes "/", so no
        // path with query a=1 yields "/?a=1".
        String host = uri.getRawPath();
        String query = uri.getRawQuery();
        String path;

        if (host == null || host.length() == 0) {
            path = "/";
        } else {
            path = host;
        }

        if (query != null) {
            path += "?" + query;
        }

        int port = getPort();
        // The port is left out of the Host value when it is 80 or 443, whatever the scheme: port
        // 8080 gives host:8080, while 443 gives just the host.
        host = uri.getHost() + (port != 80 && port != 443 ? ":" + port : "");

        ResourceDescriptorHolder handshake = new ResourceDescriptorHolder();
        handshake.setTitle(path);
        handshake.put("Host", host);

        // Custom headers are added after Host, in case-insensitive key order.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                handshake.put(header.getKey(), header.getValue());
            }
        }

        engine.startHandshake(handshake);
    }

    /**
     * Returns at once; connecting, the handshake and reading happen on the new thread, and results
     * arrive through the callbacks.
     */
    public void connect() {
        if (connectThread != null) {
            throw new IllegalStateException("WebSocketClient objects are not reuseable");
        } else {
            connectThread = new Thread(this);
            connectThread.setName("WebSocketConnectReadThread-" + connectThread.getId());
            connectThread.start();
        }
    }

    /**
     * Sends close code 1000 with an empty reason and blocks until the final close callback opens
     * closeLatch. It returns at once if no writer thread is running, and on interrupt it returns
     * early with the flag restored.
     */
    public void closeBlocking() {
        if (writeThread != null) {
            engine.closeWith(1000, "");
            try {
                closeLatch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean hasBufferedData() {
        return engine.hasBufferedData();
    }

    public InetSocketAddress getRemoteAddress() {
        return engine.getRemoteAddress();
    }

    public abstract void onMessage(String message);
    public abstract void onOpen(HandshakeData handshake);
    public abstract void onClose(int code, String reason, boolean remote);
    public abstract void onError(Exception ex);

    /**
     * Subclasses may override this to adjust TLS parameters; the default turns on HTTPS-style
     * hostname verification of the server certificate.
     */
    protected void configureSslParameters(SSLParameters sslParameters) {
        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
    }

    @Override
    public final void onWebsocketMessage(WebSocketConnection conn, String message) {
        onMessage(message);
    }

    @Override
    public final void onWebsocketOpen(WebSocketConnection conn, ContentSource handshake) {
        // The timer starts before the user callback, and connectLatch opens only after onOpen
        // returns.
        startConnectionLostTimer();
        onOpen((HandshakeData) handshake);
        connectLatch.countDown();
    }

    @Override
    public void onWebsocketClose(WebSocketConnection conn, int code, String reason) {
        onDisconnect(code, reason);
    }

    @Override
    public final void onWebsocketError(WebSocketConnection conn, Exception ex) {
        onError(ex);
    }

    @Override
    public final void onWebsocketCloseFinal(WebSocketConnection conn, int code, String reason, boolean remote) {
        // Interrupting the writer makes it flush queued output and close the socket. Both latches
        // open after onClose, so closeBlocking returns only once onClose has run.
        stopConnectionLostTimer();
        Thread thread = writeThread;
        if (thread != null) {
            thread.interrupt();
        }
        onClose(code, reason, remote);
        connectLatch.countDown();
        closeLatch.countDown();
    }

    @Override
    public final void onWebsocketMessageBinary(WebSocketConnection conn, ByteBuffer blob) {
        onMessageBinary(blob);
    }

    @Override
    public void closeWith(int code, String reason) {
        engine.closeWith(code, reason);
    }

    @Override
    public void send(String text) {
        engine.send(text);
    }

    @Override
    public void sendBytes(ByteBuffer bytes) {
        engine.sendBytes(bytes);
    }

    @Override
    public WebSocketDraft getDraft() {
        return draft;
    }

    @Override
    public boolean isClosed() {
        return engine.isClosed();
    }

    @Override
    protected Collection<WebSocketConnection> getConnections() {
        return Collections.singletonList(engine);
    }

    @Override
    public InetSocketAddress getRemoteSocketAddress(WebSocketConnection conn) {
        // Null until run() creates the socket.
        return socket != null ? (InetSocketAddress) socket.getRemoteSocketAddress() : null;
    }

    @Override
    public InetSocketAddress getLocalSocketAddress(WebSocketConnection conn) {
        return socket != null ? (InetSocketAddress) socket.getLocalSocketAddress() : null;
    }

    /**
     * No action is needed because the writer thread already moves queued output from
     * engine.outQueue to the socket.
     */
    @Override
    public final void onWritableByteChannelWriteDemand(WebSocketConnection conn) {
    }

    @Override
    public InetSocketAddress getRemoteSocketAddress() {
        return engine.getRemoteSocketAddress();
    }

    @Override
    public void setReadyState(int readyState) {
        engine.setReadyState(readyState);
    }

    public abstract void onMessageBinary(ByteBuffer bytes);

    @Override
    public void onWebsocketCloseInitiated(WebSocketConnection conn, int code, String reason, boolean remote) {
        onCloseInitiated(code, reason, remote);
    }

    @Override
    public void sendFrame(WebSocketFrame framedata) {
        engine.sendFrame(framedata);
    }

    @Override
    public void sendAll(Collection<WebSocketFrame> frames) {
        engine.sendAll(frames);
    }

    /**
     * A no-op hook reached through onWebsocketCloseInitiated.
     */
    public void onCloseInitiated(int code, String reason, boolean remote) {
    }

    /**
     * A no-op hook reached through onWebsocketClose.
     */
    public void onDisconnect(int code, String reason) {
    }
}
