package com.android.launcher3.model;

/**
 * The widget providers the launcher offers, as the model binds them to its callbacks (no caller
 * reads them yet).
 */
public class WidgetsModel {
}
