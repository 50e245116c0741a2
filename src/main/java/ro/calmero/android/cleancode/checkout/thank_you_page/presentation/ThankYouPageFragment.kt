package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.squareup.phrase.Phrase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.R

/**
 * The thank-you page's content: whether the order was placed and paid, and its number.
 */
@AndroidEntryPoint
class ThankYouPageFragment : Hilt_ThankYouPageFragment() {
    @Inject
    lateinit var notificationManagerCompat: NotificationManagerCompat

    private val args by lazy { ThankYouPageArgs.fromBundle(arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_thank_you_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.tvThankYouTitle).setText(
            if (args.isPaymentSuccessful) R.string.label_order_finished else R.string.label_order_registered
        )
        view.requireViewById<TextView>(R.id.tvThankYouOrder).text = args.cartProcessData?.order?.let {
            Phrase.from(view.context, R.string.thank_you_order_number).put("order_id", it.id.toString()).format()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: ThankYouPageArgs): ThankYouPageFragment =
            ThankYouPageFragment().apply { arguments = args.toBundle() }
    }
}
