/*
 * Builds a one-line text that names a file, optionally a second file and a message, for use in
 * file error messages.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileMessages {
    public static final String describe(File file, File other, String message) {
        return buildDescription(file, other, message);
    }

    /**
     * Each part after the first file is added only when it is non-null. For example, "a.txt",
     * "b.txt" and "exists" give "a.txt -> b.txt: exists", and with both optional parts null the
     * result is just "a.txt".
     */
    private static final String buildDescription(File file, File other, String message) {
        StringBuilder sb = new StringBuilder(file.toString());
        if (other != null) {
            sb.append(" -> " + other);
        }
        if (message != null) {
            sb.append(": " + message);
        }
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "sb.toString()");
        return description;
    }
}
