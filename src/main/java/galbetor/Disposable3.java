/*
 * Closeable holder of a value with accept and dispose. disposeSafely simply calls dispose.
 */
package galbetor;

import java.io.Closeable;

public interface Disposable3 extends Closeable {

    void accept(Object obj);

    void dispose();

    Object value();

    public abstract class DisposableDefaults {
        public static void disposeSafely(Disposable3 disposable) {
            disposable.dispose();
        }
    }
}
