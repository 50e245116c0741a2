package ro.calmero.android.cleancode.product.presentation.details._services.domain.model

import java.io.Serializable

/**
 * The personal info the service form collects: names and the personal identity code (13 digits).
 */
data class ItemServiceInfo(
    var firstName: String = "",
    var lastName: String = "",
    var personalId: String = "",
) : Serializable {

    fun isFirsNameValid() = firstName.isNotBlank()

    fun isLastNameValid() = lastName.isNotBlank()

    fun isPersonalIdValid() = personalId.length == PERSONAL_ID_LENGTH && personalId.all { it.isDigit() }

    fun isInfoValid() = isFirsNameValid() && isLastNameValid() && isPersonalIdValid()

    /**
     * The fields as the save request names them.
     */
    val asRequestParam: Map<String?, String?>
        get() = mapOf("first_name" to firstName, "last_name" to lastName, "personal_identity_code" to personalId)

    companion object {
        private const val PERSONAL_ID_LENGTH = 13
    }
}
