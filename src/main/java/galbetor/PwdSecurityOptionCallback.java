/*
 * Receives selection and deletion of a PwdSecurityOption and supplies an option key string.
 */
package galbetor;

import com.calculator.velrevel.calculator2.ui.select_security.PwdSecurityOption;

public interface PwdSecurityOptionCallback {
    void onOptionSelected(PwdSecurityOption option);

    void onOptionDeleted(PwdSecurityOption option);

    String getOptionKey();
}
