/*
 * Listener interface supplying a prompt string and receiving PwdSecurityOption changes and
 * selections.
 */
package galbetor;

import com.calculator.velrevel.calculator2.ui.select_security.PwdSecurityOption;

public interface PwdSecurityListener {
   String getPrompt();

   void onOptionChanged(PwdSecurityOption option);

   void onOptionSelected(PwdSecurityOption option);
}
