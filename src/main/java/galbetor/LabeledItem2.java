/*
 * Records the last string and short written through ValueSink. getLabel returns that string, or
 * null before any putString.
 */
package galbetor;

/**
 * Paired value token with label and code.
 */
public class LabeledItem2 extends HeaderMap implements ValueSink {
    private String label;
    private short code;

    @Override
    public void putShort(short v) {
        this.code = v;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public void putString(String v) {
        this.label = v;
    }
}
