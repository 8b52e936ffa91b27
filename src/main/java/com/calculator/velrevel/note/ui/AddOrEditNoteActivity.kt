/*
 * Hosts a single screen that creates a new note or edits an existing one, switching between
 * editable title/content fields and read-only previews with tappable link spans. The view model's
 * loading LiveData acts as the mode flag: true shows the edit fields, false shows the previews.
 * Its observer swaps visibility and focus, and the currentNote observer fills both fields and
 * builds the spans. Saving goes through saveNote from the back bar, the back key, the save button
 * and onPause. Each caller turns its Boolean into RESULT_OK or RESULT_CANCELED, and the saveResult
 * and draft observers can also set the result.
 */
package com.calculator.velrevel.note.ui

import galbetor.AppLogger
import galbetor.GuidePreferences
import galbetor.LinkMatcher
import galbetor.Logger3
import galbetor.NotesAnalytics
import galbetor.RobotoFontApplier
import galbetor.UrlOrPhoneSpan

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityAddOrEditNoteBinding
import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.note.dialog.EditNoteCallDialog
import com.calculator.velrevel.note.model.AddOrEditNoteViewModel

class AddOrEditNoteActivity : BaseActivity<ActivityAddOrEditNoteBinding>() {
    /**
     * Tag for the length log written by the content key listener.
     */
    private val TAG = "AddOrEditNoteActivity"
    /**
     * Set true by a title-preview tap and false by a content-preview or overlay tap; the loading
     * observer reads it to choose whether focus goes to the content field or the title.
     */
    private var userEditing = false
    /**
     * Assigned in onCreate before any listener or observer is registered, since every one of them
     * reads it.
     */
    private lateinit var mViewModel: AddOrEditNoteViewModel
    /**
     * Counts DEL key events taken with the cursor at the start of the content. Trace: the first
     * one takes it from 0 to 1; the second sees 1, jumps to the title end, resets to 0 and
     * increments, leaving 1. Any other key sets it back to 0.
     */
    private var backspaceCount = 0

    override fun createBinding(): ActivityAddOrEditNoteBinding {
        return ActivityAddOrEditNoteBinding.inflate(layoutInflater)
    }

    /**
     * Same colour the window background is painted with in onCreate.
     */
    override val backgroundColorRes: Int = R.color.black_313743

