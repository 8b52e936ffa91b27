/*
 * Holds a fixed integer type and count with a text label; the static factory takes its arguments
 * in a different order from the constructor.
 */
package galbetor;

public class LabeledValue {
    public final int type;
    public final int count;
    private String label;

    public LabeledValue(int type, String label, int count) {
        this.type = type;
        this.label = label;
        this.count = count;
    }

    public static LabeledValue of(int type, int count, String label) {
        return new LabeledValue(type, label, count);
    }

    public String getLabel() {
        return this.label;
    }
}
