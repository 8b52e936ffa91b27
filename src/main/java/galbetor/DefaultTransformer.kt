package galbetor

/** Action step that only records the task's new status and action (types 2 and unknown ones). */
class DefaultTransformer : BaseUpdateTask()
