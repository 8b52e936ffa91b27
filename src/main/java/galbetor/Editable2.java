package galbetor;

/**
 * Handshake fields that can be written: a name and its value, read back through ContentSource.
 */
public interface Editable2 extends ContentSource {
    void accept(String name, String value);
}
