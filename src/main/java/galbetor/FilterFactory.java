/*
 * Maps a MagiFilterType to a new GL filter program: BEAUTY gets a BeautyFilter built with the
 * back-camera flag, and ADJUST gets an AdjustFilter built with fixed arguments.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.calculator.velrevel.soldemex.filter.MagiFilterType;

public final class FilterFactory {
    public static final FilterFactory INSTANCE = new FilterFactory();

    private FilterFactory() {}

    public static GlFilterProgram createFilter(MagiFilterType type, boolean isBackCamera) {
        GlFilterProgram glProgram = null;
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case BEAUTY:
                glProgram = new BeautyFilter(isBackCamera);
                break;
            case ADJUST:
                glProgram = new AdjustFilter(0.0F, 0.0F, 0.0F, 7, null);
                break;
        }

        // Any other type matches no case, so the caller receives null and must handle it.
        return glProgram;
    }
}
