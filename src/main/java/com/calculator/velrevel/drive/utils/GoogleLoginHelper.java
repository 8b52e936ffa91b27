/*
 * Signs a user in to Google with the email, Drive app-folder and profile scopes, then hands the
 * account, or null, to a caller's callback. signIn stores the callback in the static
 * accountCallback field. It then either calls the callback at once with the cached account or
 * starts the nested RequestGoogleLoginActivity when that account is missing, expired or lacks a
 * scope. The activity starts the sign-in or permission request and reads the last signed-in
 * account again in onActivityResult. It then invokes the stored callback and finishes without a
 * transition, so signIn must set the callback before the activity runs.
 */
package com.calculator.velrevel.drive.utils;

import kotlin.jvm.internal.Intrinsics;
import galbetor.ReservedSlot80;
import galbetor.UnaryFunction;
import kotlin.Unit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.text.OooOOO;

/**
 * Helper for Google sign-in with the Drive app-data scope.
 */
@SuppressWarnings("ALL")
public final class GoogleLoginHelper {

    /**
     * Shared instance through which signIn, signOut, getLastValidAccount and clearAccountCallback
     * are called; the state they touch lives in static fields, so all callers share it.
     */
    public static final GoogleLoginHelper INSTANCE = new GoogleLoginHelper();

    /**
     * Set once in the static initializer; signOut and the login activity both build their client
     * from it, so they use the same scope request.
     */
    private static GoogleSignInOptions signInOptions;
    /**
     * Holds the callback of the latest signIn call until clearAccountCallback resets it; a second
     * signIn before the first completes replaces it, so only the newer caller hears the result.
     */
    private static UnaryFunction<? super GoogleSignInAccount, Unit> accountCallback;

    /**
     * Every permission check and request in this file passes a copy of this array, so an account
     * counts as valid only when it grants all three scopes.
     */
    private static final Scope[] requiredScopes = {
            new Scope(Scopes.EMAIL),
            new Scope(Scopes.DRIVE_APPFOLDER),
            new Scope(Scopes.PROFILE)
    };

