package galbetor;

/**
 * A loaded ad of the chain as the listeners see it: one kind of AdObject, so it is passed where the
 * callbacks take an AdObject. Only subclasses are created.
 */
public abstract class AdRequestInfo implements AdObject {
    private String name;
    private String value;
    private String label;
    private String extra;
    private Integer count;

    public AdRequestInfo(String name, String value) {
        // The two-argument form leaves label, extra and count null.
        this(name, value, null, null, null);
    }

    public AdRequestInfo(String name, String value, String label, String extra, Integer weight) {

        this.name = name;
        this.value = value;
        this.label = label;
        this.extra = extra;
        // The weight argument is stored as count and read back through getCount, and it may be
        // null.
        this.count = weight;
    }

    public String getExtra() {
        return extra;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Integer getCount() {
        return count;
    }
}
