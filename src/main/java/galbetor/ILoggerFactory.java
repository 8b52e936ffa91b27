/*
 * Declares one factory method that takes a name string.
 */
package galbetor;

public interface ILoggerFactory {
    az1 OooO00o(String name);
}
