package galbetor

abstract class ServiceLocator {

    companion object{
        @Volatile
        private var instance : FileOperator? = null

        /**
         * The volatile field and the recheck under the lock ensure only one RecycleBinRepository
         * is created.
         */
        fun getInstance() : FileOperator {
            return instance ?: synchronized(this) {
                 instance ?: RecycleBinRepository().also { instance = it }
            }
        }
    }
}
