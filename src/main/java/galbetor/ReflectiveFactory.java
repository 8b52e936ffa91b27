package galbetor;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

// Factory contract for instantiating objects via reflection
public interface ReflectiveFactory<T> {

    // Constructs and returns a new instance of the target type
    @NonNull
    T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
