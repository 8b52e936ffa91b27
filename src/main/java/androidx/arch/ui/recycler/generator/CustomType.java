/*
 * Static entry points for custom type resolution: auto hands a TypeFilter to _TypeAuto.type, and
 * user wraps a TypeOperator in a new MultiDeclareProvider.
 */
package androidx.arch.ui.recycler.generator;

import androidx.arch.ui.recycler.binder.TypeFilter;
import androidx.arch.ui.recycler.listener.TypeOperator;
import androidx.arch.ui.recycler.provider.MultiDeclareProvider;

public final class CustomType {

    public static <D> _TypeAuto<D> auto(TypeFilter<D> f) {
        return _TypeAuto.type(f);
    }

    public static <D> MultiDeclareProvider<D> user(TypeOperator<D> f) {
        return new MultiDeclareProvider<>(f);
    }
}
