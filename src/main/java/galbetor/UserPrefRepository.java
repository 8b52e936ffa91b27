/*
 * Suspend-style repository that restores an array of user preferences and reads them back.
 */
package galbetor;

import com.calculator.velrevel.restore.bean.UserPref;

public interface UserPrefRepository {
    Object restorePrefs(UserPref[] userPrefArr, Continuation continuation);

    Object getPrefs(Continuation continuation);
}
