/*
 * Sends the modal's key and the interval's millisecond value to the API through makeApiCall, which
 * produces the Result the interface returns.
 */
package ro.calmero.android.data_sdk.emagservice.genius.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.TTL
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.emagservice.genius.domain.GeniusModal

@Singleton
class GeniusRemoteDsImpl @Inject constructor(
    private val geniusApiService: GeniusApiService,
) : GeniusRemoteDS {

    override suspend fun registerDisplay(modal: GeniusModal, interval: TTL) =
        makeApiCall { geniusApiService.registerDisplay(modal.key, interval.ms) }
}
