/*
 * Turns a date into relative-time text by measuring its distance from a reference instant, or from
 * the current time, and picking a unit for that distance. Units and their formatters live in a
 * concurrent map filled by registerDefaults. getTimeUnits caches those units sorted by
 * milliseconds per unit, and registerFormat clears that cache. buildDuration walks the sorted
 * units to find the first that covers the distance, and format asks that unit's formatter for a
 * pattern and then the decorated text.
 */
package galbetor;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class PrettyTime {
   private volatile Locale locale;
   /**
    * When null, calculateDuration measures from Instant.now() at each call.
    */
   private volatile Instant reference;
   private final Map<TimestampProvider, TimeFormatter> formats;
   private String name;
   /**
    * Lazily built, read-only sorted view of the registered units. It is volatile so that a reset
    * by registerFormat is seen by other threads, which then rebuild it.
    */
   private volatile List<TimestampProvider> timeUnits;

   public PrettyTime() {
      this((String)null);
   }

   public PrettyTime(String name) {
      super();
      this.locale = Locale.getDefault();
      this.formats = new ConcurrentHashMap<>();
      this.name = name;
      this.registerDefaults();
   }

   private void registerUnit(ResourceTimeUnit unit) {
      TimeFormat format = new TimeFormat(unit, this.name);
      this.registerFormat(unit, format);
   }

   private Duration buildDuration(long value) {
      // The magnitude picks the unit, while value and delta below keep the original sign.
      long sanitized = Math.abs(value);
      List<TimestampProvider> timeUnits = this.getTimeUnits();
      DurationImpl duration = new DurationImpl();

      for(int i = 0; i < timeUnits.size(); ++i) {
         TimestampProvider unit = (TimestampProvider)timeUnits.get(i);
         long millisPerUnit = Math.abs(unit.getMillisPerUnit());
         long maxUnitsPerNext = Math.abs(unit.getMaxQuantity());
         boolean isLast = i == timeUnits.size() - 1;
         // A unit with no maximum quantity uses the ratio to the next larger unit. For example,
         // 60000 ms per minute over 1000 ms per second gives 60.
         if (0L == maxUnitsPerNext && !isLast) {
            TimestampProvider nextUnit = (TimestampProvider)timeUnits.get(i + 1);
            maxUnitsPerNext = nextUnit.getMillisPerUnit() / unit.getMillisPerUnit();
         }

         // The first unit whose range exceeds the magnitude wins, and the last, largest unit takes
         // whatever is left. An empty unit list returns the DurationImpl with nothing set.
         if (maxUnitsPerNext * millisPerUnit > sanitized || isLast) {
            duration.setUnit(unit);
            // When the distance is shorter than one whole unit, value becomes 1 or -1 by sign and
            // delta becomes 0.
            if (millisPerUnit > sanitized) {
               duration.setValue(this.sign(value));
               duration.setDelta(0L);
            } else {
               // Division truncates toward zero and delta keeps the remainder. For example,
               // -150000 ms in minutes gives value -2 and delta -30000.
               duration.setValue(value / millisPerUnit);
               duration.setDelta(value - duration.getValue() * millisPerUnit);
            }
            break;
         }
      }

      return duration;
   }

   private long sign(long num) {
      // Zero counts as positive.
      return 0L > num ? -1L : 1L;
   }

   private void registerDefaults() {
      // Registration order does not matter, since getTimeUnits sorts the units by milliseconds per
      // unit.
      this.registerUnit(new JustNowTimeSpan());
      this.registerUnit(new MillisecondTimeUnit());
      this.registerUnit(new SecondTimerTask());
      this.registerUnit(new MinuteUnit());
      this.registerUnit(new HourUnit());
      this.registerUnit(new DayInterval());
      this.registerUnit(new WeeklyPeriod());
      this.registerUnit(new MonthDuration());
      this.registerUnit(new YearPeriod());
      this.registerUnit(new DecadeUnit());
      this.registerUnit(new CenturyChronology());
      this.registerUnit(new MillenniumPeriod());
   }

   private void putFormat(Map target, TimestampProvider unit) {
      // Keys are unit strings, so a lookup can match a different instance that prints the same.
      target.put(unit.toString(), this.formats.get(unit));
   }

   private Date now() {
      return new Date();
   }

   public List<TimestampProvider> getTimeUnits() {
      if (this.timeUnits == null) {
         List<TimestampProvider> units = new ArrayList(this.formats.keySet());
         // Ascending order means buildDuration tries the smallest units first.
         units.sort(Comparator.comparing(TimestampProvider::getMillisPerUnit));
         this.timeUnits = Collections.unmodifiableList(units);
      }

      return this.timeUnits;
   }

   public Duration calculateDuration(Date date) {
      if (date == null) {
         date = this.now();
      }

      Instant ref = this.reference != null ? this.reference : Instant.now();
      // A positive difference means the date lies after the reference; a negative one means
      // before.
      long millis = ((Date)date).getTime() - ref.toEpochMilli();
      // A zero difference is replaced by 1 ms before the unit is chosen.
      return this.buildDuration(millis == 0L ? 1L : millis);
   }

   public String format(Date date) {
      if (date == null) {
         date = this.now();
      }

      Duration duration = this.calculateDuration((Date)date);
      return this.format(duration);
   }

   public String format(Duration duration) {
      if (duration == null) {
         // A null duration falls back to formatting the current moment.
         return this.format(this.now());
      } else {
         TimeFormatter timeFormat = this.getFormat(duration.getUnit());
         String pattern = timeFormat.format(duration);
         return timeFormat.decorate(duration, pattern);
      }
   }

   public TimeFormatter getFormat(TimestampProvider unit) {
      if (unit == null) {
         return null;
      } else if (this.formats.get(unit) != null) {
         return (TimeFormatter)this.formats.get(unit);
      } else {
         Map<String, TimeFormatter> normalized = new ConcurrentHashMap();
         this.formats.keySet().forEach((c) -> {
            this.putFormat(normalized, c);
         });
         return (TimeFormatter)normalized.get(unit.toString());
      }
   }

   public PrettyTime registerFormat(TimestampProvider unit, TimeFormatter format) {
      // Clearing the cache makes the next getTimeUnits call include the new unit.
      this.timeUnits = null;
      // A null unit or format throws NullPointerException with these messages before the map
      // changes.
      this.formats.put((TimestampProvider)Objects.requireNonNull(unit, "TimeUnit to register must not be null."), (TimeFormatter)Objects.requireNonNull(format, "TimeFormat to register must not be null."));
      if (unit instanceof LocaleConfigurable) {
         ((LocaleConfigurable)unit).setLocale(this.locale);
      }

      if (format instanceof LocaleConfigurable) {
         ((LocaleConfigurable)format).setLocale(this.locale);
      }

      return this;
   }

   @Override
   public String toString() {
      return "PrettyTime [reference=" + this.reference + ", locale=" + this.locale + "]";
   }
}
