/*
 * Dagger module that serves InnovationGatewayApi requests with the InnovationGateway instance.
 */
package ro.calmero.android.data_sdk.innovation

import dagger.Binds
import dagger.Module

@Module
abstract class InnovationGatewayModule {

    @Binds
    internal abstract fun bindInnovationGateway(gateway: InnovationGateway): InnovationGatewayApi
}
