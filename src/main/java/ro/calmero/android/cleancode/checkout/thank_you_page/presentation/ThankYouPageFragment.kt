package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ThankYouPageFragment : Hilt_ThankYouPageFragment() {
    @Inject
    lateinit var notificationManagerCompat: NotificationManagerCompat

    companion object {
        @JvmStatic
        fun newInstance(args: ThankYouPageArgs): ThankYouPageFragment =
            ThankYouPageFragment().apply { arguments = args.toBundle() }
    }
}
