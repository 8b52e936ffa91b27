/*
 * Base activity that builds its view binding in onCreate, offers a coroutine scope on an
 * app-supplied dispatcher that is cancelled in onDestroy, and applies a stored language to its
 * base context. Fragment add, replace and remove calls made while the state is saved are queued
 * and replayed in onResume: removals first, each queue oldest first. It sets FLAG_SECURE on
 * non-debuggable builds unless a subclass opts out, tracks whether it is between onStop and
 * onStart, and saves a needLock flag that is restored on re-creation.
 */
package com.renrafen.velrevel.base.model.compoment

import galbetor.AppDispatchers
import galbetor.CoroutineScopeHolder
import galbetor.isDebuggable
import galbetor.setNeedLock
import galbetor.shouldLock
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.ixrazo.launcher.LauncherUtils
import java.util.LinkedList
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

abstract class BaseSuperActivity<T : ViewBinding> : AppCompatActivity(), CoroutineScopeHolder, View.OnClickListener {

    protected lateinit var binding: T
    /**
     * True from onStop until the next onStart, and false before the first start.
     */
    private var stopped = false
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext
    protected lateinit var mContext: Activity

    /** This activity, under the names the subclasses use (context, activityContext, getActivity). */
    val context: Activity
        get() = this
    val activityContext: Activity get() = this

    open fun getActivity(): Activity = this

    private val lifecycleScope = CoroutineScope(AppDispatchers.getDispatcher())
    /**
     * Operations held back while the fragment manager's state is saved; both queues are drained in
     * onResume.
     */
    private val pendingRemovals = LinkedList<Fragment>()
    private val pendingAdds = LinkedList<AddFragmentRequest>()

    /**
     * 查找当前的Fragment
     *
     * @return 返回当前的Fragment
     */
    open fun getCurrentFragment(): Fragment? {
        // Walks the fragments from the last one back to the first and returns the first
        // BaseFragment it meets, skipping other fragment types. For [BaseFragment A, plain
        // Fragment B] it returns A; with no BaseFragment at all it returns null.
        val fragmentList = supportFragmentManager.fragments
        var fragment: Fragment?
        var index: Int = fragmentList.lastIndex
        while (true) {
            if (index >= 0) {
                val item = fragmentList[index]
                fragment = if (item is BaseFragment<*>) {
                    item
                } else {
                    null
                }
                if (fragment != null) {
                    break
                }
                index -= 1
            } else {
                fragment = null
                break
            }
        }
        return fragment
    }

    /**
     * 查找Fragment根据Fragment类名
     *
     * @param cls 根据Fragment类名
     * @return 返回属性对象
     */
    fun findFragmentByClass(cls: Class<*>): Fragment? {
        // Finds only fragments added under the default tag of addFragment or replaceFragment,
        // which is the class's simple name.
        return getFragmentByTag(cls.simpleName)
    }

    /**
     * 修改Activity绑定的Context上下文
     *
     * @param newBase 原始Context
     */
    override fun attachBaseContext(newBase: Context?) {
        val storedLanguage = LauncherUtils.getSelectedLanguage(newBase) ?: ""
        // A null language or a null context falls back to the unchanged base context; only a
        // non-empty language wraps the context and reapplies the locale config.
        if (!TextUtils.isEmpty(storedLanguage) && newBase != null) {
            val localizedContext = LauncherUtils.wrapContext(newBase, storedLanguage)
            super.attachBaseContext(localizedContext)
            LauncherUtils.applyLocaleConfig(this)
            return
        }
        super.attachBaseContext(newBase)
    }

    /** 子类可重写此方法 */
    open fun isAutoLockEnabled(): Boolean {
        return false
    }

    /** 是否需要设置secure，只有debug的时候才不设置，其他所有时候都设置 */
    open fun isSecureWindow(): Boolean {
        return true
    }

    fun isStopped(): Boolean {
        return stopped
    }

    protected abstract fun createBinding(): T

