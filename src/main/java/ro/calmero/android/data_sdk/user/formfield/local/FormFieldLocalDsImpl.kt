package ro.calmero.android.data_sdk.user.formfield.local

import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest
import ro.calmero.android.data_sdk.user.formfield.local.data.FormFieldLocalEntity

/**
 * Each form type is cached on its own, with its own cache guard. A form with no stored fields
 * counts as not cached, so cleanup only has to empty the table.
 */
internal class FormFieldLocalDsImpl(
    private val formFieldDao: FormFieldDao,
    private val dataStoreHelper: DataStoreHelper,
) : FormFieldLocalDS {

    override suspend fun getFormFields(request: FormFieldRequest): Result<List<FormFieldLocalEntity>> {
        val fields = if (guard(request.formType).isValid(request.ttl)) formFieldDao.getFormFields(request.formType) else listOf()
        return if (fields.isNotEmpty()) Result.success(fields) else Result.failure(InvalidCacheException())
    }

    override suspend fun saveFormFields(formType: String, fields: List<FormFieldLocalEntity>) {
        formFieldDao.setFormFields(formType, fields)
        guard(formType).refresh()
    }

    override suspend fun cleanup() {
        formFieldDao.deleteAllFormFields()
    }

    private fun guard(formType: String) = CacheGuardImpl("FormFieldLocalDsImpl_${formType}_CACHE_KEY", dataStoreHelper)
}
