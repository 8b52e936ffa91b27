package galbetor;

import android.view.View;

import com.calculator.velrevel.calculator2.view.CalculatorFormula;
import com.calculator.velrevel.calculator2.view.CalculatorResult;

/**
 * The calculator page as the history page sees it: which rows to show, what clearing the history
 * does, and the display views the history animates against.
 */
public interface CalculatorPage {
    /** True when the page itself shows the current expression, so history leaves it out. */
    boolean isShowCurrent();

    /** True when the history offers clearing. */
    boolean isShowClear();

    ConfirmListener getClearHistoryListener();

    CalculatorFormula getFormulaView();

    CalculatorResult getResult();

    View getDisplayView();
}
