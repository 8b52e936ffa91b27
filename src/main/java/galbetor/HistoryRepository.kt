/*
 * Passes fetch, fetchAll and insertRecord straight to the SuspendDataSource3, adding no logic.
 */
package galbetor

class HistoryRepository(private val historyDao: SuspendDataSource3) : ExtendedCallback {
    override suspend fun fetch() = historyDao.loadData()

    override suspend fun fetchAll() {
        historyDao.refreshData()
    }

    suspend fun insertRecord(record: BrowserItem) = historyDao.updateData(record)
}
