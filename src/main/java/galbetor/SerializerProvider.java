/*
 * Supplies a kotlinx KSerializer for a given Kotlin class reference.
 */
package galbetor;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializerProvider {
    KSerializer serializerFor(KClass kClass);
}
