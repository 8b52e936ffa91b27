/*
 * Static helpers over a SupportSQLiteDatabase that ignore their arguments: isOpenStub always
 * reports false and execSql always throws UnsupportedOperationException.
 */
package galbetor

import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteDatabaseStub {

    @JvmStatic
    fun isOpenStub(db: SupportSQLiteDatabase?): Boolean {
        return false
    }

    @JvmStatic
    fun execSql(db: SupportSQLiteDatabase?, sql: String, bindArgs: Array<out Any>?) {
        throw UnsupportedOperationException()
    }

}
