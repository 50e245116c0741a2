/*
 * Carries just the status code and notifications defined in BaseResponseEmag.
 */
package ro.calmero.android.responses

class ChangeForgetPasswordResponse : BaseResponseEmag()
