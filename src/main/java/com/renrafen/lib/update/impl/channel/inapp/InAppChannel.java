/*
 * Presents an UpdateMessage as an AlertDialog and turns the user's choice into actionUpdate,
 * actionSkip or actionCancel from IUpdateChannel. The update button is always offered. A forced
 * message gets no other button and cannot be cancelled, while a normal one gets a cancel button
 * and, once its show count reaches the threshold, a skip button. The mNotCanceled flag links the
 * button handlers to the dismiss listener, so any close other than update or skip counts as a
 * cancel. The channel never auto-shows and accepts every message.
 */
package com.renrafen.lib.update.impl.channel.inapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.renrafen.lib.update.IUpdateChannel;
import com.renrafen.lib.update.callback.CallbackInfo;
import com.renrafen.lib.update.impl.channel.R;
import com.renrafen.lib.update.message.UpdateMessage;

public class InAppChannel extends IUpdateChannel {
    public static final String APP_CHANNEL_ID = "InAppChannel";
    /**
     * Threshold for offering skip; it is three with the no-arg constructor.
     */
    private int skipActionShowCout;
    public String TAG = InAppChannel.class.getSimpleName();
    private boolean mNotCanceled = false;

    public InAppChannel() {
        this.skipActionShowCout = 3;
    }

    @Override
    public boolean shouldShowUpdateMessage(Context context, UpdateMessage message, IUpdateChannel channel) {
        return true;
    }

    public InAppChannel(int skipActionShowCout) {
        this.skipActionShowCout = skipActionShowCout;
    }

    @Override
    public boolean isAutoShow() {
        return false;
    }

    @Override
    public String getChannelId() {
        return APP_CHANNEL_ID;
    }

    @Override
    @RequiresApi(api = 17)
    public boolean onShow(final Context context, final UpdateMessage updateMessage, CallbackInfo cbinfo) {
        // Reset for each dialog because one channel instance may show several messages, and a
        // leftover true would hide the next cancel.
        this.mNotCanceled = false;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(updateMessage.getTitle());
        dialog.setMessage(updateMessage.getInfo());
        String action = updateMessage.getAction();
        // The message's own action text labels the update button, with the default string used
        // when it is empty.
        dialog.setPositiveButton(TextUtils.isEmpty(action) ? context.getResources().getString(R.string._lib_update_btn_update_now) : action, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog2, int which) {
                InAppChannel.this.actionUpdate(context, new CallbackInfo(9), updateMessage);
                InAppChannel.this.mNotCanceled = true;
                dialog2.dismiss();
            }
        });
        getShowCount(context);
        updateMessage.getVersionCode();
        getShowCount(context, updateMessage);
        getChannelId();
        getShowCount(context, this);
        getShowCount(context, updateMessage, this);
        if (updateMessage.isForce()) {
            // Only the builder is made non-cancelable, so on forced messages the back key does
            // nothing and update is the only button.
            dialog.setCancelable(false);
        } else {
            dialog.setNegativeButton(R.string._lib_update_btn_update_cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int which) {
                    dialog2.dismiss();
                }
            });
            // Offer "skip" once this version has been shown often enough
            long notShowCount = getShowCount(context, updateMessage, this) + 1L;
            if (notShowCount >= this.skipActionShowCout) {
                dialog.setNeutralButton(R.string._lib_update_btn_update_skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog2, int which) {
                        InAppChannel.this.actionSkip(context, new CallbackInfo(10), updateMessage);
                        InAppChannel.this.mNotCanceled = true;
                        dialog2.dismiss();
                    }
                });
            }
        }
        // The cancel button, the back key and any other dismissal leave mNotCanceled false and so
        // report a cancel; the update and skip handlers set it before calling dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog2) {
                if (!InAppChannel.this.mNotCanceled) {
                    InAppChannel.this.actionCancel(context, new CallbackInfo(8), updateMessage);
                }
            }
        });
        AlertDialog showDialog = dialog.create();
        showDialog.setCanceledOnTouchOutside(false);
        showDialog.show();
        // Buttons exist only after show(), so their colours are set here; the null checks cover
        // buttons that were not added for this message.
        TextView positiveText = showDialog.getButton(-1);
        if (positiveText != null) {
            positiveText.setTextColor(Color.parseColor("#2D59C7"));
        }
        TextView neutralText = showDialog.getButton(-3);
        if (neutralText != null) {
            neutralText.setTextColor(Color.parseColor("#33000000"));
        }
        TextView negativeText = showDialog.getButton(-2);
        if (negativeText != null) {
            negativeText.setTextColor(Color.parseColor("#33000000"));
            return true;
        }
        return true;
    }
}
