package ro.calmero.android.cleancode.accessibility

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter

@HiltViewModel
class AccessibilitySettingsVM @Inject constructor(
    private val remoteConfigAdapter: RemoteConfigAdapter,
) : ViewModel()
