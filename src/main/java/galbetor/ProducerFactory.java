/*
 * Holds one shared Factory that maps an integer type code to an AsyncTransformer<TaskModel>.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProducerFactory {
    public static final Factory FACTORY = new Factory(null);

    public final static class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker n) {
            this();
        }

        public final AsyncTransformer<TaskModel> createByType(int type) {
            if (type == 1) {
                return new StartAction2();
            }
            if (type == 3) {
                return new SuspendingCallWrapper();
            }
            // Types 1, 3, 4 and 5 each get their own transformer; any other value, including 0, 2
            // or a negative, falls back to AdapterLoaderBase.
            if (type != 4) {
                return type != 5 ? new AdapterLoaderBase() : new TypeFiveTaskTransformer();
            }
            return new UnitResultWrapper();
        }
    }
}
