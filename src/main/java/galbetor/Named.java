package galbetor;

/**
 * Something that has a name.
 */
public interface Named {

  /**
   * Returns the name; this interface sets no rule on null or empty.
   */
  String getName();
}
