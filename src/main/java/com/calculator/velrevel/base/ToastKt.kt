package com.calculator.velrevel.base

import android.widget.Toast

// Showing toasts is disabled; the call does nothing.
fun showToast(toast: String, duration: Int = Toast.LENGTH_SHORT) {
}
