/*
 * Implements the SharedPreferences interface on top of a multi-process DataStore<Preferences>
 * file, migrating an existing SharedPreferences file of the same name on first access. Reads take
 * a blocking snapshot of the store and look values up through typed keys cached by name in keyMap.
 * Writes are queued in a ProxyEditor as PutOperation entries and applied on an IO coroutine, one
 * DataStore edit per key, after which registered listeners are called on the main thread. A shared
 * counter, lock and condition make every read wait while any apply in this process is still
 * writing, so a read issued after apply sees its values.
 */
package com.renrafen.lib.sp

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.MultiProcessDataStoreFactory
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.IOException
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * context supplies the file location and the migration source; name selects both the DataStore
 * file and the SharedPreferences file migrated into it.
 */
class SharedPreferenceProxy(val context: Context,
                             val name: String) : SharedPreferences {

    companion object {
        const val TAG = "SharedPreferenceProxy"

        /**
         * Tags stored in each PutOperation; setPreferenceForItem switches on them to choose the
         * typed key and the cast for the value.
         */
        private const val VALUE_TYPE_STRING = "string"
        private const val VALUE_TYPE_STRING_SET = "stringSet"
        private const val VALUE_TYPE_INT = "int"
        private const val VALUE_TYPE_LONG = "long"
        private const val VALUE_TYPE_BOOLEAN = "boolean"
        private const val VALUE_TYPE_FLOAT = "float"
    }

    private val dataStore: DataStore<Preferences>

    /**
     * Gives callers the same DataStore instance; edits made through it skip inWriteCount and
     * notifyListener, so readers here don't wait for them and no listener is called.
     */
    val asDataStore: DataStore<Preferences>
        get() = dataStore

    init {
        // The migration copies the entries of the SharedPreferences file called name into the
        // store before the first read or write completes; the store itself lives at
        // files/datastore/<name>.preferences_pb as produced by preferencesDataStoreFile.
        dataStore = MultiProcessDataStoreFactory.create(
            serializer = SharedPreferenceSerializer(),
            migrations = listOf(
                SharedPreferencesMigration(context, name)
            )
        ) {
            context.preferencesDataStoreFile(name)
        }
    }

    /**
     * Listeners are weak keys: one the caller stops referencing can be dropped without
     * unregistering, so callers must hold their own reference to keep receiving calls.
     */
    private val listenerList = WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Any>()
    /**
     * Shared placeholder value, since only the map's keys matter.
     */
    private val content = Object()
    /**
     * Guards listenerList, which is not thread-safe, for register, unregister and the copy taken
     * in notifyListener.
     */
    private val mLock = Object()

    /**
     * Runs both apply's IO write jobs and the main-thread listener dispatch.
     */
    private val scope = MainScope()

    /**
     * Caches one Preferences.Key per name so getters and setPreferenceForItem build a key only the
     * first time a name is seen; the entry keeps the type of whichever call created it.
     */
    private val keyMap = ConcurrentHashMap<String, Preferences.Key<*>>()


    /**
     * Returns the current Preferences snapshot, first waiting until no apply from this process is
     * still writing.
     */
    private fun getDataStorePreference(): Preferences? {

        // The unlocked check lets reads skip the lock entirely when no apply is pending.
        if (inWriteCount.get() > 0) {
            reentrantLock.lock()
            try {
                // Re-checks the counter after each wake-up because signalAll wakes every reader
                // and await can return spuriously; with two applies pending the count goes 2 to 1
                // without a signal, and only the drop to 0 releases readers.
                while (true) {
                    if (inWriteCount.get() > 0) {
                        readCondition.await()
                    } else {
                        break
                    }
                }
            } catch (e: Exception) {
            } finally {
                reentrantLock.unlock()
            }
        }


        // Blocks the calling thread, the main thread included, until DataStore emits its current
        // value; first() then stops collecting, so one snapshot is read per call.
        val prefLiveDate = runBlocking {
            dataStore.data
                .catch { exception ->
                    // dataStore.data throws an IOException when an error is encountered when reading data
                    if (exception is IOException) {
                        exception.printStackTrace()
                        // Turns a read failure into an empty snapshot, so every getter returns its
                        // default and contains returns false.
                        emit(emptyPreferences())
                    } else {
                        throw exception
                    }
                }.first()
        }
        return prefLiveDate
    }


    /**
     * Called once per written key from setPreferenceForItem; the callbacks run later on the main
     * thread, after the DataStore edit for that key has finished.
     */
    private fun notifyListener(key:String){
        synchronized(mLock) {
            // Skips launching a coroutine when nobody is registered; a listener added right after
            // this check misses this change.
            if (listenerList.isEmpty()) {
                return
            }
        }

        // Listeners run on the main thread. A copy of the listeners is taken under mLock, so
        // registering or unregistering, even from inside a callback, cannot change what is walked.
        scope.launch(Dispatchers.Main) {

            val listeners = synchronized(mLock) {
                listenerList.keys.toList()
            }
            for (listener in listeners) {
                listener.onSharedPreferenceChanged(this@SharedPreferenceProxy, key)
            }
        }
    }


    /**
     * Matches by name only, so a key stored under any value type counts.
     */
    override fun contains(key: String?): Boolean {
        if (key == null) {
            return false
        }

        val prefLiveDate = getDataStorePreference() ?: return false

        // Walks every stored key, so the cost grows with the number of entries.
        val keySet = prefLiveDate.asMap().keys
        for (pref_key in keySet) {
            if (key == pref_key.name) {
                return true
            }
        }
        return false
    }

    override fun edit(): SharedPreferences.Editor {
        return ProxyEditor()
    }

    /**
     * Copies entries into a fresh map keyed by name in the snapshot's iteration order; changes to
     * the returned map don't reach the store.
     */
    override fun getAll(): MutableMap<String, *> {

        val prefLiveDate = getDataStorePreference()

        val ret = LinkedHashMap<String, Any>()

        if (prefLiveDate != null) {

            val nativeMap = prefLiveDate.asMap()
            for (key in nativeMap.keys) {
                val value = nativeMap[key]
                if (value != null) {
                    ret[key.name] = value
                }
            }
        }

        return ret

    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        key ?: return defValue

        val prefLiveDate = getDataStorePreference() ?: return defValue

        // Reuses the key cached for this name or creates and caches a boolean one; the other
        // getters follow the same steps with their own type.
        var preferenceKey = keyMap[key] as Preferences.Key<Boolean>?
        if (preferenceKey == null) {
            preferenceKey = booleanPreferencesKey(key)
            keyMap[key] = preferenceKey
        }
        // A name absent from the snapshot yields defValue.
        return prefLiveDate[preferenceKey] ?: defValue

    }

    override fun getFloat(key: String?, defValue: Float): Float {
        key ?: return defValue

        val prefLiveDate = getDataStorePreference() ?: return defValue

        var preferenceKey = keyMap[key] as Preferences.Key<Float>?
        if (preferenceKey == null) {
            preferenceKey = floatPreferencesKey(key)
            keyMap[key] = preferenceKey
        }

        return prefLiveDate[preferenceKey] ?: defValue
    }

    override fun getInt(key: String?, defValue: Int): Int {
        key ?: return defValue

        val prefLiveDate = getDataStorePreference() ?: return defValue

        var preferenceKey = keyMap[key] as Preferences.Key<Int>?
        if (preferenceKey == null) {
            preferenceKey = intPreferencesKey(key)
            keyMap[key] = preferenceKey
        }

        return prefLiveDate[preferenceKey] ?: defValue
    }

    override fun getLong(key: String?, defValue: Long): Long {
        key ?: return defValue
        val prefLiveDate = getDataStorePreference() ?: return defValue

        var preferenceKey = keyMap[key] as Preferences.Key<Long>?
        if (preferenceKey == null) {
            preferenceKey = longPreferencesKey(key)
            keyMap[key] = preferenceKey
        }
        return prefLiveDate[preferenceKey] ?: defValue
    }

    override fun getString(key: String?, defValue: String?): String? {
        key ?: return defValue
        val prefLiveDate = getDataStorePreference() ?: return defValue
        var preferenceKey = keyMap[key] as Preferences.Key<String>?
        if (preferenceKey == null) {
            preferenceKey = stringPreferencesKey(key)
            keyMap[key] = preferenceKey
        }
        return prefLiveDate[preferenceKey] ?: defValue
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        key ?: return defValues
        val prefLiveDate = getDataStorePreference() ?: return defValues
        var preferenceKey = keyMap[key] as Preferences.Key<Set<String>>?
        if (preferenceKey == null) {
            preferenceKey = stringSetPreferencesKey(key)
            keyMap[key] = preferenceKey
        }
        // Returns a copy so callers can change the set without touching the stored snapshot.
        return prefLiveDate[preferenceKey]?.toMutableSet() ?: defValues
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        listener ?: return
        synchronized(mLock) {
            // Registering the same listener again replaces its entry, so it is still called once
            // per change.
            listenerList.put(listener, content)
        }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        listener ?: return

        synchronized(mLock) {
            listenerList.remove(listener)
        }
    }


    /**
     * Held by each apply job while it writes, so jobs from this process run one at a time; readers
     * take it only to wait on readCondition.
     */
    private val reentrantLock = ReentrantLock()
    /**
     * Signalled when inWriteCount drops back to zero.
     */
    private val readCondition = reentrantLock.newCondition()
    /**
     * Number of apply calls whose write job has not finished; raised synchronously in apply so a
     * read right after apply already waits.
     */
    private val inWriteCount = AtomicInteger()
    // 多进程手动将数据写入文件阻塞

    inner class ProxyEditor : SharedPreferences.Editor {
        // Pending changes, one per key: a later call for the same key replaces the earlier one, so
        // putInt of 1 followed by remove on the same key leaves only the removal. Guarded by its
        // own monitor because the IO job drains it.
        val operationMap = HashMap<String, PutOperation>()


        // Set by clear(); apply empties the whole store before writing the pending operations, so
        // puts on the same editor survive the clear.
        var markClear = false

        // Completion of the most recent apply, read by commit to wait for it.
        private var lastWrite: CompletableDeferred<Boolean>? = null


        // 因为底层使用的是datastore ，类型不明确，所以这里提供一个同步的存储方法，供apply使用
        suspend fun setPreferenceForItem(operation: PutOperation) {
            // Writes one operation as its own DataStore edit, picking the key type from valueType;
            // a null value removes the key instead of storing it. Because each operation is a
            // separate edit, a process reading the file can observe some keys of a batch before
            // the rest.
            val value = operation.value

            Log.e(TAG, "set  ${keyMap[operation.key]} , name is ${operation.key} for $value")
            when (operation.valueType) {
                VALUE_TYPE_STRING -> {
                    var preferenceKey = keyMap[operation.key] as Preferences.Key<String>?
                    if (preferenceKey == null) {                        preferenceKey = stringPreferencesKey(operation.key)
                        keyMap[operation.key] = preferenceKey
                    }
                    dataStore.edit {
                        if (value == null) {
                            it.remove(preferenceKey)
                        } else {
                            // Stores the value's string form, so any non-null value passed with
                            // this type becomes text.
                            it.set(preferenceKey, value.toString())
                        }

                    }
                }
                VALUE_TYPE_STRING_SET -> {
                    var preferenceKey = keyMap[operation.key] as Preferences.Key<Set<String>>?
                    if (preferenceKey == null) {
                        preferenceKey = stringSetPreferencesKey(operation.key)
                        keyMap[operation.key] = preferenceKey
                    }
                    dataStore.edit {
                        if (value == null) {
                            it.remove(preferenceKey)
                        } else {
                            // A value that is not a set leaves the stored entry untouched instead
                            // of failing the whole edit.
                            try {
                                it.set(preferenceKey, value as MutableSet<String>)
                            } catch (e: Exception){


                            }
                        }
                    }
                }
                VALUE_TYPE_INT -> {
                    var preferenceKey = keyMap[operation.key] as Preferences.Key<Int>?
                    if (preferenceKey == null) {
                        preferenceKey = intPreferencesKey(operation.key)
                        keyMap[operation.key] = preferenceKey
                    }
                    dataStore.edit {
                        if (value == null) {
                            it.remove(preferenceKey)
                        } else {
                            it.set(preferenceKey, value as Int)
                        }
                    }
                }

                VALUE_TYPE_LONG -> {
                    var preferenceKey = keyMap[operation.key] as Preferences.Key<Long>?
                    if (preferenceKey == null) {
                        preferenceKey = longPreferencesKey(operation.key)
                        keyMap[operation.key] = preferenceKey
                    }
                    dataStore.edit {
                        if (value == null) {
                            it.remove(preferenceKey)
                        } else {
                            it.set(preferenceKey, value as Long)
                        }
                    }
                }

                VALUE_TYPE_BOOLEAN -> {
                    var preferenceKey = keyMap[operation.key] as Preferences.Key<Boolean>?
                    if (preferenceKey == null) {
                        preferenceKey = booleanPreferencesKey(operation.key)
                        keyMap[operation.key] = preferenceKey
                    }
                    dataStore.edit {
                        if (value == null) {
                            it.remove(preferenceKey)
                        } else {
                            it.set(preferenceKey, value as Boolean)
                        }
                    }
                }

                VALUE_TYPE_FLOAT -> {
                    var preferenceKey = keyMap[operation.key] as Preferences.Key<Float>?
                    if (preferenceKey == null) {
                        preferenceKey = floatPreferencesKey(operation.key)
                        keyMap[operation.key] = preferenceKey
                    }
                    dataStore.edit {
                        if (value == null) {
                            it.remove(preferenceKey)
                        } else {
                            it.set(preferenceKey, value as Float)
                        }
                    }
                }
            }

            // Listeners hear about a key only after its edit is done, one callback per key; a
            // clear on its own sends none.
            notifyListener(operation.key)
        }

        // Queues this editor's changes onto an IO coroutine and returns at once; the counter is
        // raised first so reads block from this point until the job finishes.
        override fun apply() {

            // inWriteCount 大于0，读需要阻塞
            inWriteCount.getAndIncrement()

            // Each apply gets its own completion, so commit waits only for the job it started.
            val done = CompletableDeferred<Boolean>()
            lastWrite = done
            scope.launch(Dispatchers.IO) {
                reentrantLock.lock()
                var ok = false
                try {



                    if (markClear) {

                    // blocking so the lock is released on the thread that took it
                    runBlocking {
                        dataStore.edit {
                            it.clear()
                        }
                    }

                    // Reset so a later apply on this editor doesn't clear the store again.
                    markClear = false
                    }

                    // Holding the map's monitor for the whole batch makes put calls on this editor
                    // wait until writing ends, so nothing is added mid-iteration.
                    synchronized(operationMap){

                        for (item in operationMap.values) {
                            runBlocking {
                                setPreferenceForItem(item)
                            }

                        }
                        // Empties the queue so the editor can be reused without replaying these
                        // writes.
                        operationMap.clear()
                    }
                    // Reached only if the clear and every operation finished without throwing.
                    ok = true


                } catch (e: Exception){
                    e.printStackTrace()
                }finally {
                    // getAndDecrement returns the old value, so 1 means this job was the last one
                    // pending; three applies raise the count to 3 and only the third job to finish
                    // signals. signalAll needs reentrantLock held, hence it comes before unlock.
                    if (inWriteCount.getAndDecrement() == 1) {
                        // inWriteCount 再次被降到0时，通知等待的读
                        readCondition.signalAll()
                    }
                    reentrantLock.unlock()
                    // Completed after unlocking, so a waiting commit resumes only once the lock
                    // and counter are released; false means an exception stopped the batch.
                    done.complete(ok)

                }
            }
        }

        // Takes effect at the next apply or commit, not immediately.
        override fun clear(): SharedPreferences.Editor {
            markClear = true
            return this
        }

        // Blocks the caller until this apply's job has finished and returns whether it ran without
        // an exception.
        override fun commit(): Boolean {
            apply()
            val done = lastWrite ?: return false
            return runBlocking { done.await() }
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            key?: return this
            synchronized(operationMap) {
                // Only queues the change; nothing is written until apply or commit.
                operationMap[key] = PutOperation(VALUE_TYPE_BOOLEAN, key, value)
            }
            return this
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            key?: return this
            synchronized(operationMap) {
                operationMap[key] = PutOperation(VALUE_TYPE_FLOAT, key, value)
            }

            return this
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            key?: return this

            synchronized(operationMap) {
                operationMap[key] = PutOperation(VALUE_TYPE_INT, key, value)
            }

            return this
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            key?: return this

            synchronized(operationMap) {
                operationMap[key] = PutOperation(VALUE_TYPE_LONG, key, value)
            }

            return this
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            key?: return this

            synchronized(operationMap) {
                operationMap[key] = PutOperation(VALUE_TYPE_STRING, key, value)
            }
            return this
        }

        override fun putStringSet(
            key: String?,
            value: MutableSet<String>?
        ): SharedPreferences.Editor {
            key?: return this

            synchronized(operationMap) {
                operationMap[key] = PutOperation(VALUE_TYPE_STRING_SET, key, value)
            }

            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            key?: return this

            synchronized(operationMap) {
                // Queued as a null string write, which setPreferenceForItem turns into a removal
                // of the key.
                operationMap[key] = PutOperation(VALUE_TYPE_STRING, key, null)
            }

            return this
        }
    }

    /**
     * One pending change: the type tag, the key name and the value, where null means remove.
     */
    inner class PutOperation(val valueType: String,
                             val key: String,
                             val value: Any?)
}
