/*
 * Holds the state of the add-or-edit note screen: the current note, the save result and a loading
 * flag. saveNote either builds a new NoteBean when no note is loaded, or edits the loaded one in
 * place, but only if its title or content changed. It then saves through the repository in
 * viewModelScope, replaces currentNote with repository.loadNotes() and updates the Drive backup
 * through DriveBackupHelper. updateCurrentNote saves the loaded note without any change check.
 */
package com.calculator.velrevel.note.model

import galbetor.DriveBackupHelper
import galbetor.NoteRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calculator.velrevel.note.data.NoteBean
import kotlinx.coroutines.launch

class AddOrEditNoteViewModel : ViewModel() {
    private val repository = NoteRepository.getInstance

    //当前便签 新建或编辑
    val currentNote = MutableLiveData<NoteBean>()

    //当前的状态
    val saveResult = MutableLiveData<Boolean>()

    //保存时是否在Loading
    val loading = MutableLiveData(false)
    val draft = MutableLiveData<Boolean>()

    fun updateCurrentNote() {
        // Only a loaded note with a nonzero id is saved; a null note or one with id 0L is ignored.
        if (currentNote.value != null && currentNote.value!!.id != 0L) {
            viewModelScope.launch {
                repository.saveNotes(currentNote.value!!)
            }
        }
    }

    fun saveNote(title: String, content: String) {
        var note: NoteBean
        var isNew = false
        var updated = false
        // A null currentNote means a new note, timestamped with the current time.
        if (currentNote.value == null) {
            note = NoteBean(title, content, System.currentTimeMillis())
            isNew = true
        } else {
            val currentNoteOne = currentNote.value!!
            // note is the same object held by currentNote, so the title, content and editTemp
            // changes below mutate it directly before the save.
            note = currentNoteOne
            if (currentNoteOne.title != title || currentNoteOne.content != content) {
                note.editTemp = System.currentTimeMillis()
                updated = true
                note.title = title
                note.content = content
            } else {
                // When nothing changed, loading is cleared and the method returns without saving,
                // so saveResult is not set.
                loading.value = false
                return
            }
        }

        viewModelScope.launch {
            val result = repository.saveNotes(note)
            if (result) {
                // After a successful save, currentNote is replaced with whatever
                // repository.loadNotes() returns.
                currentNote.value = repository.loadNotes()
                loading.value = (false)
                // A new note goes through removeNoteFromDrive and a changed note through
                // deleteNoteFromDrive, each with the reloaded currentNote.
                if (isNew) {
                    DriveBackupHelper.removeNoteFromDrive(currentNote.value)
                }else if (updated) {
                    DriveBackupHelper.deleteNoteFromDrive(currentNote.value)
                }
            } else {
                loading.value = (true)
            }
            // saveResult is set after the loading flag, in both the success and the failure case.
            saveResult.value = (result)
        }
    }
}
