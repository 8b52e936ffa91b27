/*
 * Static factory methods, all deprecated, that each return a newly created provider or single-type
 * builder. Callers get a fresh object on every call and configure it further themselves.
 */
package androidx.arch.ui.recycler.adapter;

import androidx.annotation.LayoutRes;
import androidx.arch.ui.recycler.binder.ViewTypeCreator;
import androidx.arch.ui.recycler.generator.SingleType;
import androidx.arch.ui.recycler.listener.TypeOperator;
import androidx.arch.ui.recycler.provider.MultiAutoDeclareProvider;
import androidx.arch.ui.recycler.provider.MultiClassProvider;
import androidx.arch.ui.recycler.provider.MultiDeclareProvider;
import androidx.arch.ui.recycler.provider.MultiEntryProvider;

@Deprecated
public class RecyclerAdapterFactory {

    @Deprecated
    public static MultiClassProvider asMultiClass() {
        return new MultiClassProvider();
    }

    @Deprecated
    public static <D> MultiAutoDeclareProvider<D> asMultiCustom() {
        return new MultiAutoDeclareProvider<>();
    }

    @Deprecated
    public static <D> MultiDeclareProvider<D> asMultiCustom(TypeOperator<D> op) {
        return new MultiDeclareProvider<>(op);
    }

    @Deprecated
    public static MultiEntryProvider asMultiEntry() {
        return new MultiEntryProvider();
    }

    @Deprecated
    public static <D> SingleType<D> asSingle(@LayoutRes int layoutId) {
        // Both asSingle overloads start from SingleType.type() with the caller's type argument D.
        // They differ only in whether the layout comes from a resource id or from a
        // ViewTypeCreator.
        return SingleType.<D>type().layout(layoutId);
    }

    @Deprecated
    public static <D> SingleType<D> asSingle(ViewTypeCreator<D> viewTypeCreator) {
        return SingleType.<D>type().layout(viewTypeCreator);
    }
}
