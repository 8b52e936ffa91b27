/*
 * Static shortcuts over a Firebase ComponentContainer that look up components either by an
 * explicit Qualified key or by a Class, which is turned into an unqualified key.
 */
package galbetor;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public abstract class FirebaseComponentHelper {
    public static Object getOptional(ComponentContainer receiver, Qualified key) {
        Provider provider = receiver.getProvider(key);
        // A null provider yields null instead of calling get.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static Object get(ComponentContainer componentContainer, Class cls) {
        return componentContainer.get(Qualified.unqualified(cls));
    }

    public static Deferred getDeferred(ComponentContainer receiver, Class cls) {
        // A Deferred lets callers receive a component that may only become available later.
        return receiver.getDeferred(Qualified.unqualified(cls));
    }

    public static Provider getProvider(ComponentContainer receiver, Class cls) {
        return receiver.getProvider(Qualified.unqualified(cls));
    }

    public static Set setOf(ComponentContainer receiver, Class cls) {
        return receiver.setOf(Qualified.unqualified(cls));
    }

    public static Set setOf(ComponentContainer componentContainer, Qualified qualified) {
        // Gets the set through its provider at once, unlike the Class overload, which calls setOf
        // directly.
        return (Set) componentContainer.setOfProvider(qualified).get();
    }

    public static Provider setOfProvider(ComponentContainer receiver, Class cls) {
        // Returns the provider itself, so the set can be resolved later.
        return receiver.setOfProvider(Qualified.unqualified(cls));
    }

}
