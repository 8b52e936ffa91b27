/*
 * An immutable value pairing a MagiFilterType with its display title and icon resource. Both are
 * looked up once through FilterResources when constructed, and the title is resolved to text with
 * the application context. Equality and hash code depend only on the type.
 */
package galbetor;

import android.content.Context;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.soldemex.filter.MagiFilterType;

public final class AdjustInfo {
    private final int filterId;
    private final String filterName;
    private final MagiFilterType type;
    public AdjustInfo(MagiFilterType type) {
        super();
        this.type = type;

        // The application context must already be available, because the title string is resolved
        // right away.
        Context appContext = VelreVelApplication.Companion.getAppContext();
        String string = appContext.getString(FilterResources.getTitleRes(type));
        this.filterName = string;

        // filterId holds the icon resource ID returned by FilterResources.
        this.filterId = FilterResources.getIconRes(type);
    }

    public int getFilterId() {
        return this.filterId;
    }

    public String getFilterName2() {
        return this.filterName;
    }

    public MagiFilterType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdjustInfo)) {
            return false;
        } else {
            // Title and icon are ignored, since both are derived from the type.
            return this.type == ((AdjustInfo) other).type;
        }
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        return "AdjustInfo(type=" + this.type + ')';
    }
}
