package galbetor;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Describes one platform by id and name and builds its MainDispatcher from a command list,
 * possibly throwing reflection exceptions.
 */
public interface PlatformCreator {
    int getPlatformId();

    String getPlatformName();

    MainDispatcher createPlatform(List commands) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
