package androidx.arch.ui.drawables.xml;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.arch.ui.drawables.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory used to check if the view element has a themed resource and then overrides it. It can
 * also revert view name if an overriding over a native Base Android View has been used. It will
 * help to properly apply the themed resources.
 */
public class ThemeViewFactory implements LayoutInflater.Factory2 {
    /**
     * Cache keyed by full class name and shared by all factories.
     */
    private static final Map<String, Constructor<? extends View>> sConstructorMap = new HashMap<>();

    private static final String[] sClassPrefixList = {
            "android.widget.",
            "android.webkit.",
            "android.app.",
            "android.view."
    };

    private LayoutInflater.Factory2 mFactory2;
    private LayoutInflater.Factory mFactory;

    private View createCustomView(final String name, final Context context, final AttributeSet attrs) {
        Constructor<? extends View> constructor = sConstructorMap.get(name);
        try {
            if (constructor == null) {
                // Class not found in the cache, see if it's real, and try to add it
                Class<? extends View> clazz = context.getClassLoader().loadClass(name)
                        .asSubclass(View.class);
                constructor = clazz.getConstructor(DrawableClient.sConstructorSignature);
                sConstructorMap.put(name, constructor);
            }
            constructor.setAccessible(true);
            DrawableClient.sConstructorArgs[0] = context;
            DrawableClient.sConstructorArgs[1] = attrs;
            return constructor.newInstance(DrawableClient.sConstructorArgs);
        } catch (Exception e) {
            // Any failure (missing class, not a View, no matching constructor) yields null so the
            // prefix search can still try.
            return null;
        } finally {
            // Clear the shared argument array so the static field does not keep the last Context
            // and AttributeSet alive after this call.
            DrawableClient.sConstructorArgs[0] = null;
            DrawableClient.sConstructorArgs[1] = null;
        }
    }

    private LayoutInflater getLayoutInflater(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).getLayoutInflater();
        }

        return LayoutInflater.from(context);
    }

    private static String revertViewNameIfNeeded(String name, Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UITheme);
        String replacedBy = array.getString(R.styleable.UITheme_replacedBy);
        array.recycle();
        // An explicit replacedBy value wins over the element name, but can still be shortened by
        // the framework rule below.
        if (replacedBy != null) {
            name = replacedBy;
        } else if (name.startsWith("androidx.arch.ui.drawables.view")) {
            name = name.substring(name.lastIndexOf('.') + 1);
        }

        int dotIndex = name.lastIndexOf('.');
        // Framework names are cut to the simple name so the prefix search below can resolve them,
        // e.g. "android.widget.TextView" becomes "TextView"; "android.support" names stay fully
        // qualified.
        if (dotIndex != -1 && name.startsWith("android.") && !name.startsWith("android.support")) {
            name = name.substring(dotIndex + 1);
        }
        return name;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        name = revertViewNameIfNeeded(name, context, attrs);
        if (name == null) {
            throw new IllegalArgumentException("View name can not be null");
        }
        View view = mFactory2 != null ? mFactory2.onCreateView(parent, name, context, attrs) : null;
        // The plain Factory is only consulted when Factory2 is unset or returned null.
        view = view == null && mFactory != null ? mFactory.onCreateView(name, context, attrs) : view;

        // if name ends with ViewStub, return null
        if (view == null && name.endsWith("ViewStub")) {
            // Returning null leaves ViewStub creation to the inflater's default handling.
            return null;
        }
        // Fully qualified name: load the custom view class through reflection
        if (view == null && name.indexOf('.') != -1) {
            view = createCustomView(name, context, attrs);
        }

        // When everything fail, try to do what LayoutInflate does under the hood
        if (view == null) {
            LayoutInflater inflater = getLayoutInflater(context);
            for (String prefix : sClassPrefixList) {
                try {
                    // Tries prefix + name in list order; the first prefix that loads wins.
                    view = inflater.createView(name, prefix, attrs);
                    if (view != null) {
                        //we have our view - no need to continue searching
                        break;
                    }
                } catch (ClassNotFoundException e) {
                    //continue the search with the next prefix
                }
            }
        }

        if (view != null) {
            // Views left to the inflater's own fallback never get the themed drawables.
            DrawableClient.applyDrawableToView(view, attrs);
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    public void setFactory(LayoutInflater.Factory factory) {
        this.mFactory = factory;
    }

    public void setFactory2(LayoutInflater.Factory2 factory2) {
        this.mFactory2 = factory2;
    }
}
