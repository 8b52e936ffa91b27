/*
 * Declares an activity that does nothing beyond the default creation.
 */
package com.renrafen.theme.transfer.apex;

import android.app.Activity;
import android.os.Bundle;

public class ThemeRecognized extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