    override fun onCreate(savedInstanceState: Bundle?) {
        val drawable = ColorDrawable(resources.getColor(R.color.black_313743))
        window.setBackgroundDrawable(drawable)
        super.onCreate(savedInstanceState)

        mViewModel = defaultViewModelProviderFactory.create(AddOrEditNoteViewModel::class.java)

        val textFontApplier = RobotoFontApplier.getInstance()
        textFontApplier.applyTypeface(
            binding.titleEdit,
            binding.titlePreview,
            binding.contentEdit,
            binding.contentPreview
        )

        // 用于插入
        if (intent.extras == null) {
            // Posted so the keyboard request runs after titleEdit is laid out and attached.
            binding.titleEdit.post { showTitleKeyboard() }
            // A new note starts in edit mode with no currentNote.
            mViewModel.loading.value = true
        } else {
            val extras = intent.extras
            // 编辑笔记
            if (extras != null) {
                if (extras.containsKey(NOTE_FOR_EDIT)) {
                    // Setting currentNote here is still seen by observeViewModel, registered
                    // later, because LiveData hands its latest value to an observer once it
                    // becomes active.
                    mViewModel.currentNote.value = extras.getSerializable(NOTE_FOR_EDIT) as NoteBean
                    // An existing note opens in preview mode.
                    mViewModel.loading.value = false
                } else {
                    // Extras without the note key, as startNewNote sends, also open in edit mode,
                    // but without the posted keyboard request.
                    mViewModel.loading.value = true
                }
            }
        }

        binding.backBar.setLevelOnePage(intent?.getBooleanExtra("level_one_page", false) ?: false)

        binding.backBar.setOnBackClickListener {
            launch(Dispatchers.Main) {
                // In edit mode the result depends on whether saveNote saved anything; from preview
                // the result is always RESULT_OK.
                if (mViewModel.loading.value == true) {
                    setResult(if (saveNote()) RESULT_OK else RESULT_CANCELED)
                    mViewModel.loading.value = false
                } else {
                    setResult(RESULT_OK)
                }
                hideKeyboard()
                finish()
            }
        }

        binding.titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A newline typed at the end of the title is dropped and the cursor moves to the
                // start of the content. The setText call runs this callback again, but the text no
                // longer ends with '\n', so it does not loop. A newline elsewhere in the title
                // stays.
                if (s != null && s.isNotEmpty() && s[s.length - 1] == '\n') {
                    binding.titleEdit.setText(s.subSequence(0, s.length - 1))
                    focusContentField(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Save-button visibility follows every edit of either field.
                refreshClearButton()
            }
        })
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshClearButton()
            }
        })
        // Only key down events reach this counter.
        binding.contentEdit.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val length = binding.contentEdit.text.toString().length
                AppLogger.error(TAG, "length: $length")
                // Only counts when the content is empty or the cursor sits at position 0.
                if (event.action == KeyEvent.ACTION_DOWN
                    && (length == 0 || binding.contentEdit.selectionStart == 0)
                ) {
                    if (backspaceCount == 1) {
                        focusTitleAtEnd()
                        backspaceCount = 0
                    }
                    backspaceCount++
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // With both fields empty the back key is not consumed, so it goes on to onKeyDown.
                if (binding.titleEdit.text.toString().isEmpty()
                    && binding.contentEdit.text.toString().isEmpty()
                ) {
                    return@setOnKeyListener false
                }
                // Returning true below consumes both the down and up events, but only the down
                // event saves and switches to preview.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    mViewModel.loading.value = false
                    saveNote()
                }
                return@setOnKeyListener true
            } else {
                backspaceCount = 0
            }
            return@setOnKeyListener false
        }

        binding.contentPreview.setOnClickListener {
            // Enters edit mode only when the preview holds no selection, with both ends at -1.
            if (binding.contentPreview.selectionStart == -1 && binding.contentPreview.selectionEnd == -1) {
                userEditing = false
                mViewModel.loading.value = true
            }
        }

        binding.previewOverlay.setOnClickListener {
            if (binding.contentPreview.selectionStart == -1 && binding.contentPreview.selectionEnd == -1) {
                userEditing = false
                mViewModel.loading.value = true
            }
        }

        binding.titlePreview.setOnClickListener {
            userEditing = true
            mViewModel.loading.value = true
        }

        binding.saveButton.setOnClickListener {
            // The analytics event is sent only when the button is pressed in edit mode.
            if (mViewModel.loading.value == true) {
                NotesAnalytics.trackEditDoneClick()
            }
            if (binding.titleEdit.text.toString().isEmpty()
                && binding.contentEdit.text.toString().isEmpty()
            ) {
                // Nothing is saved when both fields are empty.
                Logger3.showToast(com.calculator.velrevel.R.string.please_input_something)
                return@setOnClickListener
            }

            saveNote()
            // The keyboard is hidden 100 ms after saving rather than at once.
            binding.saveButton.postDelayed({
                hideKeyboard()
            }, 100L)
        }
        refreshClearButton()
        observeViewModel()
    }

    /**
     * Controls saveButton: visible only in edit mode and when at least one field has text. Because
     * the loading observer shows the button in edit mode, this call hides it again when the fields
     * are empty.
     */
    private fun refreshClearButton() {
        if (binding.titleEdit.text.isNullOrEmpty() && binding.contentEdit.text.isNullOrEmpty()) {
            binding.saveButton.visibility = View.GONE
        } else {
            if (mViewModel.loading.value == true) {
                binding.saveButton.visibility = View.VISIBLE
            } else {
                binding.saveButton.visibility = View.GONE
            }
        }
    }

    /**
     * Returns false when both fields are empty, handing the view model's updateCurrentNote the
     * work instead of saving. Otherwise it passes both texts to saveNote, marks the guide as
     * experienced and returns true. Callers use the Boolean to pick the activity result.
     */
    private fun saveNote(): Boolean {
        return if (binding.titleEdit.text.toString().isEmpty()
            && binding.contentEdit.text.toString().isEmpty()
        ) {
            mViewModel.updateCurrentNote()
            false
        } else {
            mViewModel.saveNote(
                binding.titleEdit.text.toString(),
                binding.contentEdit.text.toString()
            )
            GuidePreferences.getInstance().markExperienced()
            true
        }
    }

    private fun observeViewModel() {
        // editMode is the loading value: true shows the edit fields and the save button, false
        // shows the previews.
        mViewModel.loading.observe(this) { editMode ->
            val editVisibility = if (editMode) View.VISIBLE else View.GONE
            val previewVisibility = if (editMode) View.GONE else View.VISIBLE

            binding.contentEdit.visibility = editVisibility
            binding.titleEdit.visibility = editVisibility
            binding.contentPreview.visibility = previewVisibility
            binding.titlePreview.visibility = previewVisibility
            binding.saveButton.visibility = editVisibility

            // Content gets focus and the keyboard only when entering edit mode for an existing
            // note without a title tap. Every other case, including the switch to preview, runs
            // the title branch.
            if (editMode && !userEditing && mViewModel.currentNote.value != null) {
                binding.contentEdit.setSelection(binding.contentEdit.text.length)
                binding.contentEdit.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.contentEdit, 0)
                refreshClearButton()
            } else {
                binding.titleEdit.setSelection(binding.titleEdit.text.length)
                binding.titleEdit.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.titleEdit, 0)
                refreshClearButton()
            }
        }

        // setText on the edit fields fires their text watchers, which refresh the save button; a
        // null note leaves both fields empty.
        mViewModel.currentNote.observe(this) { note ->
            binding.contentEdit.setText(note?.content)
            binding.titleEdit.setText(note?.title)

            val content = note?.content
            if (!content.isNullOrEmpty()) {
                val linkListener = ContentLinkListener(this)
                val spannable = SpannableString(content)
                // Each match from LinkMatcher becomes a UrlOrPhoneSpan over its start..end range,
                // with taps routed to ContentLinkListener.
                val matcher = LinkMatcher(content.toString())
                val matcherResults = matcher.findMatches()

                for (matcherResult in matcherResults) {
                    val type = matcherResult.type
                    val data = matcherResult.data
                    val span = UrlOrPhoneSpan(type, data)
                    span.setListener(linkListener)
                    spannable.setSpan(
                        span,
                        matcherResult.start,
                        matcherResult.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // LinkMovementMethod lets the preview TextView pass taps to clickable spans.
                binding.contentPreview.movementMethod = LinkMovementMethod.getInstance()
                binding.contentPreview.setText(spannable)
            } else {
                binding.contentPreview.setText("")
            }

            val title = note?.title
            if (!title.isNullOrEmpty()) {
                // Same span building as the content, but taps go to TitleLinkListener.
                val linkListener = TitleLinkListener(this)
                val spannable = SpannableString(title)
                val matcher = LinkMatcher(title.toString())
                val matcherResults = matcher.findMatches()

                for (matcherResult in matcherResults) {
                    val type = matcherResult.type
                    val data = matcherResult.data
                    val span = UrlOrPhoneSpan(type, data)
                    span.setListener(linkListener)
                    spannable.setSpan(
                        span,
                        matcherResult.start,
                        matcherResult.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.titlePreview.movementMethod = LinkMovementMethod.getInstance()
                binding.titlePreview.setText(spannable)
            } else {
                binding.titlePreview.setText("")
            }
        }

        mViewModel.saveResult.observe(this) { success ->
            if (success) {
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        }

        // Either value shows a one-item toast, then the activity finishes with RESULT_OK.
        mViewModel.draft.observe(this) { success ->
            if (success) {
                Logger3.showToastText("1 ${resources.getString(R.string.item_restored)}")
            } else {
                Logger3.showToastText("1 ${resources.getString(R.string.item_deleted)}")
            }
            setResult(RESULT_OK)
            finish()
        }


    }

    /**
     * Saves whenever the activity pauses in edit mode, so leaving the app also stores the text.
     */
    override fun onPause() {
        if (mViewModel.loading.value == true) {
            if (saveNote()) {
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        } else {
            setResult(RESULT_OK)
        }
        super.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only back presses in edit mode are intercepted; from preview the default back
            // handling runs.
            if (mViewModel.loading.value == true) {
                if (saveNote()) {
                    setResult(RESULT_OK)
                }
                if (binding.titleEdit.text.toString().isEmpty()
                    && binding.contentEdit.text.toString().isEmpty()
                ) {
                    // With both fields empty, back goes to the default handling after saveNote has
                    // run the updateCurrentNote path.
                    return super.onKeyDown(keyCode, event)
                }
                // Not passing the press to super keeps the activity open and shows the preview
                // instead.
                mViewModel.loading.value = false
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showTitleKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.titleEdit, 0)
    }

    private fun focusTitleAtEnd() {
        // Places the cursor after the last title character before focusing.
        binding.titleEdit.setSelection(binding.titleEdit.text.length)
        binding.titleEdit.requestFocus()
    }

    /**
     * end chooses the cursor position, text end or 0; the title newline handler passes false.
     */
    private fun focusContentField(end: Boolean) {
        binding.contentEdit.visibility = View.VISIBLE
        if (end) {
            binding.contentEdit.setSelection(binding.contentEdit.text.length)
        } else {
            binding.contentEdit.setSelection(0)
        }
        binding.contentEdit.requestFocus()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's token, so the keyboard closes whichever field holds focus.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    fun showEditNoteDialog(phone: String?) {
        // Reuses a dialog already registered under the tag, so repeated calls do not stack
        // dialogs.
        var dialogFragment =
            supportFragmentManager.findFragmentByTag("EditNoteCallDialog") as EditNoteCallDialog?
        if (dialogFragment == null) {
            dialogFragment = EditNoteCallDialog.newInstance(phone)
        }
        // The listener is replaced on every call, even for a reused dialog.
        dialogFragment.setListener(NoteCallListener(phone, this))
        // Shows the dialog only when it is neither added nor visible.
        if (!dialogFragment.isAdded && !dialogFragment.isVisible) {
            dialogFragment.showSafely(
                this,
                supportFragmentManager,
                "EditNoteCallDialog"
            )
        }
    }


    companion object {
        /**
         * Key shared by startEditNote and the extras check in onCreate.
         */
        private const val NOTE_FOR_EDIT = "note_for_edit"

        fun startNewNote(context: Activity, requestCode: Int, levelOnePage: Boolean = false) {
            val intent = Intent(context, AddOrEditNoteActivity::class.java)
            // Always adds this extra, so intent.extras is never null for a new note started here.
            intent.putExtra("level_one_page", levelOnePage)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * No level_one_page extra is sent, so the back bar receives false.
         */
        fun startEditNote(context: Activity, note: NoteBean, requestCode: Int) {
            val intent = Intent(context, AddOrEditNoteActivity::class.java)
            val bundle = Bundle().apply {
                putSerializable(NOTE_FOR_EDIT, note)
            }
            context.startActivityForResult(intent.putExtras(bundle), requestCode)
        }

    }
}
