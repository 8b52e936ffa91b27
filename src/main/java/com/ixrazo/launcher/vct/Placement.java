package com.ixrazo.launcher.vct;

/**
 * Target screen and top-left cell, as filled in by findPlacementIn.
 */
public class Placement {
    public long screenId;
    public int cellX;
    public int cellY;
}
