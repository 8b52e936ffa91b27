/*
 * Holds the protocol version number in a public, mutable static field.
 */
package galbetor;

public class ProtocolConstants {
    public static int CURRENT_VERSION = 1001;
}
