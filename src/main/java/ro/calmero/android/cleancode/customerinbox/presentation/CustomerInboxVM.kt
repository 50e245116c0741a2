package ro.calmero.android.cleancode.customerinbox.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest

/**
 * The user's customer inbox: how many of its events are unread, read from the server each time the inbox shows.
 */
@HiltViewModel
class CustomerInboxVM @Inject constructor(
    private val notificationGatewayApi: NotificationGatewayApi,
) : ViewModel() {

    private val _unread = MutableStateFlow<Int?>(null)

    /** The unread events: null while they load, -1 when the server could not tell. */
    val unread: StateFlow<Int?> = _unread.asStateFlow()

    fun load(userId: String) {
        viewModelScope.launch {
            _unread.value = notificationGatewayApi.getUnreadInboxEvents(GetUnreadInboxEventsRequest(userId, TTL.SourceOfTruth))
                .getOrNull()?.unreadCount ?: -1
        }
    }
}
