/*
 * Holds an editable label that starts as "*", stores any non-null value it is given, and rejects
 * null with an IllegalArgumentException.
 */
package galbetor;

public class HttpResourceDescriptor extends HeaderMap implements EditableLabel {
    private String accept = "*";

    @Override
    public void setLabel(String label) {
        if (label != null) {
            this.accept = label;
            return;
        }
        throw new IllegalArgumentException("http resource descriptor must not be null");
    }

    @Override
    public String getLabel() {
        return this.accept;
    }
}
