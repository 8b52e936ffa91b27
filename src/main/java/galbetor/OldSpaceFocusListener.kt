/*
 * Forwards every focus change to a static handler on OldSpaceActivity, together with the edit
 * text, its sibling array, the activity and two mutable reference holders fixed at construction.
 */
package galbetor

import android.view.View
import com.calculator.velrevel.setting.act.OldSpaceActivity
import com.calculator.velrevel.views.BackEditText
import kotlin.jvm.internal.Ref

class OldSpaceFocusListener(
    val editText: BackEditText,
    val editTexts: Array<out BackEditText>,
    val activity: OldSpaceActivity,
    val focusFlag: Ref.BooleanRef,
    val valueRef: Ref.ObjectRef<*>
) : View.OnFocusChangeListener {

    /**
     * Each call passes the same holder instances, so anything the handler writes into them
     * persists across focus events.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        OldSpaceActivity.onFocusChangedEntry(
            editText,
            editTexts,
            activity,
            focusFlag,
            valueRef,
            view,
            hasFocus
        )
    }
}
