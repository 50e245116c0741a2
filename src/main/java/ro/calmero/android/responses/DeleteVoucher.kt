/*
 * A bare BaseResponseEmag subclass holding only code and notifications.
 */
package ro.calmero.android.responses

class DeleteVoucher : BaseResponseEmag()
