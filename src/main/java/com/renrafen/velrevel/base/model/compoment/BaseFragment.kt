/*
 * Base fragment that creates its view binding in onCreateView, clears it in onDestroyView, and
 * ties a main-thread coroutine scope to the view's life. The scope is cancelled when the view is
 * destroyed and replaced when the view is created again, so coroutines started through launch end
 * with the view. Host callbacks are looked up on the parent fragment or activity, and a needLock
 * flag goes into the saved state and back onto the activity on re-creation.
 */
package com.renrafen.velrevel.base.model.compoment

import galbetor.ContextScope
import galbetor.CoroutineScopeHolder
import galbetor.FragmentNavigator
import galbetor.setNeedLock
import galbetor.shouldLock
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class BaseFragment<T : ViewBinding> : Fragment() {

     /**
      * Non-null only between onCreateView and onDestroyView.
      */
     var binding: T? = null
        private set
    private var lifecycleScope: CoroutineScopeHolder = createMainScope()

    /**
     * Resolved on first access and kept for the fragment's lifetime, including a null result.
     */
    private val callbacksLazy: Lazy<FragmentNavigator?> = lazy { findCallbacks(this) }

    /** The host's navigator, as getCallbacks gives it. */
    protected val callbacks: FragmentNavigator?
        @JvmName("callbacksValue") get() = getCallbacks()

    protected val scope: CoroutineScopeHolder
        get() = this.lifecycleScope

    protected open fun getCallbacks(): FragmentNavigator? {
        return this.callbacksLazy.value
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /** The parent fragment or activity that shows this fragment's pages (BaseCardFragment's result page). */
    protected fun getContentHost(): ContentHost? = findCallbackTarget(ContentHost::class.java) as ContentHost?

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return this.lifecycleScope.launch(context, start, block)
    }

    protected fun findCallbackTarget(callbackInterface: Class<*>): Any? {
        return when {
            // The parent fragment is checked before the activity, so a nested fragment reports to
            // its parent even when the activity also implements the interface.
            callbackInterface.isInstance(this.parentFragment) -> this.parentFragment
            callbackInterface.isInstance(this.activity) -> this.activity
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { bundle ->
            val activity = getActivity()
            if (activity != null) {
                activity.setNeedLock(bundle.getBoolean("needLock", true))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        // A cancelled scope cannot start coroutines, so a view rebuilt after onDestroyView, for
        // example on return from the back stack, needs a new scope.
        if (!this.lifecycleScope.isActive) {
            this.lifecycleScope = createMainScope()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.lifecycleScope.cancel()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Defaults to true when there is no activity, matching the default used when the flag is
        // read back in onCreate.
        outState.putBoolean("needLock", this.activity?.shouldLock() ?: true)
    }

    companion object {
        /** A main-thread scope with its own supervisor job, as kotlinx's MainScope(). */
        private fun createMainScope(): CoroutineScopeHolder =
            ContextScope(SupervisorJob() + Dispatchers.Main)

        private fun findCallbacks(fragment: BaseFragment<*>): FragmentNavigator? {
            return fragment.findCallbackTarget(FragmentNavigator::class.java) as FragmentNavigator?
        }
    }
}
