/*
 * Subclasses BaseResponseEmag with nothing added: code and notifications only.
 */
package ro.calmero.android.responses

class LogOutResponse : BaseResponseEmag()
