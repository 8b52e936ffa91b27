/*
 * Callback for deleting hidden apps that reacts the same way to success and failure. Each outcome
 * builds an intent with LauncherReceiver.buildIntent from the application helper's context,
 * broadcasts it, then calls TorneDorStatistics.INSTANCE.trackExit(). Its package-private
 * constructor limits creation to galbetor code.
 */
package galbetor;

import android.content.Intent;

import com.ixrazo.launcher.LauncherReceiver;
import com.calculator.velrevel.VelreVelApplication;

/**
 * 删除隐藏应用的回调：成功/失败都发送广播并通知 TorneDorStatistics。
 */
public final class SetDefaultCallback implements DesktopItemManager.ActionCallback {

	SetDefaultCallback() {}

	@Override
	public void onSuccess() {
		VelreVelApplication.ApplicationHelper helper = VelreVelApplication.companion;
		Intent intent = LauncherReceiver.buildIntent(helper.getContext());
		helper.getContext().sendBroadcast(intent);
		TorneDorStatistics.INSTANCE.trackExit();
	}

	@Override
	public void onFailure() {
		VelreVelApplication.ApplicationHelper helper = VelreVelApplication.companion;
		Intent intent = LauncherReceiver.buildIntent(helper.getContext());
		helper.getContext().sendBroadcast(intent);
		TorneDorStatistics.INSTANCE.trackExit();
	}
}
