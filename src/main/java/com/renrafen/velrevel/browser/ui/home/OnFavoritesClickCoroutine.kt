package com.renrafen.velrevel.browser.ui.home

import galbetor.AppFavorite

/** Coroutine body of the favorites click: loads each entry while the fragment is attached, then sets the flag again. */
internal suspend fun HomeFragment.onFavoritesClick(favor: List<AppFavorite>) {
        // Entries are skipped while the activity is null.
        favor.forEach { favorite ->
            activity?.let {
                it.loadDataSuspend(favorite)
                firstShow.set(false)
            }
        }
        // Reset to true once every entry is handled.
        firstShow.set(true)
    }
