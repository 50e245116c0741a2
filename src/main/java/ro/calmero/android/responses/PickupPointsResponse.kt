/*
 * An empty BaseResponseEmag subclass, keeping only code and notifications.
 */
package ro.calmero.android.responses

class PickupPointsResponse : BaseResponseEmag()
