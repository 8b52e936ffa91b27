/*
 * Records a favicon for a page URL, keyed by its cleaned form, and refreshes the fragment's links
 * when the shared flag is set. A new entry is saved when none exists; an existing entry is
 * overwritten only to fill in an empty icon.
 */
package com.calculator.velrevel.browser.ui.home

import app.browser.db.IconEntity
import app.vault.core.browser.db.impl.IconRepositoryImpl
import app.browser.ui.presenter.BrowserServices
import app.browser.utils.UrlUtils
import kotlin.jvm.internal.Ref

internal class SaveFaviconDetailCoroutine(
    private val fragment: HomeFragment,
    private val url: String,
    private val icon: String?,
    private val changedFlag: Ref.BooleanRef
) {
    suspend operator fun invoke() {
        // Without an attached context, nothing is saved and no refresh happens.
        fragment.context?.let { context ->
            val cleanName = UrlUtils.cleanUrl(url)
            // The download manager is cast to IconRepositoryImpl to reach its database for the
            // lookup; saving still goes through the download manager.
            val iconRepository = BrowserServices.getDownloadManager(context) as IconRepositoryImpl
            val iconDao = iconRepository.dbProvider.database.iconDao()
            // We have to insert our own icon if there is none already.
            val iconEntity = iconDao.find(cleanName)
            if (iconEntity == null) {
                BrowserServices.getDownloadManager(context).saveEntity(
                    IconEntity(
                        cleanName,
                        icon
                    )
                )
            } else {
                if (iconEntity.icon.isNullOrEmpty() && !icon.isNullOrEmpty()) {
                    // The stored entry has no icon yet, but one was found now.
                    BrowserServices.getDownloadManager(context).saveEntity(
                        IconEntity(
                            cleanName,
                            icon
                        )
                    )
                }
            }
            if (changedFlag.element) {
                fragment.linkViewModel.updateLinks(context)
            }
        }
    }
}
