package galbetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

// 应用内事件总线：每种事件类型的事件，经由 SharedFlowBus 以 LiveData 观察
object AppEventBus {
    @JvmStatic
    fun <T> get(type: Class<T>): LiveData<T> = SharedFlowBus.getFlow(type).asLiveData()
}
