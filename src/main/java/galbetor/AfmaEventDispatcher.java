/*
 * Static helpers that hand events to a zzbmi target in three shapes: a JSON payload as a string
 * through zzc, a function-call or AFMA_ReceiveMessage script through zza, or a Map turned into
 * JSON through zzd. No state is kept; each call builds its text and calls the target once.
 */
package galbetor;

import com.google.android.gms.ads.internal.client.zzbb;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbmi;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AfmaEventDispatcher {
   public static void dispatchJsonEvent(zzbmi target, String name, JSONObject payload) {
      target.zzc(name, payload.toString());
   }

   public static void dispatchJavascriptCall(zzbmi target, String function, String argument) {
      // String.valueOf counts a null argument as "null", matching what append writes; for "f" and
      // "1" the capacity is 1+1+1+2 = 5, the length of "f(1);".
      int length = String.valueOf(argument).length();
      length = function.length() + 1 + length;
      StringBuilder builder = new StringBuilder(length + 2);
      builder.append(function);
      builder.append("(");
      builder.append(argument);
      builder.append(");");
      target.zza(builder.toString());
   }

   public static void dispatchAfmaEvent(zzbmi target, String name, JSONObject payload) {
      String json = payload.toString();
      StringBuilder builder = new StringBuilder();
      // If the page has no window.AFMA_ReceiveMessage, the empty fallback function takes the call
      // instead of failing; name goes between single quotes as given.
      builder.append("(window.AFMA_ReceiveMessage || function() {})('");
      builder.append(name);
      builder.append("',");
      builder.append(json);
      builder.append(");");
      String script = builder.toString();
      int level = zze.zza;
      zzo.zzd("Dispatching AFMA event: ".concat(script));
      target.zza(builder.toString());
   }

   public static void dispatchMapEvent(zzbmi target, String name, Map params) {
      JSONObject payload;
      try {
         // On a JSONException the event is dropped after logging, and target.zzd is not called.
         payload = zzbb.zza().zzk(params);
      } catch (JSONException e) {
         int level = zze.zza;
         zzo.zzi("Could not convert parameters to JSON.");
         return;
      }

      target.zzd(name, payload);
   }
}
