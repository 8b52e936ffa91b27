/*
 * Adds short and string setters on top of TrackingListener and HandshakeData.
 */
package galbetor;

public interface ValueSetter extends TrackingListener, HandshakeData {
    void setShortValue(short s);

    void setStringValue(String str);
}
