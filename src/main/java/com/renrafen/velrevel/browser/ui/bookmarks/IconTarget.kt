/*
 * Glide image target for one bookmark row. When a drawable arrives, it shows the favicon on a
 * white background tint. When no drawable arrives, it shows the uppercase first letter of the
 * bookmark URL's domain and removes the tint.
 */
package com.renrafen.velrevel.browser.ui.bookmarks

import com.bumptech.glide.request.target.ImageViewTarget
import galbetor.UrlUtils
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.renrafen.velrevel.browser.data.BookmarkEntity
import com.renrafen.velrevel.browser.data.DataWithIcon
import com.renrafen.velrevel.browser.databinding.Browser2ItemBookmarkBinding

class IconTarget(private val binding: Browser2ItemBookmarkBinding,
                 private val data: DataWithIcon<BookmarkEntity>,
                 view: ImageView,
) : ImageViewTarget<Drawable>(view) {

    override fun setResource(resource: Drawable?) {
        if (resource != null) {
            binding.favicon.setImageDrawable(resource)
            // Clears any letter left from an earlier fallback so it does not show together with
            // the loaded icon.
            binding.favorAlphabet.text = ""
            binding.favicon.backgroundTintList = ColorStateList.valueOf(0xffffffff.toInt())
        } else {
            // Without an icon, show the first letter of the domain instead
            val domain = UrlUtils.getDomain(data.data.url)
            // For a domain of "example.org", this yields "E".
            val firstCharOfDomain = domain.first().uppercaseChar().toString()
            binding.favorAlphabet.text = firstCharOfDomain
            binding.favicon.backgroundTintList = null
            // Clears the image so only the letter shows, on the untinted background.
            binding.favicon.setImageURI(null)
        }
    }
}
