/*
 * Shared base for WebSocket protocol drafts: it reads and writes the HTTP upgrade handshake and
 * leaves framing to subclasses. readLine and readStringLine pull CRLF-terminated lines from a
 * buffer. translateHandshake checks the first line, either as a client-side 101 response or as a
 * server-side GET request, then collects the header lines into a PairSink until a blank line
 * appears. createHandshakeBuffers does the reverse and writes a request or response plus an
 * optional body into one buffer. setRole must come before parseHandshake, because the role picks
 * which first line is expected.
 */
package galbetor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.java_websocket.enums.CloseHandshakeType;
import org.java_websocket.enums.HandshakeState;
import org.java_websocket.enums.Opcode;
import org.java_websocket.enums.Role;
import org.java_websocket.exceptions.IncompleteHandshakeException;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidHandshakeException;

/**
 * Base class for WebSocket protocol drafts.
 * <p>
 * Each draft implementation handles the framing and handshake requirements of a
 * specific protocol revision.
 */
public abstract class WebSocketDraft {
    /**
     * Decides in parseHandshake whether the incoming first line is a response (CLIENT) or a
     * request; null takes the request path.
     */
    protected Role role = null;

    protected Opcode opcode = null;

    /**
     * Copies bytes into a buffer sized to what remains until a CR LF pair is seen. It returns that
     * copy positioned at 0 with a limit just before the CR LF, so "ab\r\n" gives a 2-byte line.
     * With no CR LF, it moves buf back to where it started and returns null.
     */
    public static ByteBuffer readLine(ByteBuffer buf) {
        ByteBuffer sbuf = ByteBuffer.allocate(buf.remaining());
        byte prev;
        // Starting from a non-CR byte means a lone LF as the first byte never ends a line.
        byte cur = '0';
        while (buf.hasRemaining()) {
            prev = cur;
            cur = buf.get();
            sbuf.put(cur);
            if (prev == '\r' && cur == '\n') {
                ((Buffer) sbuf).limit(sbuf.position() - 2);
                ((Buffer) sbuf).position(0);
                return sbuf;
            }
        }
        // ensure that there wont be any bytes skipped
        ((Buffer) buf).position(buf.position() - sbuf.position());
        return null;
    }

    public static String readStringLine(ByteBuffer buf) {
        ByteBuffer b = readLine(buf);
        // The copy is heap-allocated starting at index 0, so decoding array bytes 0 to limit gives
        // exactly the line without CR LF.
        return b == null ? null : StringCodec.decode(b.array(), 0, b.limit());
    }

    private static PairSink parseResponseHandshake(
            String[] firstLineTokens, String handshakeLine)
            throws InvalidHandshakeException {
        if (!"101".equals(firstLineTokens[1])) {
            throw new InvalidHandshakeException(String.format(
                    "Invalid status code received: %s Status line: %s", firstLineTokens[1],
                    handshakeLine));
        }
        if (!"HTTP/1.1".equalsIgnoreCase(firstLineTokens[0])) {
            throw new InvalidHandshakeException(String.format(
                    "Invalid status line received: %s Status line: %s", firstLineTokens[0],
                    handshakeLine));
        }
        ValueSink handshake = new LabeledItem2();
        // Only reached once the code equals "101", so the parse cannot fail here.
        handshake.putShort(Short.parseShort(firstLineTokens[1]));
        handshake.putString(firstLineTokens[2]);
        return handshake;
    }

    public static PairSink translateHandshake(ByteBuffer buf, Role role)
            throws InvalidHandshakeException {

        PairSink handshake;
        String line = readStringLine(buf);
        if (line == null) {
            // An empty or unterminated first line reports the buffer capacity plus 128.
            throw new IncompleteHandshakeException(buf.capacity() + 128);
        }

        // A limit of 3 keeps the reason phrase whole: "HTTP/1.1 101 Switching Protocols" splits
        // into "HTTP/1.1", "101" and "Switching Protocols".
        String[] firstLineTokens = line.split(" ", 3);// eg. HTTP/1.1 101 Switching the Protocols
        if (firstLineTokens.length != 3) {
            throw new InvalidHandshakeException();
        }
        if (role == Role.CLIENT) {
            handshake = parseResponseHandshake(firstLineTokens, line);
        } else {
            handshake = parseRequestHandshake(firstLineTokens, line);
        }
        line = readStringLine(buf);
        // Headers end at the empty line that CR LF CR LF produces; splitting on the first colon
        // keeps colons inside values.
        while (line != null && line.length() > 0) {
            String[] pair = line.split(":", 2);
            if (pair.length != 2) {
                throw new InvalidHandshakeException("not an http header");
            }
            if (handshake.hasPath(pair[0])) {
                // A repeated header is joined to the earlier value with "; " after leading spaces
                // are stripped, so "X: a" then "X: b" store "a; b".
                handshake.accept(pair[0], handshake.getPath(pair[0]) + "; " + pair[1].replaceFirst("^ +", ""));
            } else {
                handshake.accept(pair[0], pair[1].replaceFirst("^ +", ""));
            }

            line = readStringLine(buf);
        }
        // Null means the buffer ran out before the blank line, so the headers are incomplete.
        if (line == null) {
            throw new IncompleteHandshakeException();
        }
        return handshake;
    }

