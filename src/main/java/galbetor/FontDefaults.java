package galbetor;

import androidx.compose.ui.text.font.Font;

public abstract class FontDefaults {

    // Touches the Font companion so it is initialized together with this class.
    static {
        Font.Companion companion = Font.Companion;
    }

    /**
     * The empty body means a call only forces this class's static initializer to run.
     */
    public static void warmUp() {
    }
}
