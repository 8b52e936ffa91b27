package com.renrafen.velrevel.browser.ui.home

import galbetor.WebViewDefaults
import androidx.fragment.app.FragmentActivity
import com.renrafen.velrevel.browser.data.DataWithIcon
import com.renrafen.velrevel.browser.data.LinkEntity
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun selectedItemsSaveCoroutine(
    selectedItems: List<DataWithIcon<LinkEntity>>,
    activity: FragmentActivity,
    fragment: HomeFragment,
    binding: Browser2FragmentHomeBinding
) {
    // Deletes run one at a time on the caller's dispatcher, so a failure midway keeps the earlier
    // deletions.
    selectedItems.forEach {
        WebViewDefaults.instance.getTabSettings(activity).delete(it.data)
    }

    // The adapter and mode reset happen on Main once every delete has finished.
    withContext(Dispatchers.Main) {
        getLinkAdapter(fragment)?.removeUnselected()
         fragment.resetToNormalMode(binding)
    }
}
