package ro.calmero.android.cleancode.cart.presentation.model

/**
 * Line type values for primary and secondary cart product lines.
 */
object CartLineTypeValues {

    /**
     * Distinct Int codes from 0 to 2; any new line type needs a value not already used.
     */
    const val LINE_TYPE_PRIMARY_SINGLE = 0

    const val LINE_TYPE_PRIMARY_BUNDLE = 1

    const val LINE_TYPE_SECONDARY_BUNDLE = 2
}
