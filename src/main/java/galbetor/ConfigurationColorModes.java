/*
 * Writes colorMode straight into the given Configuration, changing that object in place.
 */
package galbetor;

import android.content.res.Configuration;

public abstract class ConfigurationColorModes {

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
