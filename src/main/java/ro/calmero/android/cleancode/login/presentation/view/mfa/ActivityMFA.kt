package ro.calmero.android.cleancode.login.presentation.view.mfa

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityMFA : Hilt_ActivityMFA()
