/*
 * Declares storage operations over notes, file entities and recycle items, each in the Kotlin
 * suspend form that takes a Continuation and returns Object. getAllItems is the one exception: it
 * hands back LiveData that callers observe instead of awaiting a result.
 */
package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.note.data.NoteBean;

import java.util.List;

public interface NoteDao2 {
    Object clearAll(Continuation<? super Unit> continuation);

    Object deleteItems(RecycleItem[] recycleItems, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * Takes a single FileEntity and completes with a RecycleItem.
     */
    Object insertAll(FileEntity fileEntity, Continuation<? super RecycleItem> continuation);

    Object insertFileEntity(FileEntity[] fileEntities, Continuation<? super Unit> continuation);

    Object insertItem(NoteBean noteBean, Continuation<? super RecycleItem> continuation);

    LiveData<List<RecycleItem>> getAllItems();

    Object deleteNotes(NoteBean[] noteBeans, Continuation<? super Unit> continuation);

    Object insertNote(RecycleItem recycleItem, Continuation<? super Unit> continuation);

    Object deleteItemList(List<RecycleItem> recycleItems, Continuation<? super Unit> continuation);

    Object removeFileEntity(FileEntity fileEntity, Continuation<? super Unit> continuation);
}
