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
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.exceptions.InvalidHandshakeException;

/**
 * A subclass must implement at least onOpen, onClose, onError and onMessage to be
 * useful. At runtime the user is expected to establish a connection via
 * {@link #connect()}, then receive events like onMessage via the overloaded
 * methods and to {@link #send(String)} data to the server.
 */
public abstract class AbstractWebSocketClient extends ConnectionLostChecker implements Runnable, WebSocketConnection {

    protected URI uri = null;

    private WebSocketDraft draft;
    private Map headers;

    private WebSocketEngine engine = null;
    private Socket socket = null;
    private SocketFactory socketFactory = null;

    private Proxy proxy = Proxy.NO_PROXY;

    /**
     * openLatch is also counted down on close, so a waiter is released even if the connection
     * never opens.
     */
    private CountDownLatch openLatch = new CountDownLatch(1);
    private CountDownLatch closeLatch = new CountDownLatch(1);

    /**
     * A timeout of 0 makes Socket.connect wait with no limit.
     */
    private int connectTimeout = 0;
    private Thread connectThread;
    /**
     * This field holds the thread that runs WriteLoop. Closing and close() both depend on it.
     */
    private Thread readThread;

    /**
     * Resolves the ip addresses of the host passed in the connect uri.
     * Per default a resolver using {@link InetAddress} is used.
     */
    private HostResolver addressResolver = null;
    private OutputStream outputStream;

    /**
     * Class constructor: Use the specified URI and the specified draft.
     *
     * @param serverUri  the specified URI to connect to
     * @param protocolDraft the specified {@link WebSocketDraft}
     */
    public AbstractWebSocketClient(URI serverUri, WebSocketDraft protocolDraft) {
        this(serverUri, protocolDraft, null, 0);
    }

    /**
     * Class constructor: Use the specified URI and the specified draft.
     *
     * @param serverUri      the specified URI to connect to
     * @param protocolDraft     the specified {@link WebSocketDraft}
     * @param customHeaders  the custom headers specified for the websocket handshake
     * @param connectTimeout the specified connection timeout
     */
    public AbstractWebSocketClient(URI serverUri, WebSocketDraft protocolDraft, Map customHeaders, int connectTimeout) {
        if (serverUri == null) {
            throw new IllegalArgumentException();
        } else if (protocolDraft == null) {
            throw new IllegalArgumentException("null as draft is permitted for `WebSocketServer` only!");
        }
        this.uri = serverUri;
        this.draft = protocolDraft;
        // The host is resolved when run executes on the connect thread, not in this constructor.
        this.addressResolver = new HostResolver() {

            @Override
            public InetAddress resolve(URI uri) throws UnknownHostException {
                return InetAddress.getByName(uri.getHost());
            }
        };
        // Keys that differ only by case collapse into one entry. A null map leaves headers null,
        // so the handshake sends only Host.
        if (customHeaders != null) {
            headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(customHeaders);
        }
        this.connectTimeout = connectTimeout;
        // These two flags are read later in run as TCP_NODELAY and SO_REUSEADDR.
        setConnectionOpen(false);
        setLostConnection(false);
        engine = new WebSocketEngine(this, protocolDraft);
    }

    private class WriteLoop implements Runnable {

        private final AbstractWebSocketClient client;

