/*
 * Presentation copy of a favorite list, built from a FavoriteEntity through create, which replaces
 * nullable fields with defaults. Every field is read-only except isFromOtherUser.
 */
package ro.calmero.android.cleancode.favorites.presentation.model

import java.io.Serializable
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoriteEntity
import ro.calmero.android.holders.Url

/**
 * The private constructor means instances can only come from create.
 */
class Favorite private constructor(
        val id: String,
        val title: String,
        val publicHash: String,
        val position: Int,
        val productsCount: Int,
        val isDefault: Boolean,
        val url: Url? = null,
        val isPublic: Boolean,
        var isFromOtherUser: Boolean = false
) : Serializable {
    companion object {
        /**
         * Null id, title and publicHash become empty strings, and isDefault and isPublic pass
         * through normalize. publicUrl is kept as is and may be null. isFromOtherUser always
         * starts false, and since it is a var, a caller can flip it afterwards.
         */
        fun create(favoriteEntity: FavoriteEntity): Favorite =
                Favorite(
                        id = favoriteEntity.id.orEmpty(),
                        title = favoriteEntity.title.orEmpty(),
                        publicHash = favoriteEntity.publicHash.orEmpty(),
                        position = favoriteEntity.position,
                        productsCount = favoriteEntity.productsCount,
                        isDefault = favoriteEntity.isDefault.normalize(),
                        url = favoriteEntity.publicUrl,
                        isPublic = favoriteEntity.isPublic.normalize(),
                        isFromOtherUser = false)
    }
}
