/*
 * Lazily creates one shared MediaMetadataRetriever through double-checked locking on the class
 * object, with a volatile field. It also exposes a separate LOCK that callers can synchronize on
 * around their use of the retriever. Holding LOCK does not block creation.
 */
package com.renrafen.velrevel.base.model.utils

import android.media.MediaMetadataRetriever

class SingletonMediaRetriever private constructor() : MediaMetadataRetriever() {

    companion object {
        private val LOCK = Any()
        @Volatile
        private var instance: SingletonMediaRetriever? = null
        fun getInstanceOrCreate(): SingletonMediaRetriever {
            if (instance == null) {
                synchronized(SingletonMediaRetriever::class.java) {
                    if (instance == null) {
                        instance = SingletonMediaRetriever()
                    }
                }
            }
            return instance!!
        }

        fun getLock(): Any {
            return LOCK
        }
    }

    /**
     * Exceptions from the parent finalizer are logged, not propagated.
     */
    override fun finalize() {
        try {
            super.finalize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
