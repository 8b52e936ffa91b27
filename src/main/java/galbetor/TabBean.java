/*
 * Immutable pair of int values, text and icon, for one tab, with equality over both fields.
 */
package galbetor;

public final class TabBean {
    private final int text;
    private final int icon;

    public TabBean(int i, int i2) {
        this.text = i;
        this.icon = i2;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabBean)) {
            return false;
        }
        TabBean tabBean = (TabBean) obj;
        return this.text == tabBean.text && this.icon == tabBean.icon;
    }

    @Override
    public int hashCode() {
        // Combines fields as text*31+icon; text 2 and icon 5 give 67, the same hash as text 1 and
        // icon 36.
        return (this.text * 31) + this.icon;
    }

    @Override
    public String toString() {
        return "TabBean(text=" + this.text + ", icon=" + this.icon + ")";
    }
}
