/*
 * Builds an InMemoryDexClassLoader that loads dex code from the given buffer, with the given
 * loader as its parent.
 */
package galbetor;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class InMemoryDexLoaderFactory {

    public static InMemoryDexClassLoader create(ByteBuffer byteBuffer, ClassLoader classLoader) {
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }
}
