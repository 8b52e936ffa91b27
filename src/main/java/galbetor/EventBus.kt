package galbetor

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * In-process event bus: one LiveData channel per event class. A post from the main thread is
 * delivered at once, from other threads through postValue.
 */
object EventBus {
    private val channels = ConcurrentHashMap<Class<*>, Channel<*>>()

    class Channel<T> : MutableLiveData<T>() {
        fun post(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> channel(type: Class<T>): Channel<T> =
        channels.getOrPut(type) { Channel<T>() } as Channel<T>

    @JvmStatic
    fun <T> with(type: Class<T>): Channel<T> = channel(type)

    @JvmStatic
    fun <T> of(type: Class<T>): LiveData<T> = channel(type)

    @JvmStatic
    fun <T> getLiveData(type: Class<T>): LiveData<T> = channel(type)

    @JvmStatic
    fun <T> observable(type: Class<T>): LiveData<T> = channel(type)
}
