/*
 * Names the places the cart flow can send the user next.
 */
package ro.calmero.android.cleancode.cart_new.utils

enum class Destination {
    CHECKOUT_DELIVERY,
    LOGIN,
    ERROR,
    OtherOffers,
    ResealedOffers,
    ShowroomReservation,
    InstallationService,
    Webview,
    WebViewResult
}
