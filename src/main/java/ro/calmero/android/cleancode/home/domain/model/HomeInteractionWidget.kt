package ro.calmero.android.cleancode.home.domain.model

import androidx.annotation.DrawableRes
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem

/**
 * The home row that asks a guest to log in, or a signed-in user with notifications off to turn them on.
 */
data class HomeInteractionWidget(
    val type: HomeInteractionWidgetType,
    val description: String?,
    val buttonText: String?,
    val isCancelable: Boolean,
    @DrawableRes val iconResId: Int,
    override val sortValue: Float = 0F
) : DisplayableHomeItem {

    data class Params(
        val isLoggedIn: Boolean,
        val areNotificationsEnabled: Boolean,
        val text: String
    )
}
