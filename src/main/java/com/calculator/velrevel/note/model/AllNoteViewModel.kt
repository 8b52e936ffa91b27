/*
 * Backs the note list screen with LiveData for the notes, the selection mode and the loading
 * flags. loadNotes reads every repository entry on the IO dispatcher and copies its backupState
 * and backupDriveId onto the NoteBean. On first use with an empty list, it also adds a default
 * note before posting the list. insertNotes and deleteNotesAndNotify do their writes first and
 * then call loadNotes to refresh the list. The first-use flag is kept in the private shared
 * preferences file ALL_NOTE_MODEL.
 */
package com.calculator.velrevel.note.model

import galbetor.AccountPrefs
import galbetor.FileOperator
import galbetor.Invokable
import galbetor.NoteRepository
import galbetor.ServiceLocator
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.note.data.NoteBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.calculator.velrevel.recycle.RecycleManagerHolder

class AllNoteViewModel : ViewModel() {
    private val repository = NoteRepository.getInstance
    private val backupHelper : FileOperator = ServiceLocator.getInstance()
    val notes = MutableLiveData<List<NoteBean>>()

    //加载完成的便签列表
    val backupNotes = MutableLiveData<List<NoteBean>?>()

    //true: 普通状态; false: 多选状态
    val isNormalState = MutableLiveData(true)

    //是否全选
    val isSelectAllState = MutableLiveData(false)

    //已选数量
    val selectedCount = MutableLiveData(0)

    //是否准备完毕
    val ready = MutableLiveData(true)

    //是否正在加载
    val refreshing = MutableLiveData(false)

    /**
     * The array is spread into the repository's vararg save. ready is set, and runnable runs
     * before the reload is started.
     */
    fun insertNotes(notes: Array<NoteBean>, runnable: Invokable? = null) {
        viewModelScope.launch {
            repository.saveNotes(*notes)
            ready.value = (true)
            runnable?.invoke()
            loadNotes()
        }
    }

    fun loadNotes() {
        viewModelScope.launch(Dispatchers.IO) {
            val list: MutableList<NoteBean> = ArrayList()
            for (noteStateBean in repository.getAllNotes()) {
                // The backup fields come from the repository entry, not from the stored NoteBean,
                // so they are copied onto it here before it is listed.
                noteStateBean.noteBean.backupState = noteStateBean.backupState
                noteStateBean.noteBean.backupDriveId = noteStateBean.backupDriveId
                list.add(noteStateBean.noteBean)
            }

            // The first-use flag is cleared even when notes already exist, so the default note can
            // only be inserted while the flag is still set.
            if (isFirstUse()) {
                if (list.isEmpty()) {
                    insertDefaultNote(list)
                }
                setFirstUseDone()
            }
            // postValue is used because this coroutine runs on the IO dispatcher, where setting
            // .value directly is not allowed.
            notes.postValue(list)
        }
    }

    /**
     * Moves the notes to the recycle bin, leaves selection mode and reloads the list; onDone runs
     * after the move.
     */
    fun deleteNotesAndNotify(selected: Array<NoteBean>, onDone: (() -> Unit)?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The recycle move runs on the IO dispatcher. The code then returns to
                // viewModelScope's main dispatcher, which is needed for the direct .value write
                // below.
                RecycleManagerHolder.getInstance().putInRecycle(selected)
            }
            isNormalState.value = true
            onDone?.invoke()
            loadNotes()
        }
    }

    /**
     * Same as deleteNotesAndNotify, without a completion callback.
     */
    fun deleteNotes(selected: Array<NoteBean>) = deleteNotesAndNotify(selected, null)

    private suspend fun insertDefaultNote(listOfNot: MutableList<NoteBean>){
        // Repeats the first-use check so the method does nothing once the flag is cleared.
        if(isFirstUse().not()) return
        val defaultNote = NoteBean(
            VelreVelApplication.getContext().getString(R.string.default_note_title),
            VelreVelApplication.getContext().getString(R.string.default_note_content),
            System.currentTimeMillis()
        )
        repository.saveNotes(defaultNote)
        // The note returned by repository.loadNotes() is taken as the inserted one. If it is null,
        // no id is stored and the list stays empty.
        val insertedNote = repository.loadNotes()
        if (insertedNote != null) {
            // Stores the default note's id under default_note_id in AccountPrefs.
            AccountPrefs.putLong(DEFAULT_NOTE_ID_KEY, insertedNote.id)
            listOfNot.add(insertedNote)
        }
    }


    private fun isFirstUse() : Boolean{
        return VelreVelApplication.getContext()
            .getSharedPreferences(SHARED_PREF_MODEL_NAME, Context.MODE_PRIVATE)
            .getBoolean(IS_FIRST_USE, true)
    }

    private fun setFirstUseDone(){
        VelreVelApplication.getContext()
            .getSharedPreferences(SHARED_PREF_MODEL_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(IS_FIRST_USE, false).apply()
    }

    companion object{
        private const val SHARED_PREF_MODEL_NAME = "ALL_NOTE_MODEL"
        private const val IS_FIRST_USE = "FIRST_USE"
        private const val DEFAULT_NOTE_ID_KEY = "default_note_id"
    }
}
