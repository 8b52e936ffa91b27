package galbetor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One tab of the transfer file chooser: its title and icon. */
data class TabItem(@StringRes val title: Int, @DrawableRes val icon: Int)
