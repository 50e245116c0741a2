/*
 * Contract that NavigationGateway fulfils and the module binds, so callers depend on it rather
 * than on the class.
 */
package ro.calmero.android.data_sdk.navigation

import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.domain.Story

interface NavigationGatewayApi {
    suspend fun getStories(request: GetLiteStoriesRequest): Result<List<Story>>

    suspend fun cleanup()
}
