/*
 * Callbacks for a pattern lock gesture: start, each change to the dot list, completion with the
 * final dots, and clearing.
 */
package galbetor;

import com.calculator.velrevel.applocker.view.pattern.PatternLockView;

import java.util.List;

public interface PatternLockCallback {

    void onPatternStart();

    void onPatternProgress(List<PatternLockView.Dot> dots);

    void onPatternComplete(List<PatternLockView.Dot> dots);

    void onPatternCleared();
}
