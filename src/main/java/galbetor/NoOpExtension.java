package galbetor;

import org.java_websocket.exceptions.InvalidFrameException;

/**
 * Extension that leaves frames unchanged and rejects frames with reserved bits set.
 */
public class NoOpExtension implements DraftHandler {
    /**
     * Returns a new instance of this extension.
     */
    @Override public DraftHandler copy () {
        // The class has no fields, so a fresh instance is equivalent to this one.
        return new NoOpExtension();
    }

    /**
     * Leaves the incoming frame unchanged.
     *
     * @param inputFrame the frame to be processed
     */
    @Override public void acceptFrame ( FrameContract inputFrame ) {

    }

    /**
     * Leaves the outgoing frame unchanged.
     *
     * @param inputFrame  the unprocessed frame
     */
    @Override public void createFrame ( FrameContract inputFrame ) {

    }

    /**
     * Rejects frames that have any of the reserved bits set.
     *
     * @param inputFrame the frame to be checked
     * @throws InvalidFrameException if RSV1, RSV2 or RSV3 is set
     */
    @Override public void validateFrame ( FrameContract inputFrame ) throws InvalidFrameException {
        // RFC 6455 requires the reserved bits to be zero unless an extension defines them, and
        // this one defines none.
        if (inputFrame.isRsv1() || inputFrame.isRsv2() || inputFrame.isRsv3()) {
            throw new InvalidFrameException("bad rsv RSV1: " + inputFrame.isRsv1() + " RSV2: " + inputFrame.isRsv2() + " RSV3: "
                    + inputFrame.isRsv3());
        }
    }

    /**
     * Accepts every offered extension identifier.
     *
     * @param ext the offered extension by the server
     * @return always true
     */
    @Override public boolean acceptsHandshake ( String ext ) {
        return true;
    }

    /**
     * Accepts every offered protocol identifier.
     *
     * @param protocol the offered protocol by the server
     * @return always true
     */
    @Override public boolean acceptsProtocol ( String protocol ) {
        return true;
    }

    /**
     * Nothing to reset, since the extension keeps no state.
     */
    @Override
    public void reset() {
    }

    /**
     * Returns an empty handshake value.
     */
    @Override public String getHandshakeRequest() {
        return "";
    }

    /**
     * Returns the simple class name of this extension.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override public boolean equals( Object o ) {
        // All instances are equal because the class has no fields; hashCode stays consistent by
        // using the class hash.
        return this == o || o != null && getClass() == o.getClass();
    }

    @Override public int hashCode() {
        return getClass().hashCode();
    }

    @Override public String getProtocolName() {
        return "";
    }

}
