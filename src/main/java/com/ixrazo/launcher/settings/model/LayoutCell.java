/*
 * A plain mutable cell record; toString prints type,(position),scale and then start:end on a
 * second line.
 */
package com.ixrazo.launcher.settings.model;

public class LayoutCell {
    public int type;
    public int position;
    public float scale;
    public int start;
    public int end;

    @Override
    public String toString() {
        return type + ",(" + position + ")," + scale + "\n" + start + ":" + end;
    }
}
