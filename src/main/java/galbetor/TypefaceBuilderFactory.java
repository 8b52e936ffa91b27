/*
 * Creates a Typeface.Builder that reads font data from an open file descriptor; building the
 * Typeface is left to the caller.
 */
package galbetor;

import android.graphics.Typeface;

import java.io.FileDescriptor;

public abstract class TypefaceBuilderFactory {

    public static Typeface.Builder createTypefaceBuilder(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }
}
