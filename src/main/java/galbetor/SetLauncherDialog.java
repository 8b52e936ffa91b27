/*
 * Dialog that asks the user to set the app as the default home screen and reports the choice
 * through a Boolean listener. Confirm reports true, stores a clicked flag and turns on the
 * launcher guide. Cancel and the back key report false. The hint text, when a hidden-app bean is
 * present, logs an event, deletes that app through the desktop item manager, dismisses the dialog
 * and finishes the owning activity.
 */
package galbetor;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrazo.launcher.LauncherReceiver;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogSetLauncherBinding;
import com.calculator.velrevel.tornedor.bean.AppHiddenBean;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * 设置为默认桌面弹窗
 */
public final class SetLauncherDialog extends BaseBindingDialog<DialogSetLauncherBinding> {

	private final Activity activity;
	private final AppHiddenBean appBean;
	private final OneArgFunction<Boolean, NoResult> resultListener;

	public SetLauncherDialog(Activity activity, AppHiddenBean bean, OneArgFunction<? super Boolean, NoResult> listener) {
		super(activity, 2132017571, false, 4, null);
		this.activity = activity;
		this.appBean = bean;
		// A listener that accepts any supertype of Boolean can take Boolean, so narrowing the
		// stored type only limits what this class passes to it.
		this.resultListener = (OneArgFunction<Boolean, NoResult>) listener;
	}

	private static final void onSetDefaultClick(SetLauncherDialog dialog, View view) {
		// The listener runs before dismiss. The clicked flag and both guide settings are then
		// written so the launcher guide can be shown later.
		dialog.resultListener.invoke(true);
		dialog.dismiss();
		LauncherReceiver.putBoolean(dialog.getContext(), "clickedSetDefaultOther", true);
		LauncherGuideController.shouldShowGuide = true;
		LauncherGuidePrefs.setNeedShowGuideAlways(true);
	}

	private static final void onDeleteClick(SetLauncherDialog dialog, View view) {
		// Without a bean there is no app to delete, so the click is ignored and the dialog stays
		// open.
		if (dialog.appBean == null) {
			return;
		}
		Analytics.trackEventWithMap("delete_disable_hidden_app",
				MapUtils.mapOf(new Pair<>("from", "dialog")));
		dialog.deleteHiddenApp(dialog.appBean);
		dialog.dismiss();
		// Finishing the activity follows the delete request right away and does not wait for
		// SetDefaultCallback's result.
		dialog.activity.finish();
	}

	private static final void onCancelClick(SetLauncherDialog dialog, View view) {
		dialog.resultListener.invoke(false);
		dialog.dismiss();
	}

	private final void deleteHiddenApp(AppHiddenBean appHiddenBean) {
		// Wraps the single bean in a list because deleteHiddenApps takes a list.
		ArrayList<AppHiddenBean> list = new ArrayList<>();
		list.add(appHiddenBean);
		LauncherInitializer.getInstance().getDesktopItemManager()
				.deleteHiddenApps(list, new SetDefaultCallback());
	}

	@Override
	protected DialogSetLauncherBinding createBinding() {
		DialogSetLauncherBinding binding = DialogSetLauncherBinding.inflate(LayoutInflater.from(getContext()));
		// With no bean the hint text's visibility is changed; its click handler also returns early
		// in that case.
		if (appBean == null) {
			binding.hintText.setVisibility(8);
		}
		TextView title = binding.titleText;
		String desktop = title.getContext().getString(R.string.the_second_home_screen);
		String hiddenApps = title.getContext().getString(R.string.label_hide_apps);
		String text = title.getContext().getString(R.string.to_let_work);
		// The hidden-apps label fills the first format slot and the desktop label fills the
		// second.
		String html = String.format(text, Arrays.copyOf(new Object[]{hiddenApps, desktop}, 2));
		// The formatted text must contain the desktop label. Otherwise indexOf returns -1 and
		// setSpan would receive a negative start. For example, a label found at 10 with length 6
		// colours and styles characters 10 to 16.
		int startIdx = StringsKt.indexOf(html, desktop, 0, false);
		int endIdx = desktop.length() + startIdx;
		SpannableStringBuilder sb = new SpannableStringBuilder(html);
		sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(title.getContext(), 2131099926)),
				startIdx, endIdx, 33);
		sb.setSpan(new StyleSpan(1), startIdx, endIdx, 33);
		title.setText(sb);
		binding.confirmButton.setText(2131952614);
		SetLauncherDialog dialog = this;
		binding.confirmButton.setOnClickListener(v -> onSetDefaultClick(dialog, v));
		binding.hintText.setOnClickListener(v -> onDeleteClick(dialog, v));
		binding.messageText.setOnClickListener(v -> onCancelClick(dialog, v));
		return binding;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window layout is applied after super.onCreate, once the dialog's content is set up.
		applyWindowLayout();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and reported as a refusal, matching the cancel click; other keys
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			resultListener.invoke(false);
			dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
