package galbetor

import androidx.lifecycle.MutableLiveData

// 页面间共享的列表数据（标签页列表变化时通知观察者）
class SharedListData private constructor() : MutableLiveData<List<Any>>() {
    companion object {
        @JvmStatic
        val instance: SharedListData by lazy { SharedListData() }
    }
}
