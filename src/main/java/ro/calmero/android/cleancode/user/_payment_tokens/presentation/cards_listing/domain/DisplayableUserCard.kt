package ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.domain

/**
 * One row of the saved cards listing.
 */
interface DisplayableUserCard
