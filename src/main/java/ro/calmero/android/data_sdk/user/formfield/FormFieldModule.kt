/*
 * Dagger wiring for the form-field feature. It binds the repository and the remote source to their
 * implementations and provides the Retrofit service, the Room DAO and the local source. The local
 * source has no injectable constructor, so it is built by hand here from the DAO and the shared
 * DataStoreHelper.
 */
package ro.calmero.android.data_sdk.user.formfield

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.user.UserGatewayDB
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldDao
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldLocalDS
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldLocalDsImpl
import ro.calmero.android.data_sdk.user.formfield.remote.FormFieldApiService
import ro.calmero.android.data_sdk.user.formfield.remote.FormFieldRemoteDS
import ro.calmero.android.data_sdk.user.formfield.remote.FormFieldRemoteDsImpl

@Module
abstract class FormFieldModule {

    @Binds
    internal abstract fun bindFormFieldRepository(repository: FormFieldRepositoryImpl): FormFieldRepository

    @Binds
    internal abstract fun bindFormFieldRemoteDS(remoteDS: FormFieldRemoteDsImpl): FormFieldRemoteDS

    companion object {
        /**
         * Creates the Retrofit service against the mapi base URL from DataSdk.config. It is
         * unscoped, so each injection runs this creation again.
         */
        @Provides
        internal fun provideFormFieldApiService(): FormFieldApiService =
            ApiServiceBuilder.instance.create(FormFieldApiService::class.java, DataSdk.config.baseUrls.mapi)

        @Provides
        internal fun provideFormFieldDao(db: UserGatewayDB): FormFieldDao = db.formFieldDao()

        /**
         * Singleton, so every consumer shares one local source over the same DAO and data store.
         */
        @Provides
        @Singleton
        internal fun provideFormFieldLocalDS(formFieldDao: FormFieldDao, dataStoreHelper: DataStoreHelper): FormFieldLocalDS =
            FormFieldLocalDsImpl(formFieldDao, dataStoreHelper)
    }
}
