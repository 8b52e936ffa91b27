package galbetor;

/**
 * A time unit: how many milliseconds one unit spans and how many units count before the next
 * larger unit (0: no limit). PrettyTime, DurationImpl and TimeUnitBase read these two.
 */
public interface TimestampProvider {
   long getMillisPerUnit();

   long getMaxQuantity();
}
