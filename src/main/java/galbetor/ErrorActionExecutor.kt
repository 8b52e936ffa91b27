package galbetor

class ErrorActionExecutor : BaseDownloadTask() {
    /**
     * After the base status update, the download is marked finished. If the manager or its core is
     * null, that step is skipped.
     */
    override suspend fun updateStatus(downInfo: DownloadInfo, code: Int, detail: Int) {
        super.updateStatus(downInfo, code, detail)
        DownloaderManager.getInstance()?.getDownloadCore()?.onDownloadFinish(downInfo)
    }
}
