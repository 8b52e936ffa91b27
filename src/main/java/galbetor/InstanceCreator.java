/*
 * Creates new instances of a class by reflection. It uses the no-argument constructor, or a public
 * constructor taking one Bitmap.Config when a config is given.
 */
package galbetor;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;

public class InstanceCreator implements InstanceFactory2 {

    private final Class clazz;
    private final Bitmap.Config config;

    public InstanceCreator(Class cls) {
        this(cls, null);
    }

    public InstanceCreator(Class cls, Bitmap.Config config) {
        this.clazz = cls;
        this.config = config;
    }

    @Override
    public Object newInstance2() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (this.config == null) {
            // Class.newInstance rethrows any exception from the constructor, checked ones
            // included, without wrapping it.
            return this.clazz.newInstance();
        }
        // getConstructor finds only public constructors, and a missing one throws
        // NoSuchMethodException.
        return this.clazz.getConstructor(Bitmap.Config.class).newInstance(this.config);
    }

}
