/*
 * Copyable string matcher that exposes its text and overrides toString.
 */
package galbetor;

public interface TextMatcher
{
    TextMatcher copy();

    boolean matches(String str);

    String getText();

    @Override
    String toString();
}
