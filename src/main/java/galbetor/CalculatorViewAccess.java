package galbetor;

import android.view.View;

import com.calculator.velrevel.calculator2.view.CalculatorFormula;
import com.calculator.velrevel.calculator2.view.CalculatorResult;

/**
 * Provides access to the calculator's views and flags.
 */
public interface CalculatorViewAccess {
    /** Returns the formula display view. */
    CalculatorFormula getFormula();

    /** Returns the result display view. */
    CalculatorResult getResult();

    View getDisplayView();

    boolean isError();

    boolean isLoading();

    /**
     * Returns a SimpleDialog2.OnPositiveClickListener, not a separate state type.
     */
    SimpleDialog2.OnPositiveClickListener getCalculatorState();
}
