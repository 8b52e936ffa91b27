/*
 * Shows the news list with white system bars and, once news has loaded and a network connection
 * exists, opens the article given to launch in NewsWebActivity2 one second later. The article
 * reaches the activity through a companion field that launch sets before starting it, so the
 * activity relies on being started through launch.
 */
package com.ixrazo.launcher.customscreen.news.taboola

import galbetor.NewsArticle
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.renrafen.lib.net.NetUtil
import com.ixrazo.launcher.BasicActivity
import com.ixrazo.launcher.R

class NewsListActivity: BasicActivity() {
    companion object{
        private var currentArticle: NewsArticle? = null
        fun launch(context: Context, article: NewsArticle?) {
            currentArticle = article
            val intent = Intent(context, NewsListActivity::class.java)
            // A context that is not an activity has no task to join, so the new-task flag is
            // needed to start the activity.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val color = ContextCompat.getColor(this, R.color.white)
        window.statusBarColor = color
        window.navigationBarColor = color
        val systemUiVisibility = window.decorView.systemUiVisibility
        // Dark status and navigation bar icons on the white bars
        val flag = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        if (flag != systemUiVisibility) {
            window.decorView.systemUiVisibility = flag
        }
        NewsManager.loadNews(this) {
            if(NetUtil.hasNetWork(this@NewsListActivity)){
                currentArticle?.let { article ->
                    window.decorView.postDelayed({
                        NewsWebActivity2.launch(this@NewsListActivity, article.url ?: "", true, true)
                    }, 1000)
                }
            }
        }
    }

}
