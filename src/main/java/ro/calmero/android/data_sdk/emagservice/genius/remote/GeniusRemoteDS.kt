/*
 * Returns the display-registration answer wrapped in a Result. The repository reads it with
 * getOrNull, so a failure counts as no display.
 */
package ro.calmero.android.data_sdk.emagservice.genius.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.emagservice.genius.domain.GeniusModal
import ro.calmero.android.data_sdk.emagservice.genius.remote.data.GeniusModalRemoteEntity

interface GeniusRemoteDS {
    suspend fun registerDisplay(modal: GeniusModal, interval: TTL): Result<ApiResponse<GeniusModalRemoteEntity>>
}
