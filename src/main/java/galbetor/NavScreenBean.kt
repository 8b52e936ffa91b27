/*
 * Pairs a WebHolder with the RecyclerView showing its links, and gives value-style equality,
 * hashing and text built from both.
 */
package galbetor

import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.browser.ui.home.WebHolder

class NavScreenBean(
    val webHolder: WebHolder,
    val linkRv: RecyclerView
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavScreenBean) return false
        if (webHolder != other.webHolder) return false
        if (linkRv != other.linkRv) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes both fields that equals compares, so equal beans always hash alike.
        var result = webHolder.hashCode()
        result = 31 * result + linkRv.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavScreenBean(webHolder=$webHolder, linkRv=$linkRv)"
    }


}
