/*
 * Typed key for a Props container. A Prop carries only a name, and its get, set, require and clear
 * methods pass the Prop itself to the given Props, which does the storing.
 */
package com.renrafen.lib.billing.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"UnusedDeclaration", "unchecked"})
public class Prop<T> {

    private final String name;

    Prop(@NonNull String name) {
        this.name = name;
    }

    // valueClass is not used; it only lets callers fix T without writing an explicit type
    // argument.
    @NonNull
    public static <T> Prop<T> of(@NonNull Class<T> valueClass, @NonNull String name) {
        return of(name);
    }

    @NonNull
    public static <T> Prop<T> of(@NonNull String name) {
        return new Prop<>(name);
    }

    public void clear(@NonNull Props props) {
        props.clear(this);
    }

    // Equality and hashCode use only the name, so two Props with the same name but different T
    // address the same entry in a Props map.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Prop<?> prop = (Prop<?>) o;
        return name.equals(prop.name);
    }

    @Nullable
    public T get(@NonNull Props props) {
        return props.get(this);
    }

    @NonNull
    public T get(@NonNull Props props, @NonNull T defaultValue) {
        return props.get(this, defaultValue);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @NonNull
    public String name() {
        return name;
    }

    // Throws NullPointerException with the key name as its message when the value is absent, which
    // covers both unset and cleared keys.
    @NonNull
    public T require(@NonNull Props props) {
        T value = get(props);
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    public void set(@NonNull Props props, @Nullable T value) {
        props.set(this, value);
    }

    @Override
    public String toString() {
        return "Prop{" +
                "name='" + name + '\'' +
                '}';
    }
}
