package ro.calmero.android.data_sdk.user.formfield.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

/**
 * formType names the form, for example "address" or "company".
 */
data class FormFieldRequest(
    val formType: String,
    override val ttl: TTL = TTL.Infinite,
) : DataRequest(ttl)
