package ro.calmero.android.cleancode.notificationsettings.presentation

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityNotifications : Hilt_ActivityNotifications()
