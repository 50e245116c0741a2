/*
 * Holds no payload, so only code and notifications reach the caller.
 */
package ro.calmero.android.responses

class ParseUriResponse : BaseResponseEmag()
