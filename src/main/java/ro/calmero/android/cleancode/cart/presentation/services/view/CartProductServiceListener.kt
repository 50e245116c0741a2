package ro.calmero.android.cleancode.cart.presentation.services.view

/**
 * Receives the taps on a cart product's services (extra warranties, ProtectPlus).
 */
interface CartProductServiceListener
