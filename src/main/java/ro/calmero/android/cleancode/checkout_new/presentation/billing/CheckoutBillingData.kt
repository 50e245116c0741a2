/*
 * Holds the billing choice, either a personal address or a company, and reports whether one is set
 * and which type code it maps to.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.billing

import ro.calmero.android.cleancode.user_v2._address.data.model.Address
import ro.calmero.android.holders.CompanyDetails

data class CheckoutBillingData(
    val address: Address? = null,
    val company: CompanyDetails? = null
) {
    fun isValid(): Boolean {
        return (address != null || company != null)
    }

    fun getType(): String? {
        // Address is checked first, so when both are set the type is typePersonal.
        return when {
            address != null -> typePersonal
            company != null -> typeCompany
            else -> null
        }
    }

    companion object {
        private const val typePersonal = "pf"
        private const val typeCompany = "pj"
    }
}
