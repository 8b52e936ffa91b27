/*
 * Chooses which permission checker handles a request and wraps contexts or fragments into
 * requesters. The checkers registered on the app.arch.permissions singleton are copied on the
 * first read of ports and sorted by descending priority, and the shared list is then cleared.
 * findPort returns the first checker whose invokeGrantedCallback returns true, else a default
 * port. startRequest bumps the chain's rationale count before handing it to the singleton's
 * dispatcher.
 */
package arch.talent.permissions

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.arch.permissions.ActivityWrapper
import app.arch.permissions.DefaultPortPermission
import app.arch.permissions.FragmentActivityTarget
import app.arch.permissions.PermissionCallback
import app.arch.permissions.PermissionChain
import app.arch.permissions.PermissionChecker
import app.arch.permissions.PermissionRequestContext
import java.util.Collections

class PermissionManager {
	private val fallbackPort = DefaultPortPermission()

	/**
	 * Lazy, so the copy is made once and checkers registered after the first read are not
	 * included.
	 */
	internal val ports: List<PermissionChecker> by lazy {
		val talentHelper = app.arch.permissions.PermissionManager.getInstance().talentHelper
		if (talentHelper.size > 1) {
			// Highest priority first
			talentHelper.sortWith(Comparator { lhs, rhs -> compareValues(rhs.priority, lhs.priority) })
		}

		// The copy is taken before clear() runs, so the read-only list keeps the sorted entries.
		Collections.unmodifiableList(ArrayList(talentHelper))
			.also { talentHelper.clear() }
	}

	internal fun findPort(
		context: Context,
		permissions: Array<String>,
		flags: Int
	): PermissionChecker {
		return ports.find { it.invokeGrantedCallback(context, permissions, flags) } ?: fallbackPort
	}

	internal fun forContext(context: Context): PermissionRequester {
		return PermissionRequester(
			when (context) {
				is FragmentActivity -> FragmentActivityTarget(context)
				is Activity -> ActivityWrapper(context)
				else -> PermissionRequestContext(context)
			}
		)
	}

	internal fun forFragment(fragment: Fragment): PermissionRequester? {
		val fragmentActivity = fragment.activity
		// Returns null when the fragment has no activity.
		return fragmentActivity?.let {
			PermissionRequester(
				FragmentActivityTarget(
					it
				)
			)
		}
	}

	internal fun startRequest(activity: Activity, responder: PermissionCallback, chain: PermissionChain) {
		chain.incrementRationaleCount()
		app.arch.permissions.PermissionManager.getInstance().dispatcher.dispatch(activity, responder, chain)
	}

	internal fun hasUnresolvedPermission(
		context: Context,
		matchPort: PermissionChecker,
		permissions: Array<String>,
		flags: Int
	): Boolean {
		// True as soon as one permission fails the check; an empty array yields false.
		return permissions.any { !matchPort.checkPermission(context, it, flags) }
	}
}
