package galbetor

abstract class ServiceLocator {

    companion object{
        @Volatile
        private var sInstance : FileOperator? = null

        /**
         * Lazily creates one shared RecycleBinRepository as the FileOperator, using double-checked
         * locking on a volatile field so every thread sees the same instance.
         */
        fun getInstance() : FileOperator {
            return sInstance ?: synchronized(this) {
                 sInstance ?: RecycleBinRepository().also { sInstance = it }
            }
        }

        val instance: FileOperator
            @JvmName("instanceValue") get() = getInstance()
    }
}
