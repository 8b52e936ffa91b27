package galbetor;

public final class AdExperimentPrefs extends util_PreferenceStore {
  @Override
  public String getPrefsName() {
    return "ad_experiment";
  }


  /**
   * Returns 0 when the key is unset or after clearUserGroup.
   */
  public final int getUserGroup() {
    return getInt("user_group", 0);
  }


  public final void clearUserGroup() {
    remove("user_group");
  }


}
