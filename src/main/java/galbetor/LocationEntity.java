/*
 * Immutable Room row for one place: its coordinates, several names and three level strings. The id
 * is the primary key. The class has value-style equals, hashCode and toString over all ten fields.
 */
package galbetor;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public final class LocationEntity {
    /**
     * Room keys rows on id alone, but equals compares every field, so two objects with the same id
     * and a different name are unequal.
     */
    @PrimaryKey
    private final int id;
    private final double lat;
    private final double lon;
    private final String cityName;
    private final String showName;
    private final String longName;
    private final String level1;
    private final String level2;
    private final String level3;
    private final String lang;

    public final String getLongName() {
        return this.longName;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLang() {
        return this.lang;
    }

    public final double getLat() {
        return this.lat;
    }

    public final String getLevel2() {
        return this.level2;
    }

    public final String getLevel1() {
        return this.level1;
    }

    public final String getLevel3() {
        return this.level3;
    }

    public final double getLon() {
        return this.lon;
    }

    public final String getShowName() {
        return this.showName;
    }

    /**
     * Copies each argument into a final field with no checks, so null strings are stored as given.
     */
    public LocationEntity(int id, double lat, double lon, String cityName, String showName, String longName, String level1, String level2, String level3, String lang) {
        super();
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.cityName = cityName;
        this.showName = showName;
        this.longName = longName;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.lang = lang;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the fields in declaration order in the form LocationEntity(id=1, lat=...,
        // lang=...), with null strings shown as "null".
        builder.append("LocationEntity(id=");
        builder.append(this.id);
        builder.append(", lat=");
        builder.append(this.lat);
        builder.append(", lon=");
        builder.append(this.lon);
        builder.append(", cityName=");
        builder.append(this.cityName);
        builder.append(", showName=");
        builder.append(this.showName);
        builder.append(", longName=");
        builder.append(this.longName);
        builder.append(", level1=");
        builder.append(this.level1);
        builder.append(", level2=");
        builder.append(this.level2);
        builder.append(", level3=");
        builder.append(this.level3);
        builder.append(", lang=");
        builder.append(this.lang);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the multiplier 31. For id 2 the first step
        // gives 62 plus the hash of lat. cityName and lang are dereferenced directly, so both must
        // be non-null here.
        int result = this.id * 31 + Double.hashCode(this.lat);
        result = result * 31 + Double.hashCode(this.lon);
        result = result * 31 + this.cityName.hashCode();
        int base = result * 31;
        String field = this.showName;
        int fieldHash;
        // The five middle string fields add 0 when null, so a null value and a string whose hash
        // is 0 hash alike.
        if (field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = base + fieldHash;
        base = result * 31;
        field = this.longName;
        if (field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = base + fieldHash;
        base = result * 31;
        field = this.level1;
        if (field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = base + fieldHash;
        base = result * 31;
        field = this.level2;
        if (field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = base + fieldHash;
        base = result * 31;
        field = this.level3;
        if (field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        // Adds lang last, after multiplying the level3 step by 31.
        return (base + fieldHash) * 31 + this.lang.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Labelled block: breaking out of it goes to return true, while a failed instanceof test
        // or any unequal field falls through to return false.
        same: {
            if (this != other) {
                if (other instanceof LocationEntity) {
                    LocationEntity entity = (LocationEntity)other;
                    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                    // which agrees with Double.hashCode used above.
                    if (this.id == entity.id && Double.compare(this.lat, entity.lat) == 0 && Double.compare(this.lon, entity.lon) == 0 && Intrinsics.areEqual(this.cityName, entity.cityName) && Intrinsics.areEqual(this.showName, entity.showName) && Intrinsics.areEqual(this.longName, entity.longName) && Intrinsics.areEqual(this.level1, entity.level1) && Intrinsics.areEqual(this.level2, entity.level2) && Intrinsics.areEqual(this.level3, entity.level3) && Intrinsics.areEqual(this.lang, entity.lang)) {
                        break same;
                    }
                }

                return false;
            }
        }

        return true;
    }
}
