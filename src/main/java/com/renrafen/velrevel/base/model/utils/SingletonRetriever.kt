/*
 * Provides one shared MediaMetadataRetriever, created lazily through double-checked locking on the
 * class object.
 */
package com.renrafen.velrevel.base.model.utils

import android.media.MediaMetadataRetriever

/**
 * Singleton class for MediaMetadataRetriever
 */
class SingletonRetriever private constructor() : MediaMetadataRetriever() {
    companion object {

        val lock = Any()
        @Volatile
        var instance: SingletonRetriever? = null
            get() {
                // The unsynchronized first check skips locking once the instance exists, and the
                // volatile field makes a finished instance visible to other threads.
                if (field == null) {
                    synchronized(SingletonRetriever::class.java) {
                        if (field == null) {
                            // This assignment goes through the default private setter, so it
                            // writes the backing field.
                            instance = SingletonRetriever()
                        }
                    }
                }
                return field!!
            }
            private set
    }

    @Throws(Throwable::class)
    protected override fun finalize() {
        // Any exception from the superclass finalizer is only printed, not rethrown.
        try {
            super.finalize()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
