/*
 * Parses into code and notifications alone, as BaseResponseEmag defines them.
 */
package ro.calmero.android.responses

class ForgetPasswordResponse : BaseResponseEmag()
