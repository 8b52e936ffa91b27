/*
 * Singleton whose createGson builds a new Gson on every call, with LenientIntegerAdapter for int
 * and DoubleTypeAdapter for double.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {

    public static final GsonProvider INSTANCE = new GsonProvider();

    private GsonProvider() {
    }

    public final Gson createGson() {
        // Integer.TYPE and Double.TYPE are the primitive types, so boxed Integer and Double fields
        // keep Gson's default handling.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.TYPE, new LenientIntegerAdapter())
                .registerTypeAdapter(Integer.TYPE, new LenientIntegerAdapter())
                .registerTypeAdapter(Double.TYPE, new DoubleTypeAdapter())
                .registerTypeAdapter(Double.TYPE, new DoubleTypeAdapter())
                .create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n          …())\n            .create()");
        return gson;
    }
}
