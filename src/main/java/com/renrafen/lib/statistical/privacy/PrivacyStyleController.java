package com.renrafen.lib.statistical.privacy;

import android.app.Dialog;
import android.view.View;

/**
 * Lets the app restyle the privacy consent dialog before it shows.
 */
public interface PrivacyStyleController {
    void onStyle(Dialog dialog, View content);
}
