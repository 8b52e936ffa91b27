/*
 * Anything that can report its annotations as a list.
 */
package galbetor;

import java.lang.annotation.Annotation;
import java.util.List;

public interface Annotated {


    List<Annotation> getAnnotations();
}
