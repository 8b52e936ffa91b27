package com.calculator.velrevel.applocker.view.pattern;

import java.util.List;

/**
 * Receives the pattern as a raw List of PatternLockView.Dot: each dot as it is joined, and the
 * whole pattern on touch up (onPatternDetected, then onPatternChanged).
 */
public interface PatternListener {
    void onPatternCleared();

    void onPatternDetected(List pattern);

    void onPatternStart();

    void onPatternChanged(List pattern);

    /** Called for each dot joined while drawing; most listeners only need the whole pattern. */
    default void onPatternCellAdded(List pattern) {
    }
}
