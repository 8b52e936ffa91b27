package galbetor

/**
 * Receiver of the browser's assist input bar: showMessage inserts the tapped text ("www.", "/",
 * ".com" ...) into the address field, setIconRes moves its cursor (-1 back, 1 forward).
 */
interface MessageView {
    fun showMessage(text: String)

    fun setIconRes(resId: Int)
}
