/*
 * When the flip-out animation ends, this moves the text view 19dp down and makes it transparent.
 * It then advances the search bar's hot-word index, shows that word's title and starts the fade-in
 * animator.
 */
package galbetor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.widget.TextView
import com.renrafen.lib.tools.ToolUtils

public class SearchBarFlipListener : AnimatorListenerAdapter {
    private val textView:TextView
    private val context:Context
    private val searchBar:SearchBarView

    public constructor(textView:TextView,context: Context,searchBar:SearchBarView){
        this.textView=textView
        this.context=context
        this.searchBar=searchBar
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        textView.translationY = ToolUtils.dp2px(context, 19f).toFloat()
        textView.alpha = 0f
        searchBar.currentIndex++
        searchBar.currentIndex = if ((searchBar.currentIndex) >= searchBar.hotWords.size) 0 else searchBar.currentIndex
        textView.text = searchBar.hotWords.get(searchBar.currentIndex).title
        searchBar.fadeInAnimator?.start()
    }
}
