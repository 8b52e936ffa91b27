/*
 * Abstract class with an empty body, adding no fields or methods.
 */
package galbetor;

public abstract class BaseResponse2 {
}
