package com.calculator.velrevel.browser.ui.home

import galbetor.ServiceLocator
import galbetor.IconData
import galbetor.LinkEntity
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ClickSaveCoroutine {
    // Hands every item to the link source one after another, then continues on the main thread
    suspend fun saveAll(
        list: List<IconData<LinkEntity>>,
        fragment: HomeFragment,
        binding: BrowserFragmentHomeBinding
    ) {
        // If a save throws, the remaining items and onLinksSaved are skipped.
        for (item in list) {
            ServiceLocator.linkSource().save(item.data)
        }
        // Runs only after every save has returned; the loop itself runs on the caller's
        // dispatcher, not Main.
        withContext(Dispatchers.Main) {
            fragment.onLinksSaved(binding)
        }
    }
}
