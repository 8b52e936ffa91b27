/*
 * Room type converters that store FileEntity and NoteBean values as Gson JSON text and read them
 * back.
 */
package com.calculator.velrevel.recycle

import androidx.room.TypeConverter
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean
import com.google.gson.Gson

class RecycleConverters {
    @TypeConverter
    fun fromFileEntity(entity: FileEntity?): String {
        return Gson().toJson(entity)
    }

    @TypeConverter
    fun toFileEntity(jsonString: String): FileEntity? {
        // Any parse error returns null instead of throwing, so one malformed column does not make
        // the whole row fail to load.
        return try {
            Gson().fromJson(jsonString, FileEntity::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun fromNoteBean(bean: NoteBean?): String {
        return Gson().toJson(bean)
    }

    @TypeConverter
    fun toNoteBean(jsonString: String): NoteBean? {
        return try {
            Gson().fromJson(jsonString, NoteBean::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
