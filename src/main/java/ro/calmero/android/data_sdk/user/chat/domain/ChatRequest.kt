/*
 * Request for the chat option; its TTL defaults to TTL.SourceOfTruth.
 */
package ro.calmero.android.data_sdk.user.chat.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

data class ChatRequest(
    override val ttl: TTL = TTL.SourceOfTruth,
) : DataRequest(ttl)
