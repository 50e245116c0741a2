/*
 * Result type of both loyalty-points calls; it declares no fields, so no content is read.
 */
package ro.calmero.android.cleancode.cart_new.data.response

class LoyaltyPointsUpdateData
