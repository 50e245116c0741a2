package ro.calmero.android.cleancode.checkout_new.domain.model

/**
 * Marks a value that a checkout delivery list can show.
 */
interface DeliveryItem
