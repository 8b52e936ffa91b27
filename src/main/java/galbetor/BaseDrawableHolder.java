/*
 * Abstract base class that declares nothing; it serves only as a supertype.
 */
package galbetor;

public abstract class BaseDrawableHolder {
}
