/*
 * Adds no fields of its own, so it reads only BaseResponseEmag's code and notifications.
 */
package ro.calmero.android.responses

class AddVoucherResponse : BaseResponseEmag()
