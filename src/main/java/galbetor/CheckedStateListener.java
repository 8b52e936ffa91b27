package galbetor;

import com.file.explorer.clean.module.CheckedState;

/**
 * Receives the flat and group positions together with the new CheckedState.
 */
public interface CheckedStateListener {
    void onCheckedChanged(int flatPosition, int groupPosition, CheckedState checkedState);
}
