package ro.calmero.android.cleancode.notificationsettings.presentation

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ro.calmero.android.cleancode._common.push.PushKitHelper
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest

/**
 * The notification settings screen: whether the system lets the app notify, and the user's notification types, each
 * switched on or off on the account (and in the push installation's attributes).
 */
@HiltViewModel(assistedFactory = NotificationsVM.Factory::class)
class NotificationsVM @AssistedInject constructor(
    @Assisted private val args: NotificationsArgs,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val notificationGatewayApi: NotificationGatewayApi,
) : ViewModel() {

    /** settings is null while they load; failed tells a read or a change that the server refused. */
    data class State(val systemEnabled: Boolean, val settings: List<NotificationSettings>? = null, val failed: Boolean = false)

    private val _state = MutableStateFlow(State(notificationManagerCompat.areNotificationsEnabled()))
    val state: StateFlow<State> = _state.asStateFlow()

    /** Reads the system's switch and the user's settings again (the screen comes back from the system's settings). */
    fun load() {
        _state.value = _state.value.copy(systemEnabled = notificationManagerCompat.areNotificationsEnabled())
        viewModelScope.launch {
            notificationGatewayApi.getNotificationSettings(GetNotificationSettingsRequest())
                .onSuccess { _state.value = _state.value.copy(settings = it, failed = false) }
                .onFailure { _state.value = _state.value.copy(failed = true) }
        }
    }

    fun switch(setting: NotificationSettings, enabled: Boolean) {
        val changed = setting.copy(enabled = enabled)
        _state.value = _state.value.copy(failed = false)
        viewModelScope.launch {
            notificationGatewayApi.updateNotificationSettings(UpdateNotificationSettingsRequest(listOf(changed)))
                .onSuccess {
                    _state.value = _state.value.copy(settings = it, failed = false)
                    PushKitHelper.setNotificationOfTypeDisabled(changed)
                }
                // a new state, so the switch goes back to what the account keeps
                .onFailure { _state.value = _state.value.copy(failed = true, settings = _state.value.settings?.toList()) }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(args: NotificationsArgs): NotificationsVM
    }
}
