package galbetor

/**
 * 文本颜色信息.
 *
 * @property name 文本颜色名称.
 * @property color 文本颜色.
 */
data class TextColorInfo(val name : String?, val color : Int?)
