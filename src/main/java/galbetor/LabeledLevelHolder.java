/*
 * Stores a short level and a string label set through ValueSetter; only the label is read back
 * here, through getLabel.
 */
package galbetor;

public class LabeledLevelHolder extends HeaderStore implements ValueSetter {
    private short level;
    private String label;

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public void setShortValue(short value) {
        this.level = value;
    }

    @Override
    public void setStringValue(String value) {
        this.label = value;
    }
}
