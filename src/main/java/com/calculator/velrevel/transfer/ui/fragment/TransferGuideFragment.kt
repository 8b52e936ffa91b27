package com.calculator.velrevel.transfer.ui.fragment

import galbetor.AppUtils
import galbetor.TransferAvatarRepository
import galbetor.awaitTimeMillis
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

class TransferGuideFragment : BaseTransferFragment<TransferFragmentGuideBinding>() {

    private var pagerAdapter: GuideHeadPagerAdapter? = null

    private lateinit var source: String

    override fun setupViews() {
        // A missing argument counts as "fromHome". Any other value leaves the layout unchanged,
        // and navigateNext then does nothing.
        source = arguments?.getString("from") ?: "fromHome"

        with(binding ?: return) {
            if (source == "fromHome") {
                backLayout.setTitle(getString(R.string.file_share))
                backLayout.setLevelOnePage(true)
                btnStart.setText(R.string.start)
                tvGuideTitle.visibility = View.VISIBLE
            } else if (source == "fromSetting") {
                backLayout.setLevelOnePage(false)
                backLayout.setTitle(getString(R.string.edit_profile))
                btnStart.setText(R.string.save)
                tvGuideTitle.visibility = View.GONE
            }
            backLayout.setOnBackClickListener {
                callbacks?.clearBackStack()
            }
            ivUserHead.setImageResource(TransferAvatarRepository.getAvatar(viewModel.transferPrefs.userHead))

            // The watcher is attached before setText, so the hint visibility already matches the
            // prefilled name.
            etUserName.addTextChangedListener(NickNameTextWatcher(this))
            // If no name has been saved yet, the device model is used as the default.
            etUserName.setText(
                if (viewModel.transferPrefs.userName.isEmpty()) Build.MODEL else viewModel.transferPrefs.userName
            )
            etUserName.setSelection(etUserName.text.length)
            etUserName.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        // A blank name keeps the field editable. The keyboard is hidden either
                        // way, and every IME action is consumed.
                        if (etUserName.text.toString().trim().isEmpty()) {
                            AppUtils.showToast(getString(R.string.transfer_nick_name_is_null))
                        } else {
                            etUserName.isEnabled = false
                            ivEdit.visibility = View.VISIBLE
                        }
                        AppUtils.hideKeyboard(context, etUserName)
                        true
                    }
                    else -> true
                }
            }

            ivEdit.setOnClickListener {
                ivEdit.visibility = View.GONE
                etUserName.isEnabled = true
                etUserName.requestFocus()
                etUserName.setSelection(etUserName.text.length)
                AppUtils.showKeyboard(context, etUserName)
            }

            btnStart.setOnClickListener {
                val userName = etUserName.text.toString().trim()
                if (userName.isEmpty()) {
                    AppUtils.showToast(getString(R.string.transfer_nick_name_is_null))
                    return@setOnClickListener
                }
                // If the adapter is null, avatar 0 is stored.
                viewModel.transferPrefs.userHead = pagerAdapter?.currentPosition ?: 0
                viewModel.transferPrefs.userName = userName
                viewModel.connectingState.postValue(true)

                navigateNext()
            }
            indicator.setViewPager(vp)
            pagerAdapter = GuideHeadPagerAdapter(TransferAvatarRepository.getAvatarGroups())
            pagerAdapter?.setOnPageSelectListener { position: Int ->
                binding?.ivUserHead?.setImageResource(TransferAvatarRepository.getAvatar(position))
            }
            vp.adapter = pagerAdapter
            // Open the page that holds the saved avatar
            if (viewModel.transferPrefs.userHead < 8) {
                vp.currentItem = 0
            } else {
                vp.currentItem = 1
            }
            // Wait until both pages exist before restoring the saved selection
            launchWhenReady {
                // Polls every 100 ms until the adapter has built views for both pages. Setting
                // currentPosition before that would have no page view to mark.
                while ((pagerAdapter?.viewMap?.size ?: 0) < 2) {
                    awaitTimeMillis(100L)
                }
                pagerAdapter?.currentPosition = viewModel.transferPrefs.userHead
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return if (source == "fromSetting") {
            callbacks?.hideFragment(this)
            true
        } else {
            super.onBackPressed()
        }
    }

    private fun navigateNext() {
        if (source == "fromHome") {
            callbacks?.navigate(TransferHomeFragment())
        } else if (source == "fromSetting") {
            callbacks?.hideFragment(this)
        }
    }

    class NickNameTextWatcher(private val binding: TransferFragmentGuideBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                binding.tvUserNameHint.isVisible = it.isEmpty()
                val selectionStart: Int = binding.etUserName.getSelectionStart()
                val selectionEnd: Int = binding.etUserName.getSelectionEnd()
                // Keep the nickname within 16 bytes
                if (selectionStart > 0) {
                    while (it.toString().toByteArray().size > 16) {
                        // The limit is on bytes in the platform default charset (UTF-8 on
                        // Android), not characters. A multi-byte character can use several of the
                        // 16 bytes, so the loop keeps deleting the text just before the cursor
                        // until the name fits.
                        s.delete(selectionStart - 1, selectionEnd)
                    }
                }
            }
        }

    }

    companion object {

        fun newInstance(from: String): TransferGuideFragment {
            return TransferGuideFragment().apply {
                arguments = Bundle().apply {
                    putString("from", from)
                }
            }
        }

    }
}
