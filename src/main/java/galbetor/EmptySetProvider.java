/*
 * Firebase Provider whose get returns the shared immutable empty set from Collections.emptySet.
 */
package galbetor;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements Provider {
    @Override
    public final Object get() {
        Set emptySet = Collections.emptySet();
        return emptySet;
    }
}
