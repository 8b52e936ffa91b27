/*
 * Declares recycle-bin operations on RecycleItem, NoteBean and FileEntity in the Java form of
 * Kotlin suspend functions: each method except getAllItemsLive takes a Continuation and returns
 * Object. Only signatures are given, so an implementation decides how notes and files map to items
 * and what clearAll removes.
 */
package com.calculator.velrevel.recycle;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.note.data.NoteBean;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RecycleRepository {


    Object getAllItems(Continuation<? super List<RecycleItem>> $completion);

    Object insertItems(RecycleItem[] items, Continuation<? super Unit> $completion);

    Object insertItemList(List<RecycleItem> list, Continuation<? super Unit> $completion);

    Object insertNotes(NoteBean[] notes, Continuation<? super Unit> $completion);

    Object deleteFile(FileEntity entity, Continuation<? super Unit> $completion);

    Object deleteFiles(FileEntity[] files, Continuation<? super Unit> $completion);

    Object findItemByNote(NoteBean note, Continuation<? super RecycleItem> $completion);

    Object findItemByFile(FileEntity file, Continuation<? super RecycleItem> $completion);

    /**
     * This is the one observable form: rather than suspending, it returns LiveData that delivers
     * the item list.
     */
    LiveData<List<RecycleItem>> getAllItemsLive();

    Object clearAll(Continuation<? super Unit> $completion);

    Object insertItem(RecycleItem item, Continuation<? super Unit> $completion);

}
