package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import com.squareup.phrase.Phrase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.error.AllAsGenericNotificationCallback
import ro.calmero.android.cleancode._common.error.DefaultErrorHandler

/**
 * The thank-you page's content: whether the order was placed, its number, and the cards the shop's config orders
 * (here the offer to save the new card that paid).
 */
@AndroidEntryPoint
class ThankYouPageFragment : Hilt_ThankYouPageFragment() {
    @Inject
    lateinit var notificationManagerCompat: NotificationManagerCompat

    private val args by lazy { ThankYouPageArgs.fromBundle(arguments) }

    private val vm: ThankYouPageVM by viewModel {
        val activity = requireActivity() as EmagActivity
        parametersOf(args, DefaultErrorHandler(AllAsGenericNotificationCallback(activity, activity), activity))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_thank_you_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.requireViewById<TextView>(R.id.tvThankYouTitle)
        // A payment that did not go through leaves the order registered but unpaid.
        vm.paymentSuccessStatusEvent.observe(viewLifecycleOwner) { event ->
            title.setText(if (event.peekContent()) vm.getToolbarTitle() else R.string.label_order_not_paid)
        }
        view.requireViewById<TextView>(R.id.tvThankYouOrder).text = args.cartProcessData?.order?.let {
            Phrase.from(view.context, R.string.thank_you_order_number).put("order_id", it.id.toString()).format()
        }
        val saveCard = view.requireViewById<Button>(R.id.btnThankYouSaveCard)
        val saveCardResult = view.requireViewById<TextView>(R.id.tvThankYouSaveCard)
        saveCard.setOnClickListener {
            saveCard.isEnabled = false
            vm.saveUserCard()
        }
        vm.showRemoteConfigWidgetsEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { saveCard.isVisible = "save_card" in it && vm.shouldShowAddCardWidget() }
        }
        vm.successCardSaveEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                saveCard.isVisible = !it.isSaved
                saveCard.isEnabled = true
                saveCardResult.setText(if (it.isSaved) R.string.thank_you_card_saved else R.string.thank_you_card_not_saved)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: ThankYouPageArgs): ThankYouPageFragment =
            ThankYouPageFragment().apply { arguments = args.toBundle() }
    }
}
