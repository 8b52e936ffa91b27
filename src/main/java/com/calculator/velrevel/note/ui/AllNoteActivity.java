/*
 * Shows notes in a RecyclerView, with add, select-all, recycle and banner controls whose click
 * handlers all receive this activity. On create it logs open statistics, records the first open in
 * a preference, builds the view model, wires the list and its listeners, registers LiveData
 * observers, and only then sets edit mode to true. Observers react to the view model's notes,
 * select-all, delete and selected-count values. The back key and editor results can leave that
 * delete state or close the screen. Opening from quick access also starts the note editor straight
 * away.
 */
package com.calculator.velrevel.note.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.base.BaseInnerAppActivity;
import com.calculator.velrevel.databinding.ActivityAllNoteBinding;
import com.calculator.velrevel.note.adapter.NoteAdapter;
import com.calculator.velrevel.note.model.AllNoteViewModel;
import com.calculator.velrevel.views.BaseAddItemDecoration;

import app.ad2.AdConfigManager;
import app.analytics.Statistics;
import app.base.preference.BasePreferences;
import app.note.FirstOpenNoteFlag;
import app.note.NoteFlags;
import app.note.listener2.BannerCloseClickListener;
import app.note.listener2.CreateNoteClickListener;
import app.note.listener2.EditModeObserver;
import app.note.listener2.EmptyStateClickListener;
import app.note.listener2.ExitClickListener;
import app.note.listener2.NoteItemListener;
import app.note.listener2.NoteListObserver;
import app.note.listener2.OpenDriveListener;
import app.note.listener2.RecycleAllClickListener;
import app.note.listener2.SelectAllClickListener;
import app.note.listener2.SelectAllTextObserver;
import app.note.listener2.SelectedCountObserver;
import app.text.format.TextTypeFaceUtils;

import java.util.Objects;

public final class AllNoteActivity extends BaseInnerAppActivity {

    /**
     * Passed as the first argument of the list's item decoration.
     */
    public static final int INITIAL_VALUE = 0;


    public final String TAG = "AllNoteActivity";

    public AllNoteViewModel viewModel;

    public final NoteAdapter noteAdapter = new NoteAdapter();

    /**
     * Request codes 11 and 12 tell editor results apart in onActivityResult.
     */
    public final int REQUEST_ADD_NOTE = 11;

    public final int REQUEST_EDIT_NOTE = 12;

