/*
 * Declares no members of its own, so it parses only what BaseResponseEmag declares.
 */
package ro.calmero.android.responses

class AddCompanyResponse : BaseResponseEmag()
