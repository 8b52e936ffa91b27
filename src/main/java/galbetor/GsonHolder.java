/*
 * Creates one Gson through GsonFactory when the class initializes; getGson returns that same
 * instance on every call.
 */
package galbetor;

import com.google.gson.Gson;

public abstract class GsonHolder {
    private static final Gson gson;

    static {
        gson = GsonFactory.INSTANCE.create();
    }

    public static final Gson getGson() {
        return gson;
    }
}
