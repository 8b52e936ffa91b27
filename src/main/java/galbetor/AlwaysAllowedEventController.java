/*
 * Decides which statistical events are controlled. The base class gets an empty list, and
 * needController matches event names by exact text against a thread-safe list filled through
 * addAllowedEvent.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.statistical.event.control.extra.EventControllerAlways;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlwaysAllowedEventController extends EventControllerAlways {
    @NonNull
    private final List<String> allowedEvents = new CopyOnWriteArrayList<>();

    public AlwaysAllowedEventController() {
        super(new ArrayList<>());
    }

    /**
     * Empty names and names already present are skipped, so each non-empty name is stored at most
     * once.
     */
    public void addAllowedEvent(@NonNull String event) {
        if (!TextUtils.isEmpty(event) && !this.allowedEvents.contains(event)) {
            this.allowedEvents.add(event);
        }
    }

    @Override
    public boolean needController(Context context, String event) {
        return !TextUtils.isEmpty(event) && this.allowedEvents.contains(event);
    }
}
