package ro.calmero.android.cleancode._common.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ro.calmero.android.data_sdk.favorites.FavoritesGatewayApi

/**
 * Hands the favourites gateway to code that Hilt does not inject.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface FavoritesEntryPoint {
    fun favoritesGatewayApi(): FavoritesGatewayApi
}
