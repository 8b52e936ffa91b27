/*
 * Callback run when a settings preference item is clicked, given a Context and an optional Bundle
 * of arguments.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixrazo.launcher.settings.model.PreferenceItem;

public interface PreferenceItemClickListener {

    void onPreferenceItemClick(Context context, PreferenceItem preferenceItem, @Nullable Bundle args);
}
