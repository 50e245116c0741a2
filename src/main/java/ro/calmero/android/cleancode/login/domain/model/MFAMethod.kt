/*
 * Serializable domain model for one MFA method, whose private constructor leaves the companion's
 * two factories as the only way to build it. One factory maps a data entity and the other turns a
 * phone-setting response into an active SMS method.
 */
package ro.calmero.android.cleancode.login.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.login.data.model.MFAMethodEntity
import ro.calmero.android.cleancode.login.data.model.MFAMethodLabels
import ro.calmero.android.cleancode.login.data.model.response.SetMfaPhoneResponse

data class MFAMethod private constructor(
    val type: MFAType,
    val display: String,
    var active: Boolean = false,
    val translations: MFAMethodLabels? = null,
    var verificationCodeId: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 6476498926915326908
        /**
         * Returns null when the entity has no type. A null isSelected falls back to isActive, and
         * a null display becomes an empty string.
         */
        fun create(entity: MFAMethodEntity, isActive: Boolean = false): MFAMethod?
                = entity.type?.let {
                    MFAMethod(MFAType.getForTypeLabel(it),
                    entity.display ?: "",
                        entity.isSelected ?: isActive,
                        entity.methodLabels,
                        entity.verificationCodeId)
                }
        fun create(entity: SetMfaPhoneResponse.Data)
                = MFAMethod(MFAType.SMS, entity.phone ?: "", true)
    }
}
