/*
 * Records in the launcher_track preferences whether home has opened; an unset flag reads as a
 * first open.
 */
package galbetor;

public class LauncherPrefs extends BaseSharedPrefs {
    @Override
    public String getPrefsName() {
        return "launcher_track";
    }

    public void markHomeOpened() {
        this.putBoolean2("first_open_home", false);
    }

    public boolean isFirstOpenHome() {
        return this.getBoolean3("first_open_home", true);
    }
}
