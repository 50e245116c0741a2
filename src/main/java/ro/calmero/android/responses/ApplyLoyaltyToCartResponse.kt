/*
 * Subclasses BaseResponseEmag without additions, so only code and notifications are parsed.
 */
package ro.calmero.android.responses

class ApplyLoyaltyToCartResponse : BaseResponseEmag()
