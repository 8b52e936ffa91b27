/*
 * Reports the device's current network as a short label, or checks whether a usable network
 * exists, using the system ConnectivityManager. getNetType calls getNetworkType, which sorts the
 * active connection into an internal int code and hands some connection types to mapNetworkSubtype
 * for a finer code. getNetType then turns that code into a string and logs it through AdLog. Every
 * public method needs the network-state permission.
 */
package com.lanbelor.ads.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;
import androidx.annotation.RestrictTo;

import galbetor.AdLog;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NetworkUtils {
   // Maps a mobile subtype to the internal network code (3 = 2G, 4 = 3G, 5 = 4G, 6 = 5G)
   @RequiresPermission(
      allOf = {"android.permission.ACCESS_NETWORK_STATE"}
   )
   private static int mapNetworkSubtype(NetworkInfo info) {
      int networkType;
      // A null info yields 11, the same code getNetworkType uses when there is no active network,
      // so getNetType reports it as "network-no-connect".
      if(info == null) {
         networkType = 11;
      } else {
         AdLog.config("NetWork -> Subtype = " + info.getSubtype());
         // For example, subtype 13 returns 5, which getNetType labels "4G"; subtype 0 returns 13,
         // labelled "network-unknown".
         switch(info.getSubtype()) {
         case 0:
            networkType = 13;
            break;
         case 1:
         case 2:
         case 4:
         case 7:
         case 11:
         case 16:
            networkType = 3;
            break;
         case 3:
         case 5:
         case 6:
         case 8:
         case 9:
         case 10:
         case 12:
         case 14:
         case 15:
         case 17:
            networkType = 4;
            break;
         case 13:
            networkType = 5;
            break;
         default:
            // Subtypes not listed above fall back to 3 ("2G"), unless the SDK is 29 or newer and
            // the subtype equals NETWORK_TYPE_NR, which yields 6 ("5G").
            if(Build.VERSION.SDK_INT >= 29 && info.getSubtype() == TelephonyManager.NETWORK_TYPE_NR) {
               networkType = 6;
            } else {
               networkType = 3;
            }
         }
      }

      return networkType;
   }

   @RequiresPermission(
      allOf = {"android.permission.ACCESS_NETWORK_STATE"}
   )
   private static int getNetworkType(Context context) {
      int networkType;
      ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
      // A missing ConnectivityManager gives 10, reported as "network_null_cm"; missing active
      // network info gives 11.
      if(manager == null) {
         networkType = 10;
      } else {
         NetworkInfo info = manager.getActiveNetworkInfo();
         if(info != null) {
            // Types 0 and 2 through 5 are refined by subtype. Type 1 gives 2 and type 9 gives 1,
            // and getNetType reports both as "WIFI". Any other type gives 13 if it is connected or
            // connecting, and 12 otherwise.
            switch(info.getType()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
               networkType = mapNetworkSubtype(info);
               break;
            case 1:
               networkType = 2;
               break;
            case 9:
               networkType = 1;
               break;
            default:
               if(info.isConnectedOrConnecting()) {
                  networkType = 13;
               } else {
                  networkType = 12;
               }
            }
         } else {
            networkType = 11;
         }
      }

      return networkType;
   }

   @RequiresPermission(
      allOf = {"android.permission.ACCESS_NETWORK_STATE"}
   )
   public static String getNetType(Context context) {
      int networkType = getNetworkType(context);
      StringBuilder message = (new StringBuilder()).append("NetWork -> getNetType = ");
      AdLog.config(message.append(networkType).toString());

      String netType;
      // getNetworkType only returns 1 to 6 or 10 to 13, so the "network-error" default is reached
      // only by a code outside those values.
      switch(networkType) {
      case 1:
      case 2:
         netType = "WIFI";
         break;
      case 3:
         netType = "2G";
         break;
      case 4:
         netType = "3G";
         break;
      case 5:
         netType = "4G";
         break;
      case 6:
         netType = "5G";
         break;
      case 10:
         netType = "network_null_cm";
         break;
      case 11:
         netType = "network-no-connect";
         break;
      case 12:
         netType = "network-no-connect-2";
         break;
      case 13:
         netType = "network-unknown";
         break;
      default:
         netType = "network-error";
      }

      return netType;
   }

   @RequiresPermission(
      allOf = {"android.permission.ACCESS_NETWORK_STATE"}
   )
   public static boolean isNetworkAvailable(Context context, int mode) {
      // Only mode 1 on SDK 23 or newer checks the active network's capabilities for capability
      // code 16. Every other mode, and mode 1 on older SDKs, falls back to
      // NetworkInfo.isAvailable. The result stays false whenever the manager, capabilities or info
      // is null.
      boolean available = false;
      ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
      if(manager == null) {
         available = false;
      } else if(mode == 1 && Build.VERSION.SDK_INT >= 23) {
         NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
         if(capabilities != null && capabilities.hasCapability(16)) {
            available = true;
         }
      } else {
         NetworkInfo info = manager.getActiveNetworkInfo();
         if(info != null && info.isAvailable()) {
            available = true;
         }
      }

      return available;
   }
}
