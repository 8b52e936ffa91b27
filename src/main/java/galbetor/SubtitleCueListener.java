/*
 * Subtitle text output with two callbacks: cue groups go to DownloadHelper.OooO00o, and cue lists
 * go to SubtitleUtils.
 */
package galbetor;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

/**
 * Listener for subtitle cue updates.
 */
public final class SubtitleCueListener implements TextOutput {

    @Override
    public final void onCues(CueGroup cueGroup) {
        DownloadHelper.OooO00o(cueGroup);
    }

    @Override
    public void onCues(List cues) {
        // Passes itself along with the cues so that SubtitleUtils can tell which output the cues
        // came from.
        SubtitleUtils.dispatchCues(this, cues);
    }
}
