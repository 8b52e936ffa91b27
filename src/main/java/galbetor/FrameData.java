/*
 * Base WebSocket frame model holding the opcode, the payload and the FIN, mask and RSV1 to RSV3
 * bits. fromOpcode maps an Opcode to a concrete frame subclass, and each subclass supplies
 * validate. equals, hashCode and toString cover the header fields and the payload. A new frame
 * starts final and unmasked, with all RSV bits clear and an empty payload.
 */
package galbetor;

import java.nio.ByteBuffer;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;

public abstract class FrameData implements FrameContract {
    private Opcode opcode;
    private ByteBuffer payload;
    private boolean fin;
    private boolean transferMasked;
    private boolean rsv1;
    private boolean rsv2;
    private boolean rsv3;

    public FrameData(Opcode opcode) {
        this.opcode = opcode;
        this.payload = EmptyByteBuffers.emptyBuffer();
        this.fin = true;
        this.transferMasked = false;
        this.rsv1 = false;
        this.rsv2 = false;
        this.rsv3 = false;
    }

    /**
     * Each call creates a new frame that the caller may mutate. A null opcode, or any opcode
     * without a case below, raises IllegalArgumentException instead of returning null.
     */
    public static FrameData fromOpcode(Opcode opcode) {
        if (opcode == null) {
            throw new IllegalArgumentException("Supplied opcode cannot be null");
        } else {
            switch (opcode) {
                case PING:
                    return new PingFrame();
                case PONG:
                    return new PongFrame();
                case TEXT:
                    return new TextFrame();
                case BINARY:
                    return new BinaryFrame();
                case CLOSING:
                    return new CloseFrame();
                case CONTINUOUS:
                    return new ContinuousFrame();
                default:
                    throw new IllegalArgumentException("Supplied opcode is invalid");
            }
        }
    }

    public void setFin(boolean fin) {
        this.fin = fin;
    }

    @Override
    public ByteBuffer getPayloadData() {
        return this.payload;
    }

    @Override
    public boolean isRsv1() {
        return this.rsv1;
    }

    @Override
    public boolean isRsv2() {
        return this.rsv2;
    }

    @Override
    public Opcode getOpcode() {
        return this.opcode;
    }

    @Override
    public boolean isFin() {
        return this.fin;
    }

    @Override
    public boolean isRsv3() {
        return this.rsv3;
    }

    /**
     * Subclasses decide what makes their frame invalid and signal it with InvalidDataException.
     */
    public abstract void validate() throws InvalidDataException;

    /**
     * Stores the buffer reference itself, not a copy, so later changes to that buffer show through
     * getPayloadData, equals and hashCode.
     */
    public void setPayload(ByteBuffer payload) {
        this.payload = payload;
    }

    public void setRsv1(boolean rsv1) {
        this.rsv1 = rsv1;
    }

    public void setRsv2(boolean rsv2) {
        this.rsv2 = rsv2;
    }

    public void setTransferMasked(boolean transferMasked) {
        this.transferMasked = transferMasked;
    }

    public void setRsv3(boolean rsv3) {
        this.rsv3 = rsv3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            FrameData other = (FrameData) o;
            if (this.fin != other.fin) {
                return false;
            } else if (this.transferMasked != other.transferMasked) {
                return false;
            } else if (this.rsv1 != other.rsv1) {
                return false;
            } else if (this.rsv2 != other.rsv2) {
                return false;
            } else if (this.rsv3 != other.rsv3) {
                return false;
            } else if (this.opcode != other.opcode) {
                return false;
            } else {
                ByteBuffer buffer = this.payload;
                ByteBuffer otherBuffer = other.payload;
                // ByteBuffer.equals compares only the bytes from position to limit, so two frames
                // whose buffers hold the same bytes but sit at different positions can compare
                // unequal.
                if (buffer != null) {
                    return buffer.equals(otherBuffer);
                } else {
                    return otherBuffer == null;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Folds fin, opcode, payload, mask, rsv1, rsv2 and rsv3 in that order with multiplier 31,
     * covering the same fields that equals compares; a null payload contributes 0. Example: with
     * fin true, opcode hash h and every other part 0, the result is (31+h)*31^5, with int
     * arithmetic wrapping silently on overflow.
     */
    @Override
    public int hashCode() {
        int result = this.fin ? 1 : 0;
        int opcodeHash = this.opcode.hashCode();
        byte prime = 31;
        result = (result * prime + opcodeHash) * prime;
        ByteBuffer buffer = this.payload;
        int part;
        if (buffer != null) {
            part = buffer.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * prime;
        if (this.transferMasked) {
            part = 1;
        } else {
            part = 0;
        }

        result = (result + part) * prime;
        if (this.rsv1) {
            part = 1;
        } else {
            part = 0;
        }

        result = (result + part) * prime;
        if (this.rsv2) {
            part = 1;
        } else {
            part = 0;
        }

        part = (result + part) * prime;
        return this.rsv3 ? part + 1 : part;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Framedata{ optcode:");
        builder.append(this.getOpcode());
        builder.append(", fin:");
        builder.append(this.isFin());
        builder.append(", rsv1:");
        builder.append(this.isRsv1());
        builder.append(", rsv2:");
        builder.append(this.isRsv2());
        builder.append(", rsv3:");
        builder.append(this.isRsv3());
        builder.append(", payloadlength:[pos:");
        builder.append(this.payload.position());
        builder.append(", len:");
        builder.append(this.payload.remaining());
        builder.append("], payload:");
        String payloadText;
        // Payloads with more than 1000 remaining bytes are summarized. Shorter payloads are shown
        // by decoding the buffer's whole backing array with the default charset.
        if (this.payload.remaining() > 1000) {
            payloadText = "(too big to display)";
        } else {
            payloadText = new String(this.payload.array());
        }

        builder.append(payloadText);
        builder.append('}');
        return builder.toString();
    }
}
