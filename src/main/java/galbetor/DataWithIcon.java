/*
 * Pairs a data value of any type with an icon string and exposes both read-only through
 * IconHolder.
 */
package galbetor;

public final class DataWithIcon<T> implements IconHolder<T> {
    private T data;
    private String icon;

    public DataWithIcon(T data, String icon) {
        this.data = data;
        this.icon = icon;
    }

    // Default-argument constructor: bit 2 of the mask leaves the icon unset.
    public DataWithIcon(Object data, String icon, int mask, ReservedSlot80 marker) {
        // The data argument is cast to T without a check; mask 3 has bit 2 set and gives a null
        // icon, while mask 1 keeps it.
        this((T) data, (mask & 2) != 0 ? null : icon);
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getIcon() {
        return icon;
    }
}