    static {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(Scopes.EMAIL), new Scope(Scopes.DRIVE_APPFOLDER), new Scope(Scopes.PROFILE))
                .build();
        Intrinsics.checkNotNullExpressionValue(options, "Builder(GoogleSignInOpti\u2026es.PROFILE)\n    ).build()");
        signInOptions = options;
    }

    private GoogleLoginHelper() {
    }

    @NotNull
    public static final GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }

    @Nullable
    public static final UnaryFunction getAccountCallback() {
        return accountCallback;
    }

    @NotNull
    public static final Scope[] getRequiredScopes() {
        return requiredScopes;
    }

    @SuppressWarnings("Unused")
    public final void clearAccountCallback() {
        accountCallback = null;
    }

    /**
     * Entry point for calls that omit the callback: bit 2 of i marks it as omitted and turns it
     * into null before forwarding to the instance signOut.
     */
    public static void signOut(GoogleLoginHelper googleLoginHelper, Context context, UnaryFunction<? super Unit, Unit> unaryFunction, int i, Object obj) {
        if ((i & 2) != 0) {
            unaryFunction = null;
        }
        googleLoginHelper.signOut(context, unaryFunction);
    }

    /**
     * Runs when the sign-out task completes, whether it succeeded or failed, and passes only Unit,
     * so the callback learns that sign-out ended but not its outcome.
     */
    private static final void signOut$lambda$0(UnaryFunction unaryFunction, Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (unaryFunction != null) {
            unaryFunction.invoke(Unit.INSTANCE);
        }
    }

    public final void signOut(@NotNull Context context, @Nullable UnaryFunction<? super Unit, Unit> unaryFunction) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new client is built on each call; sign-out proceeds asynchronously and this method
        // returns before it ends.
        final GoogleSignInClient client = GoogleSignIn.getClient(context, signInOptions);

        client.signOut()
                .addOnCompleteListener(task -> signOut$lambda$0(unaryFunction, task));
    }

    @Nullable
    public final GoogleSignInAccount getLastValidAccount(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
        if (googleSignInAccount == null) {
            return null;
        }
        // Arrays.copyOf hands hasPermissions a fresh copy of the scope array as its varargs; the
        // account is returned only if it is unexpired and grants every required scope.
        if (!googleSignInAccount.isExpired() && GoogleSignIn.hasPermissions(googleSignInAccount, Arrays.copyOf(requiredScopes, requiredScopes.length))) {
            return googleSignInAccount;
        }
        return null;
    }

    /**
     * Starts the activity unless the intent is null, logging the call first.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        // The call is logged before the null check, so a null intent is logged but nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Sign in a Google drive user account and invoke the given callback.
     *
     * @param context       Calling context. A login activity is started when no valid account is present.
     * @param unaryFunction Function to be called with the account, or with null when the request fails
     */
    public final void signIn(@NotNull Context context, @Nullable UnaryFunction<? super GoogleSignInAccount, Unit> unaryFunction) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Stored before any check so RequestGoogleLoginActivity can read it later; on the direct
        // path below it stays set after being called.
        accountCallback = unaryFunction;

        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
        // Any of three conditions routes through the login activity: no cached account, an expired
        // one, or one lacking a required scope.
        if (googleSignInAccount == null || googleSignInAccount.isExpired() || !GoogleSignIn.hasPermissions(googleSignInAccount, Arrays.copyOf(requiredScopes, requiredScopes.length))) {
            Intent intent = new Intent(context, RequestGoogleLoginActivity.class);
            safeStartActivity(context, intent);

            // Passing 0 for both animations removes the transition into the translucent activity,
            // which is only possible when the context is an Activity.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return;
        }
        // With a valid account the callback runs synchronously on the calling thread and no
        // activity starts.
        if (unaryFunction != null) {
            unaryFunction.invoke(googleSignInAccount);
        }
    }

    /**
     * Activity with no layout: it turns translucent, starts the Google sign-in or permission
     * screen, and finishes after the stored callback is told the outcome.
     */
    public final static class RequestGoogleLoginActivity extends android.app.Activity {
        @Override
        protected void onCreate(@Nullable Bundle bundle) {
            super.onCreate(bundle);

            makeActivityTranslucent();
            // A non-null bundle means the activity is being recreated after a request was already
            // started, so no second one is started and the result is left to onActivityResult.
            if (bundle != null) {
                return;
            }

            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this);
            // The checks from signIn are repeated here; a missing or expired account needs a full
            // sign-in, whose result returns with request code 4389.
            if (lastSignedInAccount == null || lastSignedInAccount.isExpired()) {
                Intent signInIntent = GoogleSignIn.getClient(this, getSignInOptions()).getSignInIntent();
                Intrinsics.checkNotNullExpressionValue(signInIntent, "mGoogleSignInClient.signInIntent");
                safeStartActivityForResult(this, signInIntent, 4389);
            } else if (!GoogleSignIn.hasPermissions(lastSignedInAccount, Arrays.copyOf(getRequiredScopes(), getRequiredScopes().length))) {
                // Signed in but missing a scope: only the extra permissions are requested, and the
                // result returns with RESULT_PERMISSION_RESULT.
                GoogleSignIn.requestPermissions(this, RESULT_PERMISSION_RESULT, lastSignedInAccount, Arrays.copyOf(getRequiredScopes(), getRequiredScopes().length));
            } else {
                UnaryFunction callback = getAccountCallback();
                if (callback != null) {
                    callback.invoke(lastSignedInAccount);
                }

                finish();
                overridePendingTransition(0, 0);
            }
        }

        @SuppressLint("DiscouragedPrivateApi")
        private final void makeActivityTranslucent() {
            try {
                // Set window background to transparent
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getWindow().getDecorView().setBackground(null);

                // Use reflection to convert activity to translucent
                Method getActivityOptionsMethod = Activity.class.getDeclaredMethod("getActivityOptions");
                getActivityOptionsMethod.setAccessible(true);
                Object options = getActivityOptionsMethod.invoke(this);

                Class<?>[] classes = Activity.class.getDeclaredClasses();
                Intrinsics.checkNotNullExpressionValue(classes, "classes");
                Class<?> listenerClass = null;

                for (Class<?> clazz : classes) {
                    String simpleName = clazz.getSimpleName();
                    Intrinsics.checkNotNullExpressionValue(simpleName, "clazz.simpleName");
                    // The loop keeps scanning after a match, so the last declared nested class
                    // that passes the check on its simple name becomes the listener parameter
                    // type.
                    if (OooOOO.Oooo000(simpleName, "TranslucentConversionListener", false, 2, (Object) null)) {
                        listenerClass = clazz;
                    }
                }

                Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
                convertToTranslucent.setAccessible(true);
                // The listener argument is null, so nothing reports when the conversion ends; the
                // options come from the hidden getter above.
                convertToTranslucent.invoke(this, null, options);
            } catch (Throwable t) {
                // Any failure in the block, including a hidden method that cannot be found, is
                // only printed; the window then keeps just the transparent background set first.
                t.printStackTrace();
            }
        }

        /**
         * Starts the activity for a result unless the intent is null, logging the call first.
         */
        public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
            if (intent == null) {
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        }

        @Override
        protected void onActivityResult(int i, int i2, @Nullable Intent intent) {
            super.onActivityResult(i, i2, intent);

            // The result code i2 and the returned intent are not read; the outcome is decided by
            // reading the last signed-in account again.
            if (i == 4389) {
                GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this);
                if (lastSignedInAccount == null || lastSignedInAccount.isExpired()) {
                    UnaryFunction callback = getAccountCallback();
                    if (callback != null) {
                        callback.invoke(null);
                    }
                    finish();
                    overridePendingTransition(0, 0);
                    return;
                }

                // A fresh sign-in without every required scope leads to a second, permission-only
                // request handled by the branch below.
                if (!GoogleSignIn.hasPermissions(lastSignedInAccount, Arrays.copyOf(getRequiredScopes(), getRequiredScopes().length))) {
                    GoogleSignIn.requestPermissions(this, RESULT_PERMISSION_RESULT, lastSignedInAccount, Arrays.copyOf(getRequiredScopes(), getRequiredScopes().length));
                } else {
                    // Google account already signed in
                    UnaryFunction callback = getAccountCallback();
                    if (callback != null) {
                        callback.invoke(lastSignedInAccount);
                    }

                    finish();
                    overridePendingTransition(0, 0);
                }
            } else if (i == RESULT_PERMISSION_RESULT) {
                GoogleSignInAccount lastSignedInAccount2 = GoogleSignIn.getLastSignedInAccount(this);

                // The callback gets the account when it now grants all scopes and null otherwise,
                // and the activity finishes either way.
                if (GoogleSignIn.hasPermissions(lastSignedInAccount2, Arrays.copyOf(getRequiredScopes(), getRequiredScopes().length))) {
                    UnaryFunction callback2 = getAccountCallback();
                    if (callback2 != null) {
                        callback2.invoke(lastSignedInAccount2);
                    }
                } else {
                    UnaryFunction callback3 = getAccountCallback();
                    if (callback3 != null) {
                        callback3.invoke(null);
                    }
                }

                finish();
                overridePendingTransition(0, 0);
            }
        }

        public static final Companion companion = new Companion(null);

        /**
         * Request code for permission results, kept different from the sign-in code 4389 so
         * onActivityResult can tell the two apart.
         */
        private static final int RESULT_PERMISSION_RESULT = 4390;

        public final static class Companion {

            private Companion() {

            }

            public /* synthetic */ Companion(ReservedSlot80 marker) {
                this();
            }
        }
    }

}
