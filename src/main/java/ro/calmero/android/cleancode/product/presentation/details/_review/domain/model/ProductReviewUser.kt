/*
 * Models a review author built from one of three sources: the signed-in User, a review user
 * entity, or a placeholder for inactive accounts. Each factory fills the private constructor and
 * leaves unspecified fields at their defaults. When no avatar supplies initials, they are derived
 * from the name.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import android.content.Context
import android.graphics.Color

import java.io.Serializable

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.parseColorSafely
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewUserEntity
import ro.calmero.android.holders.User

class ProductReviewUser private constructor(
    val id: Int? = null,
    val hash: String? = null,
    val name: String = "",
    val nickname: String? = "",
    val avatarUrl: String? = "",
    val initials: String? = "",
    val bkColor: Int? = null,
    val isCurrentUser: Boolean = false,
    val count: Int = 0,
    val countVoted: Int = 0,
    val isOfficial: Boolean = false
) : Serializable, DisplayableReviewItem {

    companion object {
        /**
         * Only this factory sets isCurrentUser; id, hash, bkColor and both counts keep their null
         * or zero defaults.
         */
        fun create(user: User): ProductReviewUser {
            return ProductReviewUser(
                name = user.name.orEmpty(),
                nickname = user.nickname.orEmpty(),
                avatarUrl = user.avatar.orEmpty(),
                initials = getUserInitials(user.name.orEmpty()),
                isCurrentUser = true
            )
        }

        /**
         * The avatar supplies the path, initials and background colour, with Color.WHITE passed to
         * parseColorSafely. Initials fall back to being computed from the name when the avatar has
         * none. Counts default to 0 if the caller omits them.
         */
        fun create(user: ProductReviewUserEntity, count: Int = 0, countVoted: Int = 0): ProductReviewUser =
            ProductReviewUser(
                id = user.idUser,
                hash = user.hash,
                name = user.name.orEmpty(),
                nickname = user.nickname.orEmpty(),
                avatarUrl = user.avatar?.path.orEmpty(),
                initials = user.avatar?.initials ?: getUserInitials(user.name.orEmpty()),
                bkColor = user.avatar?.bkColor?.parseColorSafely(Color.WHITE),
                isCurrentUser = false,
                count = count,
                countVoted = countVoted,
                isOfficial = user.isOfficial
            )

        /**
         * Builds a placeholder with id -1 whose name and initials come from the localized
         * inactive-account string.
         */
        fun createInactiveUser(appCtx: Context) : ProductReviewUser =
            appCtx.resources.getString(R.string.inactive_account).let { name ->
                ProductReviewUser(
                    id = -1,
                    name = name,
                    initials = getUserInitials(name)
                )
            }

        // First letters of at most the first two words of the label
        private fun getUserInitials(userLabel: String) : String =
            userLabel.split(" ").filter { it.isNotEmpty() }.run {
                var initials = ""
                // Example: "Ana Maria Pop" gives "AM", and " Ana " gives "A". Empty pieces from
                // repeated spaces were filtered out above, so it[0] never reads an empty string. A
                // blank label gives "".
                take(2).forEach { initials += it[0] }
                initials
            }
    }
}
