/*
 * The answer to a code check; it adds no fields to BaseResponseEmag.
 */
package ro.calmero.android.cleancode.login.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class ValidateMFACodeResponse : BaseResponseEmag()
