/*
 * Maps a filter type to integer resource IDs for its title and its icon. Any type without its own
 * case falls to a shared default ID. BRIGHTNESS has its own title ID but gets the default icon.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import com.calculator.velrevel.soldemex.filter.MagiFilterType;

public final class FilterResources {

    public static final int getTitleRes(MagiFilterType type) {
        // A null type fails here with an error naming the parameter, instead of failing inside the
        // switch.
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case CONTRAST:
                return 2131951834;
            case SATURATION:
                return 2131951836;
            case COLOR_TEMPERATURE:
                return 2131951835;
            case BRIGHTNESS:
                return 2131951833;
            default:
                return 2131952783;
        }
    }

    public static final int getIconRes(MagiFilterType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case CONTRAST:
                return 2131232340;
            case SATURATION:
                return 2131232350;
            case COLOR_TEMPERATURE:
                return 2131232344;
            default:
                return 2131232334;
        }
    }
}
