/*
 * Wraps one SMS message as a search result and builds Intents from its address, either to call or
 * dial that number or to open a new text to it.
 */
package com.renrafen.lib.search.core.impl.sms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renrafen.lib.search.bean.AbsSearchInfo;

public class SmsSearchInfo extends AbsSearchInfo {

    private SmsInfoUtils.SmsMessage mSmsMessage;

    public SmsSearchInfo(int searchEngine, CharSequence title, CharSequence highLightTitle,
                                CharSequence summary, CharSequence highLightSummary, SmsInfoUtils.SmsMessage smsMessage) {
        super(searchEngine, title, highLightTitle, summary, highLightSummary, null);
        mSmsMessage = smsMessage;
    }

    /**
     * When allowed is true the Intent places the call directly with ACTION_CALL; otherwise
     * ACTION_DIAL only opens the dialer with the number filled in.
     */
    public Intent getCallIntent(Context context, boolean allowed) {
        Intent i = new Intent();
        if (allowed) {
            i.setAction(Intent.ACTION_CALL);
        }else {
            i.setAction(Intent.ACTION_DIAL);
        }
        // NEW_TASK lets the Intent be started from a non-Activity Context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse("tel:" + mSmsMessage.address));
        return i;
    }

    public Intent getSmsIntent(Context context) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SENDTO);
        i.setData(Uri.parse(new StringBuilder("smsto:").append(mSmsMessage.address).toString()));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    public SmsInfoUtils.SmsMessage getSmsMessage() {
        return mSmsMessage;
    }
}
