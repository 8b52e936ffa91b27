package galbetor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

/**
 * Runtime retention lets reflection read "with". It defaults to KSerializer itself.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializerOverride {
   Class with() default KSerializer.class;
}
