package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing

/** Where the add-to-cart recommendations are shown from. */
enum class ATCRecDisplayModeConfig { FROM_LISTING, FROM_CART }
