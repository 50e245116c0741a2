/*
 * Local record, per modal, of how many checks ran and when it last showed, plus a reset of both.
 */
package ro.calmero.android.data_sdk.emagservice.genius.local

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.emagservice.genius.domain.GeniusModal

interface GeniusLocalDS {
    fun incrementAndGetViewCount(modal: GeniusModal): Int
    suspend fun wasShownWithin(modal: GeniusModal, ttl: TTL): Boolean
    suspend fun markShown(modal: GeniusModal)
    suspend fun clear()
}
