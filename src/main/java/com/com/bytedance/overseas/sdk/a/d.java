/*
 * Returns a new b when aa.i(context) is true and a new a otherwise, both built from the same three
 * arguments.
 */
package com.com.bytedance.overseas.sdk.a;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.o;
import com.bytedance.sdk.openadsdk.n.aa;

public class d {
   public static c a(Context context, o rewardAdModel, String pos) {
      return aa.i(context) ? new b(context, rewardAdModel, pos) : new a(context, rewardAdModel, pos);
   }
}
