/*
 * Labelled item contract: match a string, give a label and next item.
 */
package galbetor;

public interface Labeled {
    Labeled next();

    boolean matches(String str);

    String getLabel();

    @Override
    String toString();
}
