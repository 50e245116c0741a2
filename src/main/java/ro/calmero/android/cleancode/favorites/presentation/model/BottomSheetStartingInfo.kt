/*
 * Serializable pair of an optional Favorite list and one optional Favorite, both null by default.
 */
package ro.calmero.android.cleancode.favorites.presentation.model

import java.io.Serializable

class BottomSheetStartingInfo(
        val favorites: List<Favorite>? = null,
        val from: Favorite? = null
) : Serializable
