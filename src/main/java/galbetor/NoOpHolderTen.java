/*
 * Final class with an empty body and no declared members.
 */
package galbetor;

public final class NoOpHolderTen {

}
