package ro.calmero.android.cleancode.adresses_companies.companies

import java.io.Serializable
import ro.calmero.android.data_sdk.user.company.domain.Company

/**
 * The company that the details screen edits; none adds a new one.
 */
data class CompaniesArgs(
    val company: Company? = null,
) : Serializable
