/*
 * Its only method never returns: it throws a new IncompatibleClassChangeError.
 */
package galbetor;

public abstract class ErrorFactory {
    public static IncompatibleClassChangeError incompatibleClassChangeError()
    {
        throw new IncompatibleClassChangeError();
    }
}