    /**
     * 切换到子Fragment，也可以单独使用
     *
     * @param fragId       显示子Fragment的布局id
     * @param fragment     子Fragment
     * @param addToBack    是否添加到栈
     * @param tag          子Fragment的标识符
     * @param transitStyle 转场动画模式
     */
    fun replaceFragment(fragId: Int, 
                        fragment: Fragment,
                        addToBack: Boolean,
                        tag: String = fragment.javaClass.simpleName,
                        transitStyle: Int = FragmentTransaction.TRANSIT_FRAGMENT_FADE) {
        // A commit now would be lost, so the request is queued with addMode false and replayed as
        // a replace in onResume.
        if (!isFragmentStateSafe()) {
            val req = AddFragmentRequest(fragId, fragment, addToBack, tag, transitStyle, false)
            pendingAdds.offer(req)
            return
        }
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.setTransition(transitStyle)
        // A fragment that is already added is only shown, not replaced, so its existing instance
        // stays in place.
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.replace(fragId, fragment, tag)
        }
        if (addToBack) {
            // A null name makes the entry anonymous; it is undone only by popping the stack, as
            // removeFragment does.
            transaction.addToBackStack(null)
        }
        transaction.also {
            if (isFragmentStateSafe()) {
                it.commitAllowingStateLoss()
            }
        }
    }

    open fun hideFragment(fragment: Fragment) {
        // Unlike add, replace and remove, a hide requested while the state is saved is dropped
        // rather than queued.
        val transaction = supportFragmentManager.beginTransaction().hide(fragment)
        if (isFragmentStateSafe()) {
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        } catch (th: Exception) {
            finish()
            if (isDebuggable()) {
                throw th
            }
        }
        if (savedInstanceState != null) {
            // Restores the flag written by onSaveInstanceState, defaulting to true when it is
            // absent.
            setNeedLock(savedInstanceState.getBoolean("needLock", true))
        }
        mContext = this
        if (!isDebuggable() && isSecureWindow()) {
            // 防止截屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The binding is built and set as the content view before onViewReady and onReady, so both
        // hooks can use it.
        binding = createBinding()
        setContentView(binding.root)
        onViewReady()
        onReady()
    }

    open fun onViewReady() {}

    /**
     * 在Activity中完成基本的配置和数据后回调此方法。
     *
     * - 避免在onCreate中出现 bind.xxx.setText
     * - 避免在onCreate中编写冗长的配置项
     */
    open fun onReady() {
        // 1. 配置好view
        // 2. 配置好数据
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the activity's coroutine scope, ending any coroutines still running in it.
        cancel()
    }

    fun getFragmentByTag(tag: String): Fragment? {
        val manager = supportFragmentManager
        val fragment: Fragment? = manager.findFragmentByTag(tag)
        if (Objects.nonNull(fragment)) {
            return fragment
        }
        return null
    }

    override fun onClick(v: View) {}

    /**
     * 执行状态保存期间挂起的Fragment操作
     */
    override fun onResume() {
        super.onResume()
        // Removals are replayed before adds, whatever order they were requested in. Each entry
        // goes back through the normal method, which commits now that the state is no longer
        // saved.
        while (pendingRemovals.isNotEmpty()) {
            pendingRemovals.poll()?.also { removeFragment(it) }
        }
        while (pendingAdds.isNotEmpty()) {
            pendingAdds.poll()?.also {
                // addMode records whether addFragment or replaceFragment queued the request.
                if (it.addMode) {
                    addFragment(it.container, it.fragment, it.pushStack, it.tag, it.anim)
                } else {
                    replaceFragment(it.container, it.fragment, it.pushStack, it.tag, it.anim)
                }
            }
        }
    }

    /**
     * 移除Fragment
     *
     * @param fragment 要移除的Fragment
     * @param anim     动画
     */
    /** removeFragment with the default transition, as FragmentNavigator names it. */
    open fun remove(fragment: Fragment) = removeFragment(fragment)

    open fun removeFragment(fragment: Fragment, anim: Int = FragmentTransaction.TRANSIT_FRAGMENT_FADE) {
        // Only the fragment is queued, so a replayed removal uses the default transition rather
        // than anim.
        if (!isFragmentStateSafe()) {
            pendingRemovals.offer(fragment)
            return
        }

        // Popping the back stack comes first. If an entry was popped, the fragment is not removed
        // directly; only an empty back stack or a failed pop reaches the direct remove below.
        val stack: Boolean = popBackStackSafely(supportFragmentManager)
        if (!stack) {
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            transaction.setTransition(anim)
            transaction.remove(fragment)
            transaction.also {
                if (isFragmentStateSafe()) {
                    it.commitAllowingStateLoss()
                }
            }
        }
    }

    fun isFragmentStateSafe(): Boolean {
        // False once the fragment manager has saved its state, when a normal commit would throw or
        // its changes would be lost.
        return !supportFragmentManager.isStateSaved
    }

    private fun popBackStackSafely(fragmentManager: FragmentManager): Boolean {
        try {
            if (isFragmentStateSafe()) {
                // popBackStackImmediate runs the pop at once and returns whether any entry was
                // popped.
                return fragmentManager.popBackStackImmediate()
            }
            return false
        } catch (e: java.lang.IllegalStateException) {
            // An IllegalStateException from the pop is printed and treated as nothing popped.
            e.printStackTrace()
            return false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved flag is read back in onCreate, both here and in BaseFragment.
        outState.putBoolean("needLock", shouldLock())
    }

    /**
     * 子Fragment切换方法
     *
     * @param frameId 展示Fragment的布局id
     * @param fragment  子Fragment
     * @param pushStack 是否添加到栈
     * @param tag       子Fragment的标识符
     */
    fun addFragment(frameId: Int,
                    fragment: Fragment,
                    pushStack: Boolean,
                    tag: String = fragment.javaClass.simpleName,
                    transitStyle: Int = FragmentTransaction.TRANSIT_FRAGMENT_FADE) {
        if (!isFragmentStateSafe()) {
            val req = AddFragmentRequest(frameId, fragment, pushStack, tag, transitStyle, true)
            pendingAdds.offer(req)
            return
        }

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.setTransition(transitStyle)
        // Same show-or-insert logic as replaceFragment, but add leaves the other fragments in the
        // container in place.
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(frameId, fragment, tag)
        }
        if (pushStack) {
            transaction.addToBackStack(null)
        }

        transaction.also {
            if (isFragmentStateSafe()) {
                it.commitAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * A queued add or replace that holds every argument needed to repeat the call in onResume.
     */
    class AddFragmentRequest(
        val container: Int,
        val fragment: Fragment,
        val pushStack: Boolean,
        val tag: String,
        val anim: Int,
        val addMode: Boolean,
    ){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddFragmentRequest) return false

            if (container != other.container) return false
            if (fragment != other.fragment) return false
            if (pushStack != other.pushStack) return false
            if (tag != other.tag) return false
            if (anim != other.anim) return false
            if (addMode != other.addMode) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines all six fields in the order equals compares them, using the usual
            // multiplier of 31, so equal requests hash alike.
            var result = container
            result = 31 * result + fragment.hashCode()
            result = 31 * result + pushStack.hashCode()
            result = 31 * result + tag.hashCode()
            result = 31 * result + anim
            result = 31 * result + addMode.hashCode()
            return result
        }

        override fun toString(): String {
            return "AddFragment(container=$container, fragment=$fragment, pushStack=$pushStack, tag=$tag, anim=$anim, isAdd=$addMode)"
        }
    }
}
