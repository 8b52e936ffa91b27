/*
 * Backs a boolean property with one SharedPreferences entry. getValue reads the key with the
 * stored default, and setValue or setBoolean write it back. Name and preferences are checked
 * non-null at construction. Each accessor also requires a non-null thisRef and property, though it
 * uses neither.
 */
package galbetor;


import kotlinx.coroutines.channels.Channel;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

final class PreferenceBooleanDelegate implements Channel {
   private final String keyName;
   private final boolean defaultValue;
   private final SharedPreferences preferences;

   public PreferenceBooleanDelegate(String name, boolean defaultValue, SharedPreferences preferences) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      this.keyName = name;
      this.defaultValue = defaultValue;
      this.preferences = preferences;
   }

   @Override
   public void setValue(Object thisRef, PropertyDescriptor property, Object value) {
      // Unboxes value as a Boolean, so a null value or a non-Boolean object throws before anything
      // is written.
      this.setBoolean(thisRef, property, ((Boolean)value).booleanValue());
   }

   public Boolean getValue(Object thisRef, PropertyDescriptor<?> property) {
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      // Returns defaultValue whenever the key is absent.
      return this.preferences.getBoolean(this.keyName, this.defaultValue);
   }

   public void setBoolean(Object thisRef, PropertyDescriptor<?> property, boolean value) {
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      // apply() updates the in-memory preferences at once, writes to disk asynchronously and
      // reports no success result.
      this.preferences.edit().putBoolean(this.keyName, value).apply();
   }
}
