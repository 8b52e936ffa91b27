/*
 * Callback that receives the user's yes/no answer. On yes, it rewrites the wrapped task's status,
 * action and progress, then replays the item click at the same position.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.FlaggedValue
import galbetor.TaskModel2
import com.renrafen.velrevel.browser.databinding.Browser2FragmentDownloadMgrBinding

internal class ResetTaskCallback(
    private val flagged: FlaggedValue<TaskModel2>,
    private val fragment: DownloadMgrFragment,
    private val binding: Browser2FragmentDownloadMgrBinding,
    private val position: Int
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        // A false answer leaves the task untouched and triggers no click.
        if (confirm) {
            // Reset the task's state before passing it on to the item click handler
            flagged.data.apply {
                status = 0
                action = 3
                progress = 0
            }
            fragment.onItemClick(binding, flagged, position)
        }
    }
}
