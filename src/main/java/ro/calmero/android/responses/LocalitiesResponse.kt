/*
 * Only the inherited code and notifications are parsed into this class.
 */
package ro.calmero.android.responses

class LocalitiesResponse : BaseResponseEmag()
