package ro.calmero.android.cleancode.delivery_v2._location.presentation

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayApi

/**
 * Hands the delivery gateway to the delivery location picker, which Hilt does not inject.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface DeliveryEntryPoint {
    fun deliveryGatewayApi(): DeliveryGatewayApi
}
