/*
 * Wraps Google Sign-In for Drive backup by checking whether the last signed-in account is usable:
 * present, unexpired and granted the email, profile and Drive app-data scopes. When it is not,
 * signIn opens a transparent activity that runs the sign-in screen and then the scope request. The
 * result reaches the caller through one stored callback: the account on success, or null on
 * failure. signIn sets that callback and the activity reads it, so a second signIn before the
 * first completes replaces the first callback. signOut2 and refreshAccount build their clients
 * from the same sign-in options.
 */
package com.calculator.velrevel.drive.utils

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes

object GoogleLoginHelper {  //google登录工具类

    /**
     * Scopes an account must hold for getValidAccount, signIn and the activity to accept it; they
     * match those requested in signInOptions.
     */
    private val requiredScopes = arrayOf(
        Scope(Scopes.EMAIL),  //邮箱
        Scope(DriveScopes.DRIVE_APPDATA),  //应用私有文件夹
        Scope(Scopes.PROFILE),  //登录账户名称，头像
    )

    /**
     * Default sign-in plus the same three scopes, so the sign-in screen asks for them at once.
     */
    private val signInOptions = GoogleSignInOptions.Builder(
        GoogleSignInOptions.DEFAULT_SIGN_IN
    )
        .requestScopes(
            Scope(Scopes.EMAIL),
            Scope(DriveScopes.DRIVE_APPDATA), //应用私有文件夹
            Scope(Scopes.PROFILE),
        )
        .build()
    /**
     * Shared by signIn and RequestGoogleLoginActivity; it is not reset after use and stays set
     * until clearLoginCallback or the next signIn.
     */
    private var loginCallback: ((Any?) -> Unit)? = null

    fun clearLoginCallback() {
        loginCallback = null
    }

    /**
     * The callback gets Unit on completion whether sign-out succeeded or failed, since the
     * listener never looks at the task.
     */
    fun signOut2(context: Context, callback: ((Any?) -> Unit)? = null) {
        val client = GoogleSignIn.getClient(context, signInOptions)
        client.signOut()
            .addOnCompleteListener { task ->
                    callback?.invoke(Unit)
            }
    }

    /**
     * Returns the account only when it is unexpired and holds all required scopes; an expired
     * token or a missing scope gives null, the same as no sign-in.
     */
    fun getValidAccount(context: Context): GoogleSignInAccount? {
        val account = GoogleSignIn.getLastSignedInAccount(context) ?: return null
        val expired = account.isExpired
        if (!expired && GoogleSignIn.hasPermissions(account, *requiredScopes)) {
            return account
        }
        return null
    }

    /** The account signed in last, expired or not, or null when none is. */
    fun lastSignedInAccount(context: Context): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

    /**
     * Renews the signed-in account's token in the background, so an expired account is valid again.
     */
    fun refreshAccount(context: Context) {
        // Without any previous sign-in there is nothing to renew; the silentSignIn result is not
        // observed here.
        GoogleSignIn.getLastSignedInAccount(context) ?: return
        GoogleSignIn.getClient(context, signInOptions).silentSignIn()
    }

    /**
     * Calls back at once when the last account already qualifies; otherwise the activity calls
     * back later.
     */
    fun signIn(context: Context, callback: ((Any?) -> Unit)?) {
        loginCallback = callback

        val account = GoogleSignIn.getLastSignedInAccount(context)

        if (account == null || account.isExpired || GoogleSignIn.hasPermissions(account, *requiredScopes).not()) {
            // Only an Activity context can suppress the opening animation, so other contexts start
            // it with the default transition.
            context.startActivity(Intent(context, RequestGoogleLoginActivity::class.java))
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        } else {
                loginCallback?.invoke(account)
        }
    }

  /**
   * Invisible go-between activity. onCreate chooses the sign-in screen (request 4389) or the scope
   * request (4390), and onActivityResult handles each return. Each handled outcome calls
   * loginCallback and finishes without animation.
   */
  class RequestGoogleLoginActivity : Activity() {
        companion object {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            makeWindowTranslucent()
            // A restored instance already has its flow under way, so it does not launch sign-in a
            // second time.
            if (savedInstanceState != null) return
            val lastAccount = GoogleSignIn.getLastSignedInAccount(this)

            // An expired account goes through the full sign-in screen again, the same as no
            // account.
            if (lastAccount == null || lastAccount.isExpired) {
                val signInClient = GoogleSignIn.getClient(this, signInOptions)
                val signInIntent = signInClient.signInIntent
                startActivityForResult(signInIntent, 4389)

            } else if (GoogleSignIn.hasPermissions(lastAccount, *requiredScopes)) {

                    loginCallback?.invoke(lastAccount)
                finish()
                overridePendingTransition(0, 0)
            } else {
                GoogleSignIn.requestPermissions(
                    this, 4390, lastAccount, *requiredScopes
                )
            }
        }

        override fun onActivityResult(
            requestCode: Int, resultCode: Int, data: Intent?
        ) {
            super.onActivityResult(requestCode, resultCode, data)

            if (requestCode == 4389) {  //从登录页面返回
                val lastAccount = GoogleSignIn.getLastSignedInAccount(this)
                // When the sign-in screen left no unexpired account, the caller gets null.
                if (lastAccount == null || lastAccount.isExpired) {
                    loginCallback?.invoke(null)
                    finish()
                    overridePendingTransition(0, 0)
                    return
                }
                if (GoogleSignIn.hasPermissions(lastAccount, *requiredScopes)) {
                        loginCallback?.invoke(lastAccount)
                    finish()
                    overridePendingTransition(0, 0)
                    return
                }

                // Signed in but missing scopes: a second round asks for them and returns with
                // 4390.
                GoogleSignIn.requestPermissions(
                    this, 4390, lastAccount, *requiredScopes
                )
            } else if (requestCode == 4390) {
                val lastAccount = GoogleSignIn.getLastSignedInAccount(this)

                // The stored account is read again after the scope screen, so the caller gets it
                // only if it now holds all scopes.
                if (GoogleSignIn.hasPermissions(lastAccount, *requiredScopes)) {
                        loginCallback?.invoke(lastAccount)
                } else {
                        loginCallback?.invoke(null)
                }
                finish()
                overridePendingTransition(0, 0)
            } 
        }

        /**
         * Makes the activity see-through by reflection on Activity's private getActivityOptions
         * and convertToTranslucent, so the caller's screen stays visible behind it. A failure is
         * only printed, and the transparent background set first remains.
         */
        private fun makeWindowTranslucent() {
            try {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.decorView.background = null
                val getActivityOptionsMethod = Activity::class.java.getDeclaredMethod("getActivityOptions")
                getActivityOptionsMethod.isAccessible = true
                val options = getActivityOptionsMethod.invoke(this)

                val classes = Activity::class.java.declaredClasses
                var translucentConversionListenerClazz: Class<*>? = null
                for (clazz in classes) {
                    if (clazz.simpleName.contains("TranslucentConversionListener")) {
                        translucentConversionListenerClazz = clazz
                    }
                }
                val method = Activity::class.java.getDeclaredMethod(
                    "convertToTranslucent", translucentConversionListenerClazz, ActivityOptions::class.java
                )
                method.isAccessible = true
                method.invoke(this, null, options)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
}
