/*
 * Declares one operation that turns a URI into a single network address, allowed to fail with
 * UnknownHostException.
 */
package galbetor;

import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;

public interface AddressResolver {

    InetAddress resolve(URI uri) throws UnknownHostException;

}
