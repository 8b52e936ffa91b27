/*
 * Immutable value holding a coordinate pair and a place described by names in one language, with
 * value equality over all nine fields. City name and language must be non-null; the long name,
 * display name and three level names may be null, and the masked constructor can set them to null.
 */
package galbetor;

public final class GeoLocation {
   private final double lat;
   private final double lon;
   /**
    * Checked non-null in the constructor, like lang; hashCode relies on that and calls hashCode on
    * both without a null test.
    */
   private final String cityName;
   private final String longName;
   private final String showName;
   private final String level1;
   private final String level2;
   private final String level3;
   private final String lang;

   /**
    * Rejects a null cityName or lang through NullChecks before any field is set; the other names
    * are stored as given, null included.
    */
   public GeoLocation(double lat, double lon, String cityName, String longName, String showName, String level1, String level2, String level3, String lang) {
      NullChecks.checkNotNullParameter(cityName, "cityName");
      NullChecks.checkNotNullParameter(lang, "lang");
      this.lat = lat;
      this.lon = lon;
      this.cityName = cityName;
      this.longName = longName;
      this.showName = showName;
      this.level1 = level1;
      this.level2 = level2;
      this.level3 = level3;
      this.lang = lang;
   }

   // Default-arguments constructor: set bits in defaultsMask replace the matching optional names with null.
   public GeoLocation(double lat, double lon, String cityName, String longName, String showName, String level1, String level2, String level3, String lang, int defaultsMask, DefaultArgsMarker marker) {
      // Only bits 0x08 through 0x80 are read, one per optional name in parameter order; a mask of
      // 0x18, for example, nulls longName and showName and keeps the level names, while lat, lon,
      // cityName and lang always pass through unchanged and marker is not read.
      this(lat, lon, cityName, (defaultsMask & 8) != 0 ? null : longName, (defaultsMask & 0x10) != 0 ? null : showName,
            (defaultsMask & 0x20) != 0 ? null : level1, (defaultsMask & 0x40) != 0 ? null : level2,
            (defaultsMask & 0x80) != 0 ? null : level3, lang);
   }

   public final String getShowName() {
      return this.showName;
   }

   public final String getCityName() {
      return this.cityName;
   }

   public final String getLang() {
      return this.lang;
   }

   public final double getLat() {
      return this.lat;
   }

   public final String getLevel1() {
      return this.level1;
   }

   public final String getLevel3() {
      return this.level3;
   }

   public final String getLevel2() {
      return this.level2;
   }

   public final double getLon() {
      return this.lon;
   }

   public final String getLongName() {
      return this.longName;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GeoLocation)) {
         return false;
      } else {
         GeoLocation that = (GeoLocation)other;
         // Double.compare, unlike ==, treats two NaN values as equal and 0.0 as different from
         // -0.0, which keeps equals consistent with Double.hashCode.
         if (Double.compare(this.lat, that.lat) != 0) {
            return false;
         } else if (Double.compare(this.lon, that.lon) != 0) {
            return false;
         } else if (!NullChecks.areEqual(this.cityName, that.cityName)) {
            return false;
         } else if (!NullChecks.areEqual(this.longName, that.longName)) {
            return false;
         } else if (!NullChecks.areEqual(this.showName, that.showName)) {
            return false;
         } else if (!NullChecks.areEqual(this.level1, that.level1)) {
            return false;
         } else if (!NullChecks.areEqual(this.level2, that.level2)) {
            return false;
         } else if (!NullChecks.areEqual(this.level3, that.level3)) {
            return false;
         } else {
            return NullChecks.areEqual(this.lang, that.lang);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in the same order equals checks them, multiplying by 31 between steps; a
      // null optional name contributes 0 at its step.
      int result = Double.hashCode(this.lat);
      result = (result * 31 + Double.hashCode(this.lon)) * 31 + this.cityName.hashCode();
      String longNameValue = this.longName;
      int zero = 0;
      int part;
      if (longNameValue == null) {
         part = 0;
      } else {
         part = longNameValue.hashCode();
      }

      result = (result + part) * 31;
      String value = this.showName;
      if (value == null) {
         part = 0;
      } else {
         part = value.hashCode();
      }

      result = (result + part) * 31;
      value = this.level1;
      if (value == null) {
         part = 0;
      } else {
         part = value.hashCode();
      }

      result = (result + part) * 31;
      value = this.level2;
      if (value == null) {
         part = 0;
      } else {
         part = value.hashCode();
      }

      result = (result + part) * 31;
      value = this.level3;
      // Here part is set to zero before the null test instead of in an else branch; the result
      // matches the earlier steps.
      part = zero;
      if (value != null) {
         part = value.hashCode();
      }

      return (result + part) * 31 + this.lang.hashCode();
   }

   @Override
   public String toString() {
      return "GeoLocation(lat=" + this.lat + ", lon=" + this.lon + ", cityName=" + this.cityName + ", longName=" + this.longName + ", showName=" + this.showName + ", level1=" + this.level1 + ", level2=" + this.level2 + ", level3=" + this.level3 + ", lang=" + this.lang + ")";
   }
}