    private static PairSink parseRequestHandshake(
            String[] firstLineTokens, String handshakeLine)
            throws InvalidHandshakeException {
        if (!"GET".equalsIgnoreCase(firstLineTokens[0])) {
            throw new InvalidHandshakeException(String.format(
                    "Invalid request method received: %s Status line: %s", firstLineTokens[0],
                    handshakeLine));
        }
        // In a request line the version is the third token, unlike a status line, where it is the
        // first.
        if (!"HTTP/1.1".equalsIgnoreCase(firstLineTokens[2])) {
            throw new InvalidHandshakeException(String.format(
                    "Invalid status line received: %s Status line: %s", firstLineTokens[2],
                    handshakeLine));
        }
        EditableLabel handshake = new EditableLabelImpl();
        // The middle token, the request target such as "/chat", becomes the label.
        handshake.setLabel(firstLineTokens[1]);
        return handshake;
    }

    public List createHandshake(ContentSource handshakedata) {
        // Always includes the body bytes when the data has any.
        return createHandshakeBuffers(handshakedata, true);
    }

    public abstract HandshakeState acceptHandshakeAsServer(LabeledItem3 handshakedata,
            LabeledItem response);

    public abstract HandshakeState acceptHandshakeAsClient(LabeledItem3 request);

    /**
     * Returns true if the Upgrade and Connection headers request a WebSocket upgrade.
     */
    protected boolean basicAccept(ContentSource handshakedata) {
        // Upgrade must equal "websocket" ignoring case, while Connection only has to contain
        // "upgrade", so "keep-alive, Upgrade" passes.
        return handshakedata.getPath("Upgrade").equalsIgnoreCase("websocket")
                && handshakedata.getPath("Connection").toLowerCase(Locale.ENGLISH).contains("upgrade");
    }

    public int checkAlloc(int bytecount) throws InvalidDataException {
        // Zero and positive counts are returned unchanged; only negative counts are rejected.
        if (bytecount < 0) {
            // 1002: protocol error close code
            throw new InvalidDataException(1002, "Negative count");
        }
        return bytecount;
    }

    public abstract ByteBuffer createBuffer(FrameContract frame);

    public abstract WebSocketDraft copyInstance();

    public abstract List createFrames(String text, boolean mask);

    public abstract List createFramesFromBuffer(ByteBuffer binary, boolean mask);

    public List createHandshakeBuffers(ContentSource handshakedata, boolean includeContent) {
        StringBuilder bui = new StringBuilder(100);
        // The data's type picks the first line: LabeledItem3 writes a GET request line,
        // LabeledItem writes a 101 status line, and anything else is refused.
        if (handshakedata instanceof LabeledItem3) {
            bui.append("GET ").append(((LabeledItem3) handshakedata).getLabel()).append(" HTTP/1.1");
        } else if (handshakedata instanceof LabeledItem) {
            bui.append("HTTP/1.1 101 ").append(((LabeledItem) handshakedata).getLabel());
        } else {
            throw new IllegalArgumentException("unknown role");
        }
        bui.append("\r\n");
        Iterator it = handshakedata.entries();
        while (it.hasNext()) {
            String fieldname = (String) it.next();
            String fieldvalue = handshakedata.getPath(fieldname);
            bui.append(fieldname).append(": ").append(fieldvalue).append("\r\n");
        }
        // The extra CR LF forms the blank line that ends the headers, which translateHandshake
        // stops on.
        bui.append("\r\n");
        byte[] httpheader = StringCodec.encode(bui.toString());
        byte[] content = includeContent ? handshakedata.getContent() : null;
        // Sized to exactly the header plus the body, so both puts fit with no room left over.
        ByteBuffer bytebuffer = ByteBuffer.allocate(
                (content == null ? 0 : content.length) + httpheader.length);
        bytebuffer.put(httpheader);
        if (content != null) {
            bytebuffer.put(content);
        }
        ((Buffer) bytebuffer).flip();
        // After flip the buffer reads from 0 through the last written byte; the whole handshake
        // goes out as one element.
        return Collections.singletonList(bytebuffer);
    }

    public abstract CloseHandshakeType getCloseHandshakeType();

    public Role getRole() {
        return role;
    }

    public abstract PairSink completeHandshake(LabeledItem3 handshakedata,
            ValueSink responsedata) throws InvalidHandshakeException;

    public abstract EditableLabel postProcessRequest(
            EditableLabel request);

    public abstract void processFrame(WebSocketEngine webSocketImpl, FrameContract frame)
            throws InvalidDataException;

    int getWebSocketVersion(ContentSource handshakedata) {
        String version = handshakedata.getPath("Sec-WebSocket-Version");
        if (version.length() > 0) {
            try {
                // Surrounding spaces are trimmed, so " 13 " gives 13; an empty value or a
                // non-number gives -1.
                return new Integer(version.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    public abstract void reset();

    public abstract List translateFrame(ByteBuffer buffer) throws InvalidDataException;

    public void setRole(Role role) {
        this.role = role;
    }

    public ContentSource parseHandshake(ByteBuffer handshakedata) throws InvalidHandshakeException {
        return translateHandshake(handshakedata, role);
    }

    @Override
    public String toString() {
        // Reports only the subclass's simple name, for example the concrete draft's class name.
        return this.getClass().getSimpleName();
    }
}
