package galbetor

import androidx.lifecycle.MutableLiveData

// 应用内事件总线：每种事件类型对应一个 LiveData
object AppEventBus {
    private val channels = HashMap<Class<*>, MutableLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Synchronized
    fun <T> get(type: Class<T>): MutableLiveData<T> =
        channels.getOrPut(type) { MutableLiveData<T>() } as MutableLiveData<T>
}
