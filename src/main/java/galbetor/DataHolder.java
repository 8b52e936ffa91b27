/*
 * Pairs a data value with an optional icon string and returns both unchanged through IconSource.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataHolder<T> implements IconSource<T> {
    private T data;
    private String icon;

    public DataHolder(T data, String icon) {
        this.data = data;
        this.icon = icon;
    }

    @Override
    public T getData() {
        return this.data;
    }

    @Override
    public String getIcon() {
        return this.icon;
    }

    // Bit 2 of the mask means the icon was omitted.
    public DataHolder(Object data, String icon, int mask, DefaultConstructorMarker marker) {
        // Worked masks: with 3, 3 & 2 is 2, so the icon becomes null; with 1, 1 & 2 is 0, so the
        // icon is kept.
        this((T) data, (mask & 2) != 0 ? null : icon);
    }
}
