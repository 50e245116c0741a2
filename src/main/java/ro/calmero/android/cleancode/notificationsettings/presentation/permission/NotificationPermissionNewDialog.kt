package ro.calmero.android.cleancode.notificationsettings.presentation.permission

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationPermissionNewDialog : Hilt_NotificationPermissionNewDialog()
