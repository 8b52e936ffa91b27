/*
 * Shows the fragment's first-delete tip only once, using a stored flag.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.GlobalOptionPrefs

class DeleteOptionLambda(
    private val fragment: MediaFragment
) {
    operator fun invoke() {
        // show the delete tip only the first time
        if (GlobalOptionPrefs.getBoolean(
                "is_first_delete_option",
                true
            )
        ) {
            fragment.showFirstDeleteTip()
            // A missing key reads as true, so the tip appears once; clearing the flag stops it for
            // later calls.
            GlobalOptionPrefs.putBoolean("is_first_delete_option", false)
        }
    }
}
