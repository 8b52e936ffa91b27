/*
 * Typed key-value store keyed by Prop. The two-argument get is annotated never to return null and
 * falls back to the given default.
 */
package com.renrafen.lib.billing.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Props {
    @Nullable
    <T> T get(@NonNull Prop<T> prop);

    @NonNull
    <T> T get(@NonNull Prop<T> prop, @NonNull T defaultValue);

    <T> void set(@NonNull Prop<T> key, @Nullable T value);

    <T> void clear(@NonNull Prop<T> key);

    void clearAll();

    Props copy();
}
