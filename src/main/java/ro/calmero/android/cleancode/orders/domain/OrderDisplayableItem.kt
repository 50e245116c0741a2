package ro.calmero.android.cleancode.orders.domain

/**
 * A row of the QR orders screen.
 */
interface OrderDisplayableItem
