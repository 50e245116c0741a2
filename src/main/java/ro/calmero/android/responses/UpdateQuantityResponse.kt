/*
 * Adds no fields, so only the base code and notifications are read.
 */
package ro.calmero.android.responses

class UpdateQuantityResponse : BaseResponseEmag()
