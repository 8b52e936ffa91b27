/*
 * Static helpers that hide or show the software keyboard through a Compose
 * SoftwareKeyboardController; a null controller throws NullPointerException.
 */
package galbetor;

import androidx.compose.ui.platform.SoftwareKeyboardController;

public abstract class KeyboardHelper {
    public static void hideKeyboard(SoftwareKeyboardController controller) {
        controller.hide();
    }

    public static void showKeyboard(SoftwareKeyboardController controller) {
        controller.show();
    }
}
