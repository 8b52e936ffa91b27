package com.calculator.velrevel.hidemore

import galbetor.AppContainer
import galbetor.AppListRepository
import galbetor.AppUtils2
import galbetor.ConnectivityUtil
import galbetor.TorneDorTracker
import galbetor.HideMorePrefs
import galbetor.HideMoreReporter
import galbetor.ViewUtils2
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calculator.velrevel.tornedor.TorneDorViewModel
import com.calculator.velrevel.tornedor.bean.AppHiddenBean
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

class HideMoreViewModel : ViewModel() {

	companion object {
		/**
		 * Checks if a package is hidden.
		 * @param pkg The package name.
		 * @return True if the package is hidden, otherwise false.
		 */
		fun isHidden(pkg: String) = HideMorePrefs.isHidden(pkg)

		/**
		 * Hides a package.
		 * @param context The context.
		 * @param pkg The package name.
		 */
		fun hidePackage(context: Context, pkg: String?) {
			// The hide-more flag is cleared first; reporting and refresh run only once
			// unhidePackage invokes its callback.
			HideMorePrefs.clearHideMore(pkg)
			TorneDorViewModel.unhidePackage(context, pkg) {
				notifyHideRefresh(pkg, context)
			}
		}

		private fun notifyHideRefresh(pkg: String?, context: Context) {
			HideMoreReporter.reportInstallHidden(pkg)
			LauncherActivity.holder.activity?.reloadCurrentPage()
			// Receivers must listen for this exact action and read the package from the "data"
			// extra, which may be null.
			val refresh = Intent("action_refresh_hide_more_ui")
			refresh.putExtra("data", pkg)
			LocalBroadcastManager.getInstance(context).sendBroadcast(refresh)
			removeInstallTime(context, pkg)
		}

		private fun removeInstallTime(context: Context, pkg: String?) {
			if (pkg.isNullOrEmpty()) return
			val container = AppContainer.getInstance(context)
			val preference = container.processPreference
			val time2Pkg = preference.getInstallTimes()
			// Preferences are rewritten only when the package actually had a recorded time.
			if (time2Pkg.keys.contains(pkg)) {
				time2Pkg.remove(pkg)
				preference.saveInstallTimes(time2Pkg)
			}
		}
	}

	private val _beans = MutableLiveData<List<HideMoreBean>>()
	val beans: LiveData<List<HideMoreBean>>
		get() = _beans

	private val _result = MutableLiveData<Pair<Int, Boolean>>()
	val result: LiveData<Pair<Int, Boolean>>
		get() = _result

	/**
	 * Loads the list of HideMore items.
	 * @param context The context.
	 * @param torneDorModel The TorneDorViewModel.
	 */
	fun loadHideMoreList(context: Context, torneDorModel: TorneDorViewModel) {
		val hideMoreManager = RemoteConfigManager.instance
		val list = hideMoreManager.hideMoreList
		// An empty list is still posted, so observers always receive a value whether the remote
		// list is null or empty.
		if (list.isNullOrEmpty()) {
			_beans.postValue(emptyList())
			return
		}

		// States are recomputed on every load and written into the beans in place, overwriting
		// whatever the remote list held.
		for (bean in list) {
			val pkg = bean.pkg
			val isInstalled = ConnectivityUtil.isPackageInstalled(pkg)
			val componentName = AppListRepository.getLaunchComponentName(context, pkg)
			val isHidden = torneDorModel.isPackageHidden(componentName)
			// "0": not installed, "1": installed but not hidden, "2": installed and hidden
			bean.state = when {
				// These codes match the bean's UN_INSTALL, HIDE and OPEN, so "2" shows the open
				// label.
				!isInstalled -> "0"
				!isHidden -> "1"
				else -> "2"
			}
		}
		_beans.postValue(list)
	}

	/**
	 * Hides an app.
	 * @param context The context.
	 * @param item The HideMoreBean item.
	 * @param torneDorModel The TorneDorViewModel.
	 */
	fun hideApp(context: Context, item: HideMoreBean, torneDorModel: TorneDorViewModel) {
		val appName = AppListRepository.getAppLabel(context, item.pkg)
		val flags = 1
		val componentName = AppListRepository.getLaunchComponentName(context, item.pkg)
		val hiddenBean = AppHiddenBean(appName, item.pkg, componentName, flags, true)
		val data = listOf(hiddenBean)
		torneDorModel.torneDor(data)
		// The first value is a result code: 1 after hiding here, 2 when the store listing could
		// not open.
		_result.postValue(Pair(1, true))
		val result = arrayOf(item.pkg)
		TorneDorTracker.trackHiddenAppHide(1, arrayListOf(*result), "hideMore")
	}

	/**
	 * Logs a click event.
	 * @param item The HideMoreBean item.
	 */
	fun logClick(item: HideMoreBean) {
		ViewUtils2.launchPackage("hideMore", item.pkg)
	}

	/**
	 * Opens the store listing of the item and handles the result.
	 * @param context The context.
	 * @param item The HideMoreBean item.
	 */
	fun confirmHide(context: Context, item: HideMoreBean) {
		AppUtils2.openStoreListing(context, item.pkg) { success ->
			handleConfirm(item, this, context, success)
		}
	}

	private fun handleConfirm(item: HideMoreBean, model: HideMoreViewModel, context: Context, success: Boolean) {
		if (success) {
			HideMoreReporter.reportInstallClick(item.pkg)
			model.recordInstallTime(context, item)
		} else {
			HideMoreReporter.reportNoGooglePlay()
			model.reportResult2Observer(2)
		}
	}

	private fun recordInstallTime(context: Context, item: HideMoreBean) {
		// Only items still in the not-installed state get an install time; others return without
		// touching preferences.
		if (!item.isInstallState()) {
			return
		}
		val container = AppContainer.getInstance(context)
		val preference = container.processPreference
		val time2Pkg = preference.getInstallTimes()
		// Overwrites any earlier timestamp, so repeated taps keep only the latest.
		time2Pkg[item.pkg] = System.currentTimeMillis()
		preference.saveInstallTimes(time2Pkg)
		HideMorePrefs.setHidden(item.pkg)
	}

	private fun reportResult2Observer(flag: Int) {
		_result.postValue(Pair(flag, true))
	}
}
