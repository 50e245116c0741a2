/*
 * Only BaseResponseEmag's code and notifications survive parsing into this type.
 */
package ro.calmero.android.responses

class DeleteFromCartResponse : BaseResponseEmag()
