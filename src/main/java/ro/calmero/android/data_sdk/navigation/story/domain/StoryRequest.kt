/*
 * Base of story requests; subclasses that pass no TTL default to SourceOfTruth.
 */
package ro.calmero.android.data_sdk.navigation.story.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class StoryRequest(cache: TTL = TTL.SourceOfTruth) : DataRequest(ttl = cache)
