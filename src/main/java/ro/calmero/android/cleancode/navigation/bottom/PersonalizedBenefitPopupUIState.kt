/*
 * Holds the one UI state for a personalized benefit popup, pairing the PersonalizedBenefit with
 * its referer string.
 */
package ro.calmero.android.cleancode.navigation.bottom

import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit

sealed class PersonalizedBenefitPopupUIState {
    data class ShowAsPersonalizedBenefitPopup(
        val personalizedBenefit: PersonalizedBenefit,
        val referer: String
    ) : PersonalizedBenefitPopupUIState()
}
