/*
 * Supplies a Mapper through getSession.
 */
package galbetor;

public interface SessionProvider {

    Mapper getSession();
}
