/*
 * Immutable value holding a base URL with height and width kept as strings, all three required to
 * be non-null. Equality and hashing use all three fields, but getters are only provided for
 * baseUrl and height.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Representation {
    private final String baseUrl;
    private final String height;
    private final String width;

    /**
     * Every argument is checked for null before it is stored, so hashCode and toString can
     * dereference the fields without guards.
     */
    public Representation(@NonNull String baseUrl, @NonNull String height, @NonNull String width) {
        NullChecks.checkNotNullParameter(baseUrl, "baseUrl");
        NullChecks.checkNotNullParameter(height, "height");
        NullChecks.checkNotNullParameter(width, "width");
        this.baseUrl = baseUrl;
        this.height = height;
        this.width = width;
    }

    @NonNull
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @NonNull
    public final String getHeight() {
        return this.height;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Representation)) {
            return false;
        } else {
            Representation representation = (Representation)other;
            if (!NullChecks.areEqual(this.baseUrl, representation.baseUrl)) {
                return false;
            } else if (!NullChecks.areEqual(this.height, representation.height)) {
                return false;
            } else {
                return NullChecks.areEqual(this.width, representation.width);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the three string hashes with multiplier 31 in field order, matching the fields
        // that equals compares.
        return (this.baseUrl.hashCode() * 31 + this.height.hashCode()) * 31 + this.width.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        return "Representation(baseUrl=" + this.baseUrl + ", height=" + this.height + ", width=" + this.width + ')';
    }
}
