/*
 * An iu0 implementation whose emit always throws the stored throwable unchecked through
 * sneakyThrow, checked ones included; a null throwable makes the throw raise NullPointerException.
 */
package galbetor;

public final class ThrowingCollector implements iu0<Object> {
    public Throwable throwable;

    @Override
    public Object emit(Object value, final a30<? super p14> continuation) {
        throw sneakyThrow(throwable);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
