/*
 * Initializes j4 by reading its static field, and wrap returns a_4.a applied to the given Z6.
 */
package galbetor;

import com.ironsource.Z6;

public abstract class SourceWrapperFactory
{
    static {
        com.ironsource.j4.c companion = com.ironsource.j4.a_4;
    }

    public static com.ironsource.j4 wrap(final Z6 z6) {
        return com.ironsource.j4.a_4.a(z6);
    }
}
