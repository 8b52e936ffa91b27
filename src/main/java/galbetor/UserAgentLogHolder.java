/*
 * Holds one static slf4j Logger, created once at class load under the
 * io.ktor.client.plugins.UserAgent name.
 */
package galbetor;

import org.slf4j.Logger;

public abstract class UserAgentLogHolder {
   private static final Logger logger;

   public static final Logger getLogger() {
      return logger;
   }

   static {
      logger = LoggerProviderKt.getLogger("io.ktor.client.plugins.UserAgent");
   }
}
