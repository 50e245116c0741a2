package ro.calmero.android.cleancode.accessibility

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityAccessibilitySettings : Hilt_ActivityAccessibilitySettings()
