package galbetor

// 滚动状态事件：scrollY 为 true 表示正在滚动
class ScrollStateEvent(val scrollY: Boolean)
