package com.renrafen.velrevel.browser

import androidx.viewbinding.ViewBinding
import com.calculator.velrevel.base.BaseActivity

/**
 * Base of the second browser module's activities: the app's own activity base, so they get its
 * language, locking and window handling.
 */
abstract class BrowserBaseActivity<T : ViewBinding> : BaseActivity<T>()
