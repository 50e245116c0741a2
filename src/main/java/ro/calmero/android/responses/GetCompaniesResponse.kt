/*
 * Exposes only the code and notifications that BaseResponseEmag declares.
 */
package ro.calmero.android.responses

class GetCompaniesResponse : BaseResponseEmag()
