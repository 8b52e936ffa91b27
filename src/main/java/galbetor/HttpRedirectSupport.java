/*
 * Holds shared redirect data built once in the static initializer. This is a set built from the
 * GET and HEAD request methods and a logger obtained under the Ktor HttpRedirect plugin name.
 * isRedirectResponse reports whether a status is one of five redirect codes.
 */
package galbetor;

import java.util.Set;

public abstract class HttpRedirectSupport {
   private static final Set redirectStatusCodes;
   private static final ClientLogger pluginKey;

   public static final Set getRedirectStatusCodes() {
      return redirectStatusCodes;
   }

   public static final ClientLogger getPluginKey() {
      return pluginKey;
   }

   public static final boolean isRedirectResponse(StatusCode response) {
      return isRedirectStatus(response);
   }

   private static final boolean isRedirectStatus(StatusCode response) {
      int value = response.getValue();
      StatusCode.Companion companion = StatusCode.Companion;
      // Matching uses the numeric value alone, so the five companion codes 301, 302, 307, 308 and
      // 303 are recognised whatever their description text.
      return (value == companion.getMovedPermanently().getValue()) || (value == companion.getFound().getValue()) || (value == companion.getTemporaryRedirect().getValue()) || (value == companion.getPermanentRedirect().getValue()) || (value == companion.getSeeOther().getValue());
   }

   static {
      Object[] methods = new RequestMethod[]{RequestMethod.Companion.getGet(), RequestMethod.Companion.getHead()};
      Set set = AbstractAdBaseExt.setOf(methods);
      redirectStatusCodes = set;
      pluginKey = LoggerProvider.getLogger2("io.ktor.client.plugins.HttpRedirect");
   }
}
