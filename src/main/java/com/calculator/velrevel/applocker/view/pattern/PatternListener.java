package com.calculator.velrevel.applocker.view.pattern;

import java.util.List;

/**
 * Receives the pattern as a raw List both while it changes and once it is detected.
 */
public interface PatternListener {
    void onPatternCleared();

    void onPatternDetected(List pattern);

    void onPatternStart();

    void onPatternChanged(List pattern);
}
