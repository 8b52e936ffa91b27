/*
 * Read-only view of a calculator display: its container view, formula and result widgets, whether
 * each is visible, and a scroll snapshot.
 */
package galbetor;

import android.view.View;

import com.calculator.hideu.calculator2.view.CalculatorFormula;
import com.calculator.hideu.calculator2.view.CalculatorResult;

public interface CalculatorDisplay2 {
    View getContainerView();

    CalculatorFormula getFormula();

    DisplayState.Snapshot getScrollState();

    CalculatorResult getResult();

    boolean isResultVisible();

    boolean isFormulaVisible();
}
