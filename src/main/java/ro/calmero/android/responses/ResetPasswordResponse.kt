/*
 * Parses only the base code and notifications; there are no fields of its own.
 */
package ro.calmero.android.responses

class ResetPasswordResponse : BaseResponseEmag()
