/*
 * Any payload is ignored; the type keeps only code and notifications.
 */
package ro.calmero.android.responses

class GetDeliveryEstimationsResponse : BaseResponseEmag()
