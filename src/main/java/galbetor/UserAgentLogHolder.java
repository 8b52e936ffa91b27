package galbetor;

public abstract class UserAgentLogHolder {
   private static final KtorLogger logger;

   public static final KtorLogger getLogger() {
      return logger;
   }

   static {
      // Resolved once, when the class is first loaded.
      logger = LoggerProvider.getLogger2("io.ktor.client.plugins.UserAgent");
   }
}
