package galbetor;

import com.file.explorer.clean.module.CheckedState;

/**
 * Receives two int values together with the new CheckedState.
 */
public interface CheckedStateListener {
    void onCheckedChanged(int i, int i2, CheckedState checkedState);
}
