/*
 * Dagger module binding EmagServiceGateway as the implementation injected wherever
 * EmagServiceGatewayApi is requested.
 */
package ro.calmero.android.data_sdk.emagservice

import dagger.Binds
import dagger.Module

@Module
abstract class EmagServiceGatewayModule {

    @Binds
    internal abstract fun bindEmagServiceGateway(gateway: EmagServiceGateway): EmagServiceGatewayApi
}
