/*
 * Shows a nickname-and-avatar setup screen whose title, button text and exit path depend on the
 * "from" argument, "fromHome" or "fromSetting". initViews fills the nickname box from saved prefs
 * (or the device model name), wires the avatar pager to the large preview image and restores the
 * saved avatar once the pager's pages exist. The action button writes the chosen avatar index and
 * trimmed nickname back to prefs, then either opens the transfer home screen or hides this
 * fragment. NickNameTextWatcher keeps the nickname short while typing.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.AppUtils
import galbetor.AppUtils2
import galbetor.TransferAvatarRepository
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentGuideBinding
import com.calculator.velrevel.transfer.ui.adapter.GuideHeadPagerAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment
import kotlinx.coroutines.delay

class TransferGuideFragment : BaseTransferFragment<TransferFragmentGuideBinding>() {

    private var pagerAdapter: GuideHeadPagerAdapter? = null

    /**
     * Set at the start of initViews; onBackPressed and navigateNext both read it, so they rely on
     * initViews having run first.
     */
    private lateinit var source: String

    override fun initViews() {
        // A missing argument is treated as "fromHome"; any other value skips both layout branches
        // and makes navigateNext do nothing.
        source = arguments?.getString("from") ?: "fromHome"

        with(binding ?: return) {
            if (source == "fromHome") {
                backBar.setTitle(getString(R.string.file_share))
                backBar.setLevelOnePage(true)
                actionButton.setText(R.string.start)
                titleText.visibility = View.VISIBLE
            } else if (source == "fromSetting") {
                backBar.setLevelOnePage(false)
                backBar.setTitle(getString(R.string.edit_profile))
                actionButton.setText(R.string.save)
                titleText.visibility = View.GONE
            }
            backBar.setOnBackClickListener {
                callbacks?.clearBackStack()
            }
            image.setImageResource(TransferAvatarRepository.getAvatar(viewModel.transferPrefs.userHead))

            // The watcher is added before setText, so the initial nickname also passes through it.
            input.addTextChangedListener(NickNameTextWatcher(this))
            input.setText(
                if (viewModel.transferPrefs.userName.isEmpty()) Build.MODEL else viewModel.transferPrefs.userName
            )
            input.setSelection(input.text.length)
            input.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        // A blank name leaves the box editable; a valid one locks it and shows
                        // closeButton as the way back into editing.
                        if (input.text.toString().trim().isEmpty()) {
                            AppUtils.showToast(getString(R.string.transfer_nick_name_is_null))
                        } else {
                            input.isEnabled = false
                            closeButton.visibility = View.VISIBLE
                        }
                        AppUtils2.hideKeyboard(context, input)
                        // Every IME action is reported as handled, not only DONE.
                        true
                    }
                    else -> true
                }
            }

            closeButton.setOnClickListener {
                closeButton.visibility = View.GONE
                input.isEnabled = true
                input.requestFocus()
                input.setSelection(input.text.length)
                AppUtils2.showKeyboard(context, input)
            }

            actionButton.setOnClickListener {
                val userName = input.text.toString().trim()
                if (userName.isEmpty()) {
                    AppUtils.showToast(getString(R.string.transfer_nick_name_is_null))
                    return@setOnClickListener
                }
                // Falls back to avatar 0 when the adapter is null.
                viewModel.transferPrefs.userHead = pagerAdapter?.currentPosition ?: 0
                viewModel.transferPrefs.userName = userName
                viewModel.connectingState.postValue(true)

                navigateNext()
            }
            // The indicator is bound before the adapter is set, and the starting page is chosen
            // after it.
            pagerIndicator.setViewPager(viewPager)
            pagerAdapter = GuideHeadPagerAdapter(TransferAvatarRepository.getAvatarGroups())
            pagerAdapter?.setOnPageSelectListener { position: Int ->
                binding?.image?.setImageResource(TransferAvatarRepository.getAvatar(position))
            }
            viewPager.adapter = pagerAdapter
            // Open the page that holds the saved avatar
            if (viewModel.transferPrefs.userHead < 8) {
                viewPager.currentItem = 0
            } else {
                viewPager.currentItem = 1
            }
            // Wait until both pages exist before restoring the saved selection
            launch {
                // Polls every 100 ms until the adapter has built views for both pages, then marks
                // the saved avatar.
                while ((pagerAdapter?.adapters?.size ?: 0) < 2) {
                    delay(100L)
                }
                pagerAdapter?.setCurrentItem(viewModel.transferPrefs.userHead)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return if (source == "fromSetting") {
            // When opened from settings, back hides this fragment and consumes the event instead
            // of using the default handling.
            callbacks?.hide2(this)
            true
        } else {
            super.onBackPressed()
        }
    }

    private fun navigateNext() {
        if (source == "fromHome") {
            callbacks?.replace(TransferHomeFragment(), true)
        } else if (source == "fromSetting") {
            // Settings flow returns by hiding this fragment, without opening another screen.
            callbacks?.hide2(this)
        }
    }

    /**
     * Holds the binding so it can read the cursor position and toggle the subtitle, which shows
     * only while the box is empty.
     */
    class NickNameTextWatcher(private val binding: TransferFragmentGuideBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                binding.subtitleText.isVisible = it.isEmpty()
                val selectionStart: Int = binding.input.getSelectionStart()
                val selectionEnd: Int = binding.input.getSelectionEnd()
                // Keep the nickname within 16 bytes
                if (selectionStart > 0) {
                    // Length is counted in encoded bytes, not characters: in UTF-8, 16 ASCII
                    // letters fit, but only five characters that take 3 bytes each. The delete
                    // range runs from just before the cursor to the selection end, so with no
                    // selection it removes the character just typed.
                    while (it.toString().toByteArray().size > 16) {
                        s.delete(selectionStart - 1, selectionEnd)
                    }
                }
            }
        }

    }

    companion object {

        /**
         * The "from" value given here selects the layout branch and the exit path used by
         * initViews and navigateNext.
         */
        fun newInstance(from: String): TransferGuideFragment {
            return TransferGuideFragment().apply {
                arguments = Bundle().apply {
                    putString("from", from)
                }
            }
        }

    }
}
