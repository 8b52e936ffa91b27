package galbetor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation kept at runtime, carrying a required array of names readable through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NamesAnnotation {
    String[] names();
}
