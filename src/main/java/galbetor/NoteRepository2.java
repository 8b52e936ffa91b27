package galbetor;

import com.calculator.velrevel.note.data.NoteBean;

import java.util.List;

/**
 * Contract for note storage. It offers a synchronous getAllNotes, and load, insert and delete
 * methods that take a Continuation and return Object, the form Kotlin suspend functions take when
 * seen from Java.
 */
public interface NoteRepository2 {
    List getAllNotes();

    Object loadAllNotes(Continuation continuation);

    /**
     * Takes an array, so several notes can be inserted in one call.
     */
    Object insertNotes(NoteBean[] notes, Continuation continuation);

    Object deleteNotes(NoteBean[] notes, Continuation continuation);
}
