/*
 * Stores an integer user group in the ad_experiment preferences, read with fallback 0 and removed
 * by clearUserGroup.
 */
package galbetor;

public final class AdExperimentPrefs extends BaseSharedPrefs {
  @Override
  public String getPrefsName() {
    return "ad_experiment";
  }


  public final int getUserGroup() {
    return getInt2("user_group", 0);
  }


  public final void clearUserGroup() {
    remove3("user_group");
  }


}
