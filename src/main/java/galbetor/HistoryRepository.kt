package galbetor

class HistoryRepository(private val historyDao: SuspendDataSource3) : ExtendedCallback {
    override suspend fun loadHistory() = historyDao.loadData()

    override suspend fun refreshHistory() {
        historyDao.refreshData()
    }

    /**
     * Insertion goes through updateData.
     */
    suspend fun insertRecord(record: BrowserItem) = historyDao.updateData(record)
}