        WriteLoop(AbstractWebSocketClient wsc) {
            this.client = wsc;
        }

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
                    // take blocks until a frame is queued. Each buffer must be array-backed with
                    // its data starting at index 0 of the array, because only up to limit is
                    // written.
                    ByteBuffer buffer = (ByteBuffer) engine.outQueue.take();
                    outputStream.write(buffer.array(), 0, buffer.limit());
                    outputStream.flush();
                }
            } catch (InterruptedException ex) {
                // On interrupt, the frames still queued are written before the thread exits. The
                // interrupt flag is then restored.
                for (ByteBuffer buffer : (BlockingQueue<ByteBuffer>) engine.outQueue) {
                    outputStream.write(buffer.array(), 0, buffer.limit());
                    outputStream.flush();
                }
                Thread.currentThread().interrupt();
            }
        }

        /**
         * The socket is always closed and readThread cleared on exit, so a later close() does
         * nothing.
         */
        @Override
        public void run() {
            Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
            try {
                writeLoop();
            } catch (IOException e) {
                handleIOException(e);
            } finally {
                closeSocket();
                readThread = null;
            }
        }
    }

    private int getPort() {
        int port = uri.getPort();
        // A port of -1 means the URI gives none. For example, wss gets 443 and ws gets 80, while
        // any other scheme throws.
        if (port == -1) {
            String scheme = uri.getScheme();
            if ("wss".equals(scheme)) {
                return 443;
            } else if ("ws".equals(scheme)) {
                return 80;
            } else {
                throw new IllegalArgumentException("unknown scheme: " + scheme);
            }
        }
        return port;
    }

    private void handleIOException(IOException e) {
        // Only TLS errors reach onError. Other I/O errors just end the stream.
        if (e instanceof SSLException) {
            onError(e);
        }
        engine.endOfStream();
    }

    private void sendHandshake() throws InvalidHandshakeException {
        String path;
        String part1 = uri.getRawPath();
        String part2 = uri.getRawQuery();
        if (part1 == null || part1.length() == 0) {
            path = "/";
        } else {
            path = part1;
        }
        if (part2 != null) {
            path += '?' + part2;
        }
        int port = getPort();
        String host = uri.getHost() + ((port != 80 && port != 443) ? ":" + port : "");
        HttpResourceDescriptor handshake = new HttpResourceDescriptor();
        handshake.setLabel(path);
        handshake.put("Host", host);
        // Custom headers are added after Host.
        if (headers != null) {
            for (Map.Entry kv : (Set<Map.Entry>) headers.entrySet()) {
                handshake.put((String) kv.getKey(), (String) kv.getValue());
            }
        }
        engine.startHandshake(handshake);
    }

    @Override
    public void onWebsocketClosing(WebSocketConnection ws, int code, String reason) {
        onClosedHook(code, reason);
    }

    @Override
    public final void onWebsocketError(WebSocketConnection conn, Exception ex) {
        onError(ex);
    }

    /**
     * Sends <var>text</var> to the connected websocket server.
     *
     * @param text The string which will be transmitted.
     */
    @Override
    public void send(String text) {
        engine.send(text);
    }

    /**
     * Sends data to the connected websocket server.
     *
     * @param frame The data to send.
     */
    @Override
    public void sendFrame(FrameContract frame) {
        engine.sendFrame(frame);
    }

    @Override
    public final void onWebsocketOpen(WebSocketConnection conn, ContentSource d) {
        // The lost-connection timer starts before onOpen. The latch is released only after onOpen
        // returns.
        startConnectionLostTimer();
        onOpen((LabeledItem) d);
        openLatch.countDown();
    }

    @Override
    public final void onWebsocketBinary(WebSocketConnection conn, ByteBuffer blob) {
        onMessageBinary(blob);
    }

    @Override
    public InetSocketAddress getRemoteAddress() {
        return engine.getRemoteAddress();
    }

    @Override
    public final void onWebsocketMessage(WebSocketConnection conn, String message) {
        onMessage(message);
    }

    @Override
    public WebSocketDraft getReadyState() {
        return this.draft;
    }

    @Override
    public void sendAll(Collection frames) {
        engine.sendAll(frames);
    }

    @Override
    public InetSocketAddress getLocalAddress(WebSocketConnection conn) {
        return socket != null ? (InetSocketAddress) socket.getRemoteSocketAddress() : null;
    }

    /**
     * Sends binary data to the connected websocket server.
     *
     * @param bytes The binary data to send
     */
    @Override
    public void sendBinary(ByteBuffer bytes) {
        engine.sendBinary(bytes);
    }

    @Override
    public void closeWithCode(int code) {
        engine.closeWithCode(code);
    }


    @Override
    public final void onWebsocketClosed(WebSocketConnection ws, int code, String reason, boolean remote) {
        // The timer stops first. The interrupt makes the writer drain its queue and exit.
        stopConnectionLostTimer();

        if (readThread != null) {
            readThread.interrupt();
        }
        onClose(code, reason, remote);
        openLatch.countDown();
        closeLatch.countDown();
    }

    @Override
    public void onWebsocketRemoteClose(WebSocketConnection ws, int code, String reason, boolean remote) {
        onRemoteClose(code, reason, remote);
    }

    @Override
    public final void onWebsocketPing(WebSocketConnection conn) {

    }

    @Override
    public InetSocketAddress getConnectionLocalAddress(WebSocketConnection conn) {
        return this.socket != null ? (InetSocketAddress) this.socket.getLocalSocketAddress() : null;
    }

    /**
     * Closes the connection with the given code and message.
     */
    @Override
    public void closeWithReason(int code, String message) {
        engine.closeWithReason(code, message);
    }

    @Override
    protected Collection getConnections() {
        return Collections.singletonList(engine);
    }

    /**
     * Calls subclass' implementation of <var>onMessage</var>.
     *
     * @param message The UTF-8 decoded message that was received.
     */
    public abstract void onMessage(String message);

    /**
     * Calls subclass' implementation of <var>onMessage</var>.
     *
     * @param message The binary message that was received.
     */
    public abstract void onMessageBinary(ByteBuffer message);

    /**
     * Starts a connection attempt to the websocket server.
     */
    public void connect() {
        // connectThread is cleared only when run reaches its end. After a failed setup it stays
        // set, and later calls throw.
        if (connectThread != null) {
            throw new IllegalStateException("WebSocketClient objects are not reuseable");
        }
        connectThread = new Thread(this);
        connectThread.setName("WebSocketConnectReadThread-" + connectThread.getId());
        connectThread.start();
    }

    /**
     * Initiates the websocket close handshake. This method does not block.
     */
    public void close() {
        // This does nothing before the writer thread starts or after it ends.
        if (readThread != null) {
            engine.closeWithCode(1000);
        }
    }

    /**
     * Returns whether or not the underlying engine is flushing.
     *
     * @return whether we are flushing the underlying Websocket buffer
     */
    public boolean isFlushing() {
        return engine.isFlushing();
    }

    /**
     * Check if the client did close
     *
     * @return state of client
     */
    @Override
    public boolean isClosed() {
        return engine.isClosed();
    }

    public InetSocketAddress getLocalSocketAddress() {
        return engine.getLocalSocketAddress();
    }

    /**
     * Triggered on connection close by this client. This method is intended to be overridden.
     */
    public abstract void onClose(int code, String reason, boolean remote);

    /**
     * Triggered on connection close by the server. Intended to be overridden.
     */
    public void onRemoteClose(int code, String reason, boolean remote) {

    }

    /**
     * Triggered by exceptions. Intended to be overridden.
     */
    public abstract void onError(Exception ex);

    /**
     * Triggered on connection open by this client. Intended to be overridden.
     */
    public abstract void onOpen(LabeledItem handshakedata);

    protected void configureSsl(SSLParameters sslParameters) {
        // With HTTPS endpoint identification, the TLS handshake checks the server certificate
        // against the host name.
        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
    }

    protected void onClosedHook(int code, String reason) {

    }

    @Override
    public void run() {
        InputStream inputStream;
        try {
            boolean isNewSocket = false;
            // A socketFactory wins. Otherwise a new proxied socket is made, or a preset socket is
            // reused unless it is closed.
            if (socketFactory != null) {
                socket = socketFactory.createSocket();
            } else if (socket == null) {
                socket = new Socket(proxy);
                isNewSocket = true;
            } else if (socket.isClosed()) {
                throw new IOException();
            }

            socket.setTcpNoDelay(getConnectionOpen());
            socket.setReuseAddress(getLostConnection());

            // A preset socket that is already connected skips resolution and connect.
            if (!socket.isConnected()) {
                InetSocketAddress addr = new InetSocketAddress(addressResolver.resolve(uri), getPort());
                socket.connect(addr, connectTimeout);
            }

            // if the socket is set by others we don't apply any TLS wrapper
            if (isNewSocket && "wss".equals(uri.getScheme())) {
                // init with nulls uses the default key and trust managers. The wrapped socket
                // closes the underlying one when it is closed.
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                SSLSocketFactory factory = sslContext.getSocketFactory();
                socket = factory.createSocket(socket, uri.getHost(), getPort(), true);
            }

            // configureSsl applies to any SSL socket, including one made by the factory.
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                SSLParameters sslParameters = sslSocket.getSSLParameters();
                configureSsl(sslParameters);
                sslSocket.setSSLParameters(sslParameters);
            }

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            sendHandshake();
        } catch (Exception e) {
            // A setup failure closes the engine with -1 and returns without starting the writer.
            onWebsocketError(engine, e);
            engine.closeWithReason(-1, e.getMessage());
            return;
        } catch (InternalError e) {
            // An InternalError that wraps an IOException is handled like a setup failure. Any
            // other InternalError is rethrown.
            if (e.getCause() instanceof InvocationTargetException && e.getCause().getCause() instanceof IOException) {
                IOException cause = (IOException) e.getCause().getCause();
                onWebsocketError(engine, cause);
                engine.closeWithReason(-1, cause.getMessage());
                return;
            }
            throw e;
        }
        readThread = new Thread(new WriteLoop(AbstractWebSocketClient.this));
        readThread.start();
        // The one buffer is reused for every read, so decode must consume the data before the next
        // read overwrites it.
        byte[] rawbuffer = new byte[16384];
        int readBytes;

        try {
            // The loop ends when the engine is flushing or closed, or when read returns -1.
            while (!isFlushing() && !isClosed()) {
                if ((readBytes = inputStream.read(rawbuffer)) == -1) {
                    break;
                }
                engine.decode(ByteBuffer.wrap(rawbuffer, 0, readBytes));
            }
            engine.endOfStream();
        } catch (IOException ex) {
            handleIOException(ex);
        } catch (RuntimeException ex) {
            onError(ex);
            // A runtime error while decoding closes with 1006 after onError.
            engine.closeWithReason(1006, ex.getMessage());
        }
        connectThread = null;
    }
}
