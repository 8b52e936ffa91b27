/*
 * Room type converters that turn FileEntity and NoteBean objects into Gson JSON strings for
 * storage and parse them back when rows are read. Each call builds a fresh Gson instance.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.TypeConverter;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.note.data.NoteBean;
import com.google.gson.Gson;

public final class EntityConverters {

    @TypeConverter
    public final String fileEntityToJson(FileEntity fileEntity) {
        String json = new Gson().toJson(fileEntity);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(fileEntity)");
        return json;
    }

    @TypeConverter
    public final String noteBeanToJson(NoteBean note) {
        String json = new Gson().toJson(note);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(note)");
        return json;
    }

    /**
     * Any exception from parsing is swallowed, so malformed JSON yields null rather than failing
     * the read; a null jsonString throws before parsing starts.
     */
    @TypeConverter
    public final FileEntity jsonToFileEntity(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        FileEntity fileEntity = null;
        try {
            fileEntity = (FileEntity) new Gson().fromJson(jsonString, FileEntity.class);
        } catch (Exception ignored) {
        }
        return fileEntity;
    }

    @TypeConverter
    public final NoteBean jsonToNoteBean(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        NoteBean noteBean = null;
        try {
            noteBean = (NoteBean) new Gson().fromJson(jsonString, NoteBean.class);
        } catch (Exception ignored) {
        }
        return noteBean;
    }
}
