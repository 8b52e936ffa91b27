package galbetor;

/**
 * A sink that accepts string and short values.
 */
public interface ValueSink extends Editable2, LabeledItem {

  void putString(String value);

  /**
   * Takes a 16-bit value, so callers must narrow wider integers first.
   */
  void putShort(short value);
}
