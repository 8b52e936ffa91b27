package galbetor

import com.calculator.velrevel.calculator.data.CalBean

/** The calculator's stored record (cal_table). */
interface CalDao {
    /** The first stored record, null when there is none. Blocking. */
    fun loadCalBean(): CalBean?

    /** Inserts or replaces the record; the row id. */
    suspend fun insertCalBean(calBean: CalBean): Long
}
