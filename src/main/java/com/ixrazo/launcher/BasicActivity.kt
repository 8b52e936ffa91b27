package com.ixrazo.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the launcher's plain screens. onCreate hands over to onInit, which by default builds the
 * views (initView) and then sets up the page's web view, if it has one (setUpWebView).
 */
open class BasicActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInit(savedInstanceState)
    }

    protected open fun onInit(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        setUpWebView()
    }

    protected open fun initView(savedInstanceState: Bundle?) {
    }

    protected open fun setUpWebView() {
    }
}
