/*
 * A single instance of a preference store backed by the file sp_test.sp. Its companion exposes
 * three test settings: a remote-config test switch, a remote-config string and a tip string. The
 * companion reads and writes all of them through that shared instance.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TestConfigStore extends PreferenceStore {
  private static final TestConfigStore instance = new TestConfigStore();
  public static final Companion companion = new Companion(null);

  public static TestConfigStore getInstance() {
    return instance;
  }

  @Override
  public String getPrefsFileName() {
    return "sp_test.sp";
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final boolean isRemoteConfigTest() {
      return instance.getBoolean4("isTestRemoteConfig", false);
    }

    public final String getRemoteConfig() {
      // The key name begins with "get" even though it holds the value, and setRemoteConfig writes
      // to this same key.
      return instance.getString3("getTestRemoteConfig", "");
    }

    public final String getStrTip() {
      // Defaults to the list A,B,C when nothing is stored.
      return instance.getString3("StrTip", "A,B,C");
    }

    public final void setRemoteConfigTest(boolean value) {
      instance.putBoolean4("isTestRemoteConfig", value);
    }

    public final void setRemoteConfig(String str) {
      NullChecks.checkNotNullParameter(str, "value");
      instance.putString3("getTestRemoteConfig", str);
    }

    public final void setStrTip(String str) {
      NullChecks.checkNotNullParameter(str, "value");
      instance.putString3("StrTip", str);
    }
  }
}
