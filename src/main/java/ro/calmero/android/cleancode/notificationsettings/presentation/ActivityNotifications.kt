package ro.calmero.android.cleancode.notificationsettings.presentation

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.R

@AndroidEntryPoint
class ActivityNotifications : Hilt_ActivityNotifications() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.account_notifications)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentNotifications()).commit()
        }
    }
}
