/*
 * Reacts to zoom callbacks by showing a control group, mirroring the zoom factor on a seek bar and
 * label, then fading both out over 400 ms when zooming ends and hiding the group.
 */
package com.calculator.velrevel.soldemex.camera

import android.view.View
import androidx.core.view.ViewCompat
import com.calculator.velrevel.databinding.FragmentCameraBinding
import com.calculator.velrevel.soldemex.view.FocusTextureView
import com.calculator.velrevel.soldemex.view.SimpleViewPropertyAnimatorListener

class ZoomAnimListener(
    private val binding: FragmentCameraBinding
) : FocusTextureView.ZoomListener {

    override fun onZoomChanged(value: Float) {
        binding.thirdGroup.visibility = View.VISIBLE
        // Zoom 1x maps to progress 0; e.g. 2.5x gives (1.5 × 10) = 15, truncated by toInt.
        binding.seekBar.progress = ((value - 1) * 10).toInt()
        binding.valueText.text = "${value}x"
    }

    override fun onZoomFinished() {
        ViewCompat.animate(binding.valueText).alpha(0f).setDuration(400).start()
        ViewCompat.animate(binding.seekBar).alpha(0f).setDuration(400)
            .setListener(object : SimpleViewPropertyAnimatorListener() {
                // Alpha is reset before hiding so the next zoom shows the views opaque.
                override fun onAnimationEnd(view: View) {
                    binding.seekBar.alpha = 1f
                    binding.valueText.alpha = 1f
                    binding.thirdGroup.visibility = View.GONE
                }
            })
            .start()
    }
}
