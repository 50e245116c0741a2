/*
 * Maps an optional wallet Badge to a serializable icon and description pair, and create returns
 * null when no badge is given.
 */
package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable

import ro.calmero.android.cleancode.wallet.data.model.Badge

/**
 * The null defaults allow an empty badge to be built directly.
 */
data class WalletBadge(
    val iconUrl: String? = null,
    val description: CharSequence? = null,
) : Serializable {

    companion object {
        fun create(entity: Badge?): WalletBadge? {
            return entity?.let {
                WalletBadge(
                    iconUrl = it.iconUrl,
                    description = it.description,
                )
            }
        }
    }
}
