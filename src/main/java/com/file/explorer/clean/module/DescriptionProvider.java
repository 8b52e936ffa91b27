package com.file.explorer.clean.module;

/**
 * Gives a home card (HomeCard) its description text; isReset is false when the card is built.
 */
public interface DescriptionProvider {
    String describe(HomeCard card, boolean isReset);
}
