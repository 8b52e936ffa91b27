/*
 * Immutable pair of an integer code and a nullable message, both set once at construction.
 */
package galbetor;

import androidx.annotation.Nullable;

public final class StatusInfo {
    private final int code;

    @Nullable
    private final String message;

    public StatusInfo(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }
}
