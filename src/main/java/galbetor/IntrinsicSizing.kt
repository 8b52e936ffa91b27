/*
 * Computes a layout's intrinsic sizes by running its MeasurePolicy against wrapped children. Each
 * of the four core functions wraps every child in a DefaultIntrinsicMeasurable tagged Min or Max
 * and Width or Height. It then runs the policy's measure inside an IntrinsicsMeasureScope, under
 * constraints bounded only by the given size, and returns the other dimension of the result. The
 * measure* functions forward their arguments unchanged to the matching core function. The
 * file-level suppression lets this code use Compose declarations that are not visible outside
 * their own module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package galbetor

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

abstract class IntrinsicSizing {
    companion object {
        @JvmStatic
        fun maxIntrinsicHeight(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
            // Sized to the child count and filled by index in the same order, so the policy sees
            // the children exactly as passed. An empty list runs the policy with no children.
            val mappedMeasurables = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
            val size = measurables.size
            for (i in 0..<size) {
                // When measured, each wrapper reports the child's max intrinsic height in place of
                // a real measure pass.
                mappedMeasurables.add(DefaultIntrinsicMeasurable(measurables[i], IntrinsicMinMax.Max, IntrinsicWidthHeight.Height))
            }
            // Only maxWidth is set. For width 300 the constraints are width 0..300 and height
            // 0..unbounded, so the policy chooses its height freely.
            val layout = Constraints(maxWidth = width)
            // Wraps the caller's scope with its layout direction for the policy's measure call,
            // and keeps only the result's height.
            return with(policy) { IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(mappedMeasurables, layout) }.height
        }

        @JvmStatic
        fun maxIntrinsicWidth(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
            val mappedMeasurables = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
            val size = measurables.size
            for (i in 0..<size) {
                mappedMeasurables.add(DefaultIntrinsicMeasurable(measurables[i], IntrinsicMinMax.Max, IntrinsicWidthHeight.Width))
            }
            // This mirrors the height case. For height 120 the constraints are height 0..120 with
            // width unbounded, and the result's width is returned.
            val layout = Constraints(maxHeight = height)
            return with(policy) { IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(mappedMeasurables, layout) }.width
        }

        @JvmStatic
        fun minIntrinsicHeight(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
            val mappedMeasurables = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
            val size = measurables.size
            for (i in 0..<size) {
                mappedMeasurables.add(DefaultIntrinsicMeasurable(measurables[i], IntrinsicMinMax.Min, IntrinsicWidthHeight.Height))
            }
            val layout = Constraints(maxWidth = width)
            return with(policy) { IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(mappedMeasurables, layout) }.height
        }

        @JvmStatic
        fun minIntrinsicWidth(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
            val mappedMeasurables = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
            val size = measurables.size
            for (i in 0..<size) {
                mappedMeasurables.add(DefaultIntrinsicMeasurable(measurables[i], IntrinsicMinMax.Min, IntrinsicWidthHeight.Width))
            }
            val layout = Constraints(maxHeight = height)
            return with(policy) { IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(mappedMeasurables, layout) }.width
        }

        @JvmStatic
        fun measureMaxWidth(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
            return maxIntrinsicWidth(policy, scope, measurables, height)
        }

        @JvmStatic
        fun measureMaxHeight(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
            return maxIntrinsicHeight(policy, scope, measurables, width)
        }

        @JvmStatic
        fun measureMinHeight(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
            return minIntrinsicHeight(policy, scope, measurables, width)
        }

        @JvmStatic
        fun measureMinWidth(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
            return minIntrinsicWidth(policy, scope, measurables, height)
        }
    }
}
