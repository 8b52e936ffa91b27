/*
 * Holds a single char constant built from a numeric code.
 */
package galbetor;

public abstract class CharConstants {
   public static final char DEFAULT_CHAR = (char)4103;
}
