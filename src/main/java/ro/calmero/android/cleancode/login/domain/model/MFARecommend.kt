package ro.calmero.android.cleancode.login.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.login.data.model.MFARecommendEntity
import ro.calmero.android.cleancode.login.data.model.shouldOpenVerifiedFlow

/**
 * The offer shown after a login: turn on MFA, or verify the phone number.
 */
data class MFARecommend(
    val title: String,
    val description: String?,
    val isPhoneValidation: Boolean
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L

        /**
         * Null without an entity or a title to show.
         */
        fun create(entity: MFARecommendEntity?): MFARecommend? =
            entity?.title?.let { MFARecommend(it, entity.description, entity.shouldOpenVerifiedFlow()) }
    }
}
