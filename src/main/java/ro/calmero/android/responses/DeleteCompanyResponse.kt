/*
 * Inherits code and notifications and declares nothing else to parse.
 */
package ro.calmero.android.responses

class DeleteCompanyResponse : BaseResponseEmag()
