package galbetor

class SuspendInvoker : BaseUpdateTask() {

    /**
     * Stores the computed cache size as progress before the base step runs.
     */
    override suspend fun transform(it: TaskModel, current: Int, total: Int) {
        val size = CacheSizeCalculator.instance.calculateSize(it)
        it.setProgress(size)
        super.transform(it, current, total)
    }
}
