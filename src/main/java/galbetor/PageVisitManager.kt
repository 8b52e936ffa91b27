package galbetor

import com.calculator.velrevel.VelreVelApplication

// 网页访问计数：每次完整加载一个非主页页面时记录一次
class PageVisitManager private constructor() {
    private val prefs by lazy {
        VelreVelApplication.getAppContext().getSharedPreferences("page_visit", android.content.Context.MODE_PRIVATE)
    }

    fun recordVisit() {
        prefs.edit().putInt(KEY_COUNT, getVisitCount() + 1).apply()
    }

    fun getVisitCount(): Int = prefs.getInt(KEY_COUNT, 0)

    companion object {
        private const val KEY_COUNT = "visit_count"
        @get:JvmName("lazyInstance")
        private val instance by lazy { PageVisitManager() }

        @JvmStatic
        fun getInstance(): PageVisitManager = instance
    }
}
