package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.GlobalOption

class DeleteOptionLambda(
    private val fragment: MediaFragment
) {
    operator fun invoke() {
        // show the delete tip only the first time
        if (GlobalOption.getBoolean2(
                "is_first_delete_option",
                true
            )
        ) {
            MediaFragment.checkDeleteTip(fragment)
            // Cleared after the tip is shown, so later calls skip it; the default true covers the
            // first call.
            GlobalOption.putBoolean2("is_first_delete_option", false)
        }
    }
}
