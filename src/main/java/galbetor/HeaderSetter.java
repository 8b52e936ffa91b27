package galbetor;

/**
 * Single-method sink for name/value pairs; it returns nothing.
 */
public interface HeaderSetter {
   void setHeader(String name, String value);
}
