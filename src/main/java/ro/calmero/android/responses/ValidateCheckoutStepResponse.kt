/*
 * A bare subclass: code and notifications are all it holds.
 */
package ro.calmero.android.responses

class ValidateCheckoutStepResponse : BaseResponseEmag()
