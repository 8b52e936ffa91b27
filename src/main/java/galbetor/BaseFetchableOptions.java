/*
 * Abstract class that joins BaseOptions with Fetchable and adds no members.
 */
package galbetor;

public abstract class BaseFetchableOptions extends BaseOptions implements Fetchable {
}
