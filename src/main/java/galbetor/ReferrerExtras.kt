package galbetor

import android.content.Intent

/**
 * Carries the name of the place a weather screen was opened from (a card, a notification...) in
 * the screen's intent, under one extra.
 */
object ReferrerExtras {
    const val EXTRA_REFERRER = "extra_referrer"

    fun putReferrer(intent: Intent, referrer: String): Intent = intent.putExtra(EXTRA_REFERRER, referrer)

    /** The referrer the intent was started with, or "" when it names none. */
    fun getReferrer(intent: Intent?): String = intent?.getStringExtra(EXTRA_REFERRER).orEmpty()
}

fun Intent.withReferrer(referrer: String): Intent = ReferrerExtras.putReferrer(this, referrer)

fun Intent.putReferrerString(referrer: String): Intent = ReferrerExtras.putReferrer(this, referrer)

fun Intent?.referrerString(): String = ReferrerExtras.getReferrer(this)
