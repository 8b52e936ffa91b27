/*
 * Static methods that each take a zzabm listener plus event data of some type and have empty
 * bodies, so a call returns at once without touching the listener or its arguments.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzabm;
import com.google.android.gms.internal.ads.zzbu;
import com.google.android.gms.internal.ads.zzhr;
import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.internal.ads.zzu;

public abstract class ReportEvents {
   public static void logEventLong(final zzabm listener, final long n, final int n2) {
   }

   public static void logEventA(final zzabm listener, final zzhr data) {
   }

   public static void logEventRange(final zzabm listener, final String s, final long n, final long n2) {
   }

   public static void logEventRequest(final zzabm listener, final zzu input, final zzhs extra) {
   }

   public static void logEventInt(final zzabm listener, final int n, final long n2) {
   }

   public static void logEventObject(final zzabm listener, final Object o, final long n) {
   }

   public static void logEventB(final zzabm listener, final zzbu data) {
   }

   public static void logEventString(final zzabm listener, final String s) {
   }

   public static void logEventC(final zzabm listener, final zzhr data) {
   }

   /**
    * An exception passed here is neither rethrown nor recorded; control returns to the caller
    * unchanged.
    */
   public static void logEventException(final zzabm listener, final Exception ex) {
   }
}
