/*
 * Singleton network source that runs the chat option call inside makeApiCall to get a Result.
 */
package ro.calmero.android.data_sdk.user.chat.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall

@Singleton
class ChatRemoteDsImpl @Inject constructor(
    private val chatApiService: ChatApiService,
) : ChatRemoteDS {

    override suspend fun getChatOption() = makeApiCall { chatApiService.getChatOption() }
}
