/*
 * Immutable record of one match: a start and end position, the matched data string and a
 * MatcherInfoType. The constructor rejects a null data or type. The Companion holds nothing and
 * only exists as a static instance.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
import com.calculator.velrevel.note.utils.matcher.MatcherInfoType;

public final class MatcherInfo {
    private final int start;
    private final int end;
    private final String data;
    private final MatcherInfoType type;
    public static final MatcherInfo.Companion Companion = new MatcherInfo.Companion((ReservedSlot80)null);


    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }

    public final String getData() {
        return this.data;
    }

    public final MatcherInfoType getType() {
        return this.type;
    }

    /**
     * No order between start and end is enforced; both are stored as given.
     */
    public MatcherInfo(int start, int end, String data, MatcherInfoType type) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(type, "type");

        this.start = start;
        this.end = end;
        this.data = data;
        this.type = type;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }
    }
}