    /**
     * True only when the notes entry is on in the ad config and the intent's from_where extra
     * equals "desktop"; a missing extra compares as null and yields false.
     */
    @Override
    public boolean isNotesEntryAllowed() {
        return AdConfigManager.innerAppAdList.getNotes() &&
                Objects.equals(getIntent().getStringExtra("from_where"), "desktop");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_NOTE) {

        } else if (requestCode == REQUEST_EDIT_NOTE) {
            if (resultCode != Activity.RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Gives the image and both text views of the empty state the same View visibility constant, so
     * they always show or hide together.
     */
    public final void setEmptyViewsVisibility(int visibility) {
        ((ActivityAllNoteBinding) getBinding()).allNoteIvNoNotes.setVisibility(visibility);
        ((ActivityAllNoteBinding) getBinding()).allNoteTvNoNotes.setVisibility(visibility);
        ((ActivityAllNoteBinding) getBinding()).allNoteTvGuideToAdd.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        // While deleteFinished holds false, back only sets it to true, which EditModeObserver
        // receives, and the activity stays open; a null or true value falls through to the normal
        // back action.
        if (Objects.equals(viewModel.deleteFinished.getValue(), Boolean.FALSE)) {
            viewModel.deleteFinished.setValue(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window background is set before super.onCreate so it is in place before the base
        // class builds the content.
        int color = getResources().getColor(2131099726);
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
        super.onCreate(savedInstanceState);
        if (Objects.equals(getIntent().getStringExtra("from_where"), "quick_access")){
            Intent intent = new Intent(this, AddOrEditNoteActivity.class);
            intent.putExtra("level_one_page", true);
            startActivityForResult(intent, REQUEST_EDIT_NOTE);
        }
        Statistics.logEvent("notes_open", null, 2);
        // The shared preference holder is created on first use; the same check is repeated before
        // the write below.
        if (NoteFlags.firstOpenNoteFlag == null) {
            NoteFlags.firstOpenNoteFlag = new FirstOpenNoteFlag();
        }
        BasePreferences firstOpenNoteFlag1 = NoteFlags.firstOpenNoteFlag;
        // A missing key reads as true, so notes_first_open is logged once and the key is then
        // stored as false; every later open logs notes_second_open.
        if (firstOpenNoteFlag1.getBoolean("is_first_open_note", true)) {
            Statistics.logEvent("notes_first_open", null, 2);
            if (NoteFlags.firstOpenNoteFlag == null) {
                NoteFlags.firstOpenNoteFlag = new FirstOpenNoteFlag();
            }
            BasePreferences firstOpenNoteFlag2 = NoteFlags.firstOpenNoteFlag;
            firstOpenNoteFlag2.putBoolean("is_first_open_note", false);
        } else {
            Statistics.logEvent("notes_second_open", null, 2);
        }
        // The factory result is cast to AllNoteViewModel, the class it was asked to create.
        ViewModel viewModel = getDefaultViewModelProviderFactory().create(AllNoteViewModel.class);
        this.viewModel = (AllNoteViewModel) viewModel;
        // Applies the shared typeface to the empty-state and selection texts in a single call.
        TextTypeFaceUtils.Companion.getTypeface().applyTypeface(new TextView[]{
                ((ActivityAllNoteBinding) getBinding()).allNoteTvNoNotes,
                ((ActivityAllNoteBinding) getBinding()).allNoteTvGuideToAdd,
                ((ActivityAllNoteBinding) getBinding()).allNoteTvSelectAll,
                ((ActivityAllNoteBinding) getBinding()).allNoteTvSelectedCount});
        ((ActivityAllNoteBinding) getBinding()).allNoteRv.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityAllNoteBinding) getBinding()).allNoteRv.addItemDecoration(new BaseAddItemDecoration(INITIAL_VALUE, 1));
        ((ActivityAllNoteBinding) getBinding()).allNoteRv.setAdapter(noteAdapter);
        ((ActivityAllNoteBinding) getBinding()).allNoteTitleBar.setOnBackClickListener(new ExitClickListener(this));
        ((ActivityAllNoteBinding) getBinding()).allNoteBtnAdd.setOnClickListener(new CreateNoteClickListener(this));
        ((ActivityAllNoteBinding) getBinding()).allNoteEmptyState.setOnClickListener(new EmptyStateClickListener(this));
        ((ActivityAllNoteBinding) getBinding()).allNoteTvSelectAll.setOnClickListener(new SelectAllClickListener(this));
        ((ActivityAllNoteBinding) getBinding()).allNoteBtnRecycle.setOnClickListener(new RecycleAllClickListener(this));
        ((ActivityAllNoteBinding) getBinding()).allNoteBanner.bannerClose.setOnClickListener(new BannerCloseClickListener(this));
        ((ActivityAllNoteBinding) getBinding()).allNoteBanner.bannerOpen.setOnClickListener(new OpenDriveListener(this));

        // Observers are registered before editMode is set below, and the adapter gets its item
        // listener first, so the initial state change reaches a fully wired screen.
        this.viewModel.notes.observe(this, new NoteListObserver(this));
        this.viewModel.selectAllChecked.observe(this, new SelectAllTextObserver(this));
        this.viewModel.deleteFinished.observe(this, new EditModeObserver(this));
        this.viewModel.selectedCount.observe(this, new SelectedCountObserver(this));
        noteAdapter.listener = new NoteItemListener(this);
        this.viewModel.editMode.setValue(true);
    }

    @Override
    public int getAdType() {
        return 2131952876;
    }

    @Override
    public int getRetryCount() {
        return 2131755141;
    }

    @Override
    public ViewBinding createViewBinding() {
        // Inflated without a parent; the getBinding casts in this class rely on this returning
        // ActivityAllNoteBinding.
        ActivityAllNoteBinding inflate = ActivityAllNoteBinding.inflate(getLayoutInflater());
        return inflate;
    }


}
