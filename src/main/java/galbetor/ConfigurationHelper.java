/*
 * Writes the given color mode straight into the Configuration's public colorMode field, changing
 * that object in place.
 */
package galbetor;

import android.content.res.Configuration;

public final class ConfigurationHelper {
   public static void setColorMode(Configuration configuration, int colorMode) {
      configuration.colorMode = colorMode;
   }
}
