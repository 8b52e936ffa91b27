/*
 * Base activity that applies the saved app language to its context, creates its view binding in
 * onCreate, and runs fragment add, replace, hide and remove transactions on the support
 * FragmentManager. While the manager's state is saved, add, replace and remove calls are queued
 * instead of committed, and onResume replays all queued removals first, then the adds and replaces
 * in queue order. It also carries a needLock flag through onSaveInstanceState, marks the window
 * secure outside debug builds, tracks started and stopped state, and exposes an IO-dispatcher
 * coroutine context that is cancelled in onDestroy. Static helpers fill in a default tag and
 * transition before calling the fragment methods.
 */
package com.renrafen.velrevel.base.model.compoment;

import galbetor.ActivityIntentUtils;
import galbetor.AppSettings;
import kotlin.collections.CollectionsKt;
import galbetor.CoroutineContext;
import galbetor.CoroutineScopeHolder;
import galbetor.CoroutineScopes;
import galbetor.DispatcherHolder;
import kotlin.jvm.internal.Intrinsics;
import galbetor.LocaleUtils;
import galbetor.UiUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseSuperActivity<T extends ViewBinding> extends AppCompatActivity implements CoroutineScopeHolder, View.OnClickListener {

    /**
     * Coroutine scope on the IO dispatcher; getCoroutineContext returns its context, so coroutines
     * launched with this activity as scope run there.
     */
    private final CoroutineScopeHolder scope = CoroutineScopes.createScope(DispatcherHolder.getIoDispatcher());
    /**
     * Set in onCreate from createBinding; reading it through getBinding before then throws.
     */
    protected T binding;
    /**
     * True between onStop and the next onStart, false otherwise; isStopped reports it.
     */
    private boolean stopped;

    /**
     * Fragments whose removal was asked for while state was saved, drained in onResume before
     * pendingAdds.
     */
    private final LinkedList<Fragment> pendingRemovals = new LinkedList<>();
    /**
     * Add and replace requests made while state was saved, told apart by their add flag and
     * replayed in onResume.
     */
    private final LinkedList<FragmentAddRequest> pendingAdds = new LinkedList<>();


    @Override
    public void onClick(@NonNull View v) {
        // Does nothing apart from the null check; subclasses that register this activity as a
        // click listener override it.
        Intrinsics.checkNotNullParameter(v, "v");
    }

    /**
     * 重写 attachBaseContext方法
     * 绑定多语言
     */

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = AppSettings.Companion.getLanguage();
        // Only a non-empty language with a non-null context triggers wrapping; otherwise the base
        // context is attached unchanged.
        if (!TextUtils.isEmpty(language) && newBase != null) {
            LocaleUtils localeUtils = LocaleUtils.INSTANCE;
            super.attachBaseContext(localeUtils.wrapContext(newBase, language));
            localeUtils.applyLanguage(this);
            return;
        }
        super.attachBaseContext(newBase);
    }

    /**
     * 添加fragment 界面
     * */
    public final void addFragment(@IdRes int  layoutResId,Fragment fragment , boolean pushStack,String ftName,int transit) {
        Intrinsics.checkNotNullParameter(fragment,"fragment");
        Intrinsics.checkNotNullParameter(ftName,"tag");
        // If the FragmentManager has already saved state, the request is queued with add set to
        // true and replayed from onResume instead of committed now.
        if (!isFragmentStateSafe()) {
            FragmentAddRequest request = new FragmentAddRequest(
                layoutResId,
                fragment,
                pushStack,
                ftName,
                transit,
                true
            );
            pendingAdds.offer(request);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        transaction.setTransition(transit);

        // A fragment already attached is only shown again, so a second add with the same instance
        // does not attach it twice.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(layoutResId, fragment, ftName);
        }

        if (pushStack) {
            // The back-stack entry has a null name, so it can only be popped by position, not by
            // name.
            transaction.addToBackStack(null);
        }

        // Checked again before committing; when state is saved here the transaction is dropped,
        // not queued.
        if (isFragmentStateSafe()) {
            transaction.commitAllowingStateLoss();
        }

    }


    @Override
    public CoroutineContext getCoroutineContext () {
        return scope.getCoroutineContext();
    }

    /**
     * Throws Kotlin's uninitialized-property exception if called before onCreate has run
     * createBinding.
     */
    protected final T getBinding() {
        T t = binding;
        if (t != null) return t;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
    protected abstract T createBinding();

    /**
     * Points to this activity itself once onCreate calls setActivity; getActivity throws before
     * that.
     */
    protected Activity activity;

    protected final Activity getActivity() {
        Activity activity = this.activity;
        if (activity != null) return activity;
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    protected final void setBinding(T t) {
        Intrinsics.checkNotNullParameter(t, "<set-?>");
        this.binding = t;
    }

    protected final void setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    /**
     * Default true, so every subclass gets FLAG_SECURE in non-debug builds unless it overrides
     * this to return false.
     */
    public boolean isSecureWindow() {
        return true;
    }


    public void hideFragment(Fragment fragment) {
        // Unlike add, replace and remove, a hide asked for while state is saved is not queued; the
        // transaction is dropped.
        Intrinsics.checkNotNullParameter(fragment,"fragment");
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .hide(fragment);
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTra\u2026          .hide(fragment)");
        if (isFragmentStateSafe())
            transaction.commitAllowingStateLoss();
    }


    public final boolean isFragmentStateSafe() {
        // Safe here means the FragmentManager has not saved state, so commits and back-stack pops
        // will not hit state loss.
        return !getSupportFragmentManager().isStateSaved();
    }

    /**
     * Hook called last in onCreate, after onViewCreated, with the content view already set.
     */
    public void initData() {
    }

    public void onViewCreated() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // If the framework onCreate throws, the activity is finished; the exception is
            // rethrown only in debug builds, otherwise setup continues below.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            finish();
            if (UiUtils.isDebug())
                throw e;
        }

        if (savedInstanceState != null) {
            // Restores the flag saved in onSaveInstanceState, defaulting to true when the key is
            // absent.
            ActivityIntentUtils.setNeedLock(this, savedInstanceState.getBoolean("needLock", true));
        }

        setActivity(this);

        // Debug builds never set FLAG_SECURE, so screenshots stay possible while developing.
        if (!UiUtils.isDebug() && isSecureWindow()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The binding must exist before setContentView reads its root, and both hooks run only
        // after the view is in place.
        setBinding(createBinding());
        setContentView(getBinding().getRoot());
        onViewCreated();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * flush pending tasks
         *
         */
        while (!pendingRemovals.isEmpty()){
            Fragment fragment = pendingRemovals.poll();
            if (fragment == null)
                continue;
            // Mask 2 makes the helper ignore the passed 0 and use transition 4099.
            removeFragmentWithDefaults(this,fragment,0,2,null);
        }

        while (!pendingAdds.isEmpty()) {
            FragmentAddRequest request = pendingAdds.poll();
            if (request == null)
                continue;
            // The add flag selects the method that queued the request; at this point state is not
            // saved, so the call commits directly.
            if (request.isAdd()) {
                addFragment(
                    request.getContainer(),
                    request.getFragment(),
                    request.getPushStack(),
                    request.getTag(),
                    request.getAnim()
                );
            } else {
                replaceFragment(
                    request.getContainer(),
                    request.getFragment(),
                    request.getPushStack(),
                    request.getTag(),
                    request.getAnim()
                );
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and hands this activity, whose context is the IO scope's, to
        // CoroutineScopes.cancelWithDefaults with mask 1.
        CoroutineScopes.cancelWithDefaults(this, null, 1, null);
    }

    public boolean shouldSkipLock() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads, so the lock flag survives recreation.
        outState.putBoolean("needLock", ActivityIntentUtils.needLock(this));
    }


    /**
     * 删除fragment
     */
    public void removeFragment(Fragment fragment, int anim) {
        Intrinsics.checkNotNullParameter(fragment,"fragment");
        // While state is saved the fragment is queued and removed in onResume with the default
        // transition, not the anim given here.
        if (!isFragmentStateSafe()) {
            pendingRemovals.offer(fragment);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // A successful pop undoes the top back-stack entry, whatever fragment it holds; only when
        // nothing is popped is the given fragment removed directly.
        if (!popBackStackSafely(fragmentManager)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
            transaction.setTransition(anim);
            transaction.remove(fragment);
            if (isFragmentStateSafe()) {
                transaction.commitAllowingStateLoss();
            }
        }


    }


    /**
     * 弹出栈 检查当前fragment 管理器的状态
     */
    private  boolean popBackStackSafely(FragmentManager fragmentManager){
        // Returns false when state is saved, when the back stack is empty, or when
        // popBackStackImmediate throws IllegalStateException, which is printed and swallowed.
        try {
            if (isFragmentStateSafe()) {
                return fragmentManager.popBackStackImmediate();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 替换 fragment
     */
    public final void replaceFragment(@IdRes int  layoutResId,Fragment fragment, boolean pushStack, String ftName, int transit){
        Intrinsics.checkNotNullParameter(fragment,"fragment");
        Intrinsics.checkNotNullParameter(ftName,"tag");
        // Queued with add set to false, so onResume replays it through replaceFragment.
        if (!isFragmentStateSafe()){
            FragmentAddRequest fragmentAddRequest = new FragmentAddRequest(
                    layoutResId,
                    fragment,
                    pushStack,
                    ftName,
                    transit,
                    false
            );
            pendingAdds.offer(fragmentAddRequest);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        transaction.setTransition(transit);

        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // replace first removes the fragments already in the container, unlike the add in
            // addFragment.
            transaction.replace(layoutResId, fragment, ftName);
        }

        if (pushStack) {
            transaction.addToBackStack(null);
        }

        if (isFragmentStateSafe()) {
            transaction.commitAllowingStateLoss();
        }

    }

    public Fragment getTopBaseFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        List<Fragment> fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        // getLastIndex is size minus one, so an empty list gives -1, the loop is skipped and null
        // is returned.
        int size=  CollectionsKt.getLastIndex(fragments);

        // Scans from the most recently added fragment backwards, so the topmost BaseFragment wins;
        // for fragments [A, B1, C, B2] with B1 and B2 BaseFragments it returns B2.
        while (size >= 0){
            if (fragments.get(size)instanceof BaseFragment){
               return fragments.get(size);
            }
            size -=1;
        }
        return  null;
    }


    /**
     * fragment 查找
     * */
    public final <T extends Fragment> T findFragmentByClass(Class<T> c) {
        Intrinsics.checkNotNullParameter(c,"c");
        // Looks up by simple class name, which matches the default tag the static helpers give
        // when no tag is passed.
        String name = c.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(name, "c.simpleName");
        return findFragmentByTag2(name);
    }


    public final  <T extends Fragment> T findFragmentByTag2(String tag) {
        Intrinsics.checkNotNullParameter(tag,"tag");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // The instanceof test only filters out null; the cast to T is unchecked, so a tag that
        // maps to another fragment type fails with ClassCastException at the caller.
        if (fragment instanceof Fragment){
            return (T) fragment;
        }
        return null;
    }


    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }


    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    public final boolean isStopped() {
        return stopped;
    }


    /**
     * Immutable record of one queued add or replace; all six values are passed unchanged to
     * addFragment or replaceFragment in onResume.
     */
    public static final  class FragmentAddRequest {

        private  final int container;

        private  final Fragment fragment;

        private final boolean pushStack;

        private  final String tag;

        private  final int anim;

        /**
         * True for addFragment requests, false for replaceFragment ones.
         */
        private  final boolean add;


        public FragmentAddRequest(int container, Fragment fragment, boolean pushStack, String tag, int anim, boolean isAdd) {
           Intrinsics.checkNotNullParameter(fragment,"fragment");
           Intrinsics.checkNotNullParameter(tag,"tag");

            this.container = container;
            this.fragment = fragment;
            this.pushStack = pushStack;
            this.tag = tag;
            this.anim = anim;
            this.add = isAdd;
        }

        public final int getAnim() {
            return anim;
        }

        public final int getContainer() {
            return container;
        }

        public final Fragment getFragment() {
            return fragment;
        }

        public final boolean getPushStack() {
            return pushStack;
        }

        public final boolean isAdd() {
            return add;
        }

        public final String getTag() {
            return tag;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof FragmentAddRequest)) return false;
            FragmentAddRequest request = (FragmentAddRequest) other;
            if (this.container != request.container) return false;
            // Fragments are compared with equals, so two requests with the same fragment instance
            // and same other values are equal.
            if (!Intrinsics.areEqual(this.fragment, request.fragment)) return false;
            if (this.pushStack != request.pushStack) return false;
            if (!Intrinsics.areEqual(this.tag, request.tag)) return false;
            if (this.anim != request.anim) return false;
            return this.add == request.add;
        }

        @Override
        public int hashCode(){
            // Combines all six fields with multiplier 31, matching the fields used in equals; true
            // counts as 1, false as 0.
            int result = this.container;
            result = result * 31 + this.fragment.hashCode();
            result = result * 31 + (this.pushStack?1:0);
            result = result * 31 + this.tag.hashCode();
            result = result * 31 + this.anim;
            result = result * 31 + (this.add?1:0);
            return result;
        }

        @NonNull
        @Override
        public String toString() {

            return "AddFragment(" +
                    "container=" + container +
                    ", fragment=" + fragment +
                    ", pushStack=" + pushStack +
                    ", tag=" + tag +
                    ", anim=" + anim +
                    ", isAdd=" + add +
                    ")";
        }

    }



    /**
     * Default-argument helper for addFragment: bit 8 of the mask replaces the tag with the
     * fragment's simple class name and bit 16 replaces the transition with 4099. For example mask
     * 24 sets both, mask 8 keeps the passed transition. A non-null last argument throws.
     */
    public static void addFragmentWithDefaults(BaseSuperActivity instance, int i, Fragment fragment, boolean z, String str, int i2, int i3, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFragment");
        } else {
            if ((i3 & 8) != 0) {
                str = fragment.getClass().getSimpleName();
                Intrinsics.checkNotNullExpressionValue(str, "fragment.javaClass.simpleName");
            }
            if ((i3 & 16) != 0) {
                i2 = 4099;
            }
            instance.addFragment(i, fragment, z, str, i2);
        }
    }

    /**
     * Default-argument helper for removeFragment: bit 2 of the mask replaces the anim with 4099,
     * as onResume does when flushing queued removals.
     */
    public static void removeFragmentWithDefaults(BaseSuperActivity instance, Fragment fragment, int i, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeFragment");
        } else {
            if ((i2 & 2) != 0) {
                i = 4099;
            }
            instance.removeFragment(fragment, i);
        }
    }

    /**
     * Same mask rules as addFragmentWithDefaults, bit 8 for the tag and bit 16 for the transition,
     * but ends in replaceFragment.
     */
    public static void replaceFragmentWithDefaults(BaseSuperActivity instance, int i, Fragment fragment, boolean z, String str, int i2, int i3, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceFragment");
        } else {
            if ((i3 & 8) != 0) {
                str = fragment.getClass().getSimpleName();
                Intrinsics.checkNotNullExpressionValue(str, "fragment.javaClass.simpleName");
            }
            if ((i3 & 16) != 0) {
                i2 = 4099;
            }
            instance.replaceFragment(i, fragment, z, str, i2);
        }
    }





}
