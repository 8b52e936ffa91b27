/*
 * Supplies a CleanCard's description text, given the card and an empty flag.
 */
package com.file.explorer.clean.module;

public interface CardDescriber {
    String describe(CleanCard card, boolean isEmpty);
}
