/*
 * Renders each recorded notification as a list row: createBinding inflates a row layout and
 * attaches its click handler once per new holder, and bindItem fills that row from the bean at a
 * position in the inherited items list. A row shows the notification's large bitmap or the posting
 * app's icon, the app label, a relative age string, and either a placeholder or the title and
 * content, depending on whether the notification is clearable. The PackageManager fetched in the
 * constructor is shared by every bind for package lookups.
 */
package com.calculator.velrevel.hidenotify.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.browser.ui.base.BaseAdapter;
import com.calculator.velrevel.databinding.ItemHideNotifyBinding;
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;

import app.device.util.AppUtils;
import app.velrevel.apps.data.AppListObserver;
import app.hidenotify.listener.HideNotifyClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HideNotifyListAdapter extends BaseAdapter {

    public final Context context;
    public final PackageManager packageManager;
    public Function1<? super HideNotificationBean, Unit> clickListener;

    public HideNotifyListAdapter(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        this.packageManager = packageManager;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bindItem(BaseAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        HideNotificationBean bean = items.get(position);
        PackageInfo packageInfo = null;
        ItemHideNotifyBinding binding = (ItemHideNotifyBinding) holder.binding;
        // A missing package throws here; the error is only logged and packageInfo stays null, so
        // the row still binds, just without an app icon.
        try {
            packageInfo = packageManager.getPackageInfo(bean.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tag is rewritten on every bind because a recycled holder still carries the tag of
        // its previous position.
        binding.rootView.setTag(position);
        if (bean.getBigBitmap() != null) {
            binding.imageView.setImageBitmap(bean.getBigBitmap());
        } else {
            // Passing null when package or application info is unavailable clears any icon left
            // over from a recycled row.
            binding.imageView.setImageDrawable((Drawable) (packageInfo == null ? null : packageInfo.applicationInfo == null ? null : packageInfo.applicationInfo.loadIcon(packageManager)));
        }

        // Age is bucketed by the largest whole unit: 86,400,000 ms per day, 3,600,000 per hour,
        // 60,000 per minute. A notification 9,000,000 ms old skips the day branch, divides to 2
        // and takes the plural hour string; exactly 86,400,000 ms is not greater than a day, so it
        // reads as 24 hours.
        long durationNum = 0L;
        String durationType = "";
        long postTime = bean.getPostTime();
        long durationTime = System.currentTimeMillis() - postTime;
        if (durationTime > 86400000) {
            durationNum = durationTime / 86400000;
            if (durationNum > 1L) {
                durationType = AppUtils.getStringRes(R.string.notify_time_day_many_title);
            } else {
                durationType = AppUtils.getStringRes(R.string.notify_time_day_title);
            }
        } else if (durationTime > 3600000) {
            durationNum = durationTime / 3600000;
            if (durationNum > 1L) {
                durationType = AppUtils.getStringRes(R.string.notify_time_hour_many_title);
            } else {
                durationType = AppUtils.getStringRes(R.string.notify_time_hour_title);
            }
        } else if (durationTime > 60000) {
            durationNum = durationTime / 60000;
            if (durationNum > 1L) {
                durationType = AppUtils.getStringRes(R.string.notify_time_minute_many_title);
            } else {
                durationType = AppUtils.getStringRes(R.string.notify_time_minute_title);
            }
        }

        String time;
        // Ages of a minute or less, including negative ages from a postTime in the future, leave
        // durationType empty and fall back to the tip string.
        if (durationType.length() > 0 && durationNum >= 1L) {
            time = AppUtils.getFormattedString(R.string.notify_time_title, durationNum, durationType);
        } else {
            time = AppUtils.getStringRes(R.string.notify_time_tip);
        }

        binding.thirdTextView.setText(time);
        binding.firstTextView.setText(AppListObserver.INSTANCE.getAppLabel(context, bean.getPackageName()));
        // Non-clearable notifications show only a bracketed placeholder and hide the content line,
        // so their title and content are never displayed.
        if (!bean.isClearable()) {
            binding.fourthTextView.setText((CharSequence)(new StringBuilder().append('<').append(AppUtils.getStringRes(R.string.hide_notification_example)).append('>').toString()));
            binding.secondTextView.setVisibility(View.GONE);
        } else {
            String title = bean.getTitle();
            if (title == null || title.length() == 0) {
                binding.fourthTextView.setText((CharSequence)(new StringBuilder().append('<').append(AppUtils.getStringRes(R.string.protect_item_notification)).append('>').toString()));
            } else {
                binding.fourthTextView.setText(bean.getTitle());
            }

            binding.secondTextView.setText(bean.getContent());
            TextView contentView = binding.secondTextView;
            String content = bean.getContent();
            // Visibility is set on both paths because a recycled row may have hidden this view for
            // an earlier item.
            contentView.setVisibility( (content == null || content.length() == 0)  ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The click listener is attached here, once per created holder, not on every bind; it is
        // given the adapter itself.
        ViewBinding binding = (ViewBinding) ItemHideNotifyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            LayoutInflater.from(parent.context),\n            parent,\n            false\n        )");
        ((ItemHideNotifyBinding)binding).rootView.setOnClickListener(new HideNotifyClickListener(this));

        return binding;
    }
}
