/*
 * Sets up push in the background by storing a fresh random installation id and then registering an
 * installation with the notification gateway. The request's headers and default attributes come
 * from the helper. Both calls run in order inside one coroutine, so the id is stored before the
 * install request is sent. Only a successful install is logged.
 */
package ro.calmero.android.pushkit.internal

import android.util.Log
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.notification.push.domain.InstallApplicationRequest
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue
import ro.calmero.android.data_sdk.notification.push.domain.StoreAttributeRequest
import ro.calmero.android.pushkit.PushKitConfig

@Singleton
internal class PushKitInitializerImpl @Inject constructor(
    @Named("AppScope") private val scope: CoroutineScope,
    private val notificationGatewayApi: NotificationGatewayApi,
    private val requestValuesHelper: RequestValuesHelper,
) : PushKitInitializer {
    /**
     * Returns at once, and the work runs on the injected app scope with the IO dispatcher, so the
     * caller gets no result or error from it.
     */
    override fun init(config: PushKitConfig) {
        scope.launch(Dispatchers.IO) {
            generateInstallationId()
            notificationGatewayApi.installPushApplication(
                InstallApplicationRequest(
                    headers = requestValuesHelper.getRequestHeaders(),
                    attributes = requestValuesHelper.getDefaultAttributes()
                )
            ).onSuccess { installPushApplicationData ->
                Log.d("PushKit", "New installation created successfully with with objectId ${installPushApplicationData.objectId}")
            }
        }
    }

    /**
     * Each call creates a new random UUID, so every init stores a different installation id under
     * InstallationId.
     */
    private suspend fun generateInstallationId() {
        val installationId = UUID.randomUUID().toString()
        Log.d("PushKit", "Generated new installation id: $installationId")
        notificationGatewayApi.storeAttribute(
            StoreAttributeRequest(
                PushCoreAttributeWithValue(PushCoreAttribute.InstallationId, installationId)
            )
        )
    }
}
