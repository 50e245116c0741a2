package ro.calmero.android.cleancode.microsite.domain.model

/**
 * The terms-and-conditions line of a microsite: the label of its link.
 */
data class MicrositeTermsAndConditions(val label: String)
