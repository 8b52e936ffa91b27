/*
 * A process-wide singleton holding pending Task2 guides, at most one per class simple name, and
 * tracking which one is current. addTask queues a guide, showNext promotes the highest-priority
 * one, and dismiss, removeTask and clear drop entries. The list and current guide are plain
 * unsynchronized fields shared by every caller.
 */
package galbetor

/**
 *用于管理引导的类
 */
object GuideManager {
    private val taskList = ArrayList<Task2>()
    private var showingGuide : Task2? = null


    /**
     * Compares o2 to o1, so higher priority sorts first: 5 comes before 1. Java's list sort is
     * stable, so equal priorities keep insertion order.
     */
    class PriorityComparator : Comparator<Task2> {
        override fun compare(o1 : Task2, o2 : Task2) : Int {
            return o2.getPriority().compareTo(o1.getPriority())
        }
    }

    /**
     * A paused current guide blocks selection and stays current. Otherwise the current guide is
     * removed from the list. The returned guide is not removed and stays queued until the next
     * selection or dismiss.
     */
    private fun selectNextGuide() : Task2? {
        val wd = showingGuide
        if (wd != null) {
            if (wd.isPaused()) {
                AppLogger.debug("Qin", "showingGuide not null $showingGuide")
                return null
            }
            taskList.remove(wd)
            showingGuide = null
        }

        if (taskList.size > 1) {
            taskList.sortWith(PriorityComparator())
        }

        return taskList.firstOrNull()
    }

    fun addTask(guide : Task2) {
        // Deduplicates by simple class name. A second instance of the same class is ignored even
        // if it differs, and same-named classes from different packages collide.
        if (taskList.any { guide::class.java.simpleName == it::class.java.simpleName }) return

        AppLogger.debug("Qin", "addShowTask $guide")
        taskList.add(guide)
        AppLogger.debug("Qin", "showTaskList $taskList")
    }

    fun clear() {
        println("Qin GuideManager clear")
        showingGuide = null
        taskList.clear()
    }

    fun dismiss(guide : Task2) {
        AppLogger.debug("Qin", "dismiss: $guide showing: $showingGuide")
        if (guide == showingGuide) showingGuide = null
        removeTask(guide)
    }

    fun getShowingGuide() : Task2? {
        return showingGuide
    }

    fun isShowing() = showingGuide?.isPaused() == true

    fun removeTask(guide : Task2) {
        taskList.remove(guide)
    }

    /**
     * When selection yields null, because the current guide is paused or the list is empty,
     * showingGuide keeps its previous value.
     */
    fun showNext() {
        val next = selectNextGuide()
        if (next != null) showingGuide = next
        next?.cancel()
        AppLogger.debug("Qin", "show guide $showingGuide")
        AppLogger.debug("Qin", "showTaskList $taskList")
    }
}
