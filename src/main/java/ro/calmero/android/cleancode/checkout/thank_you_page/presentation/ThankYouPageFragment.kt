package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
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
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.error.AllAsGenericNotificationCallback
import ro.calmero.android.cleancode._common.error.DefaultErrorHandler
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_THANK_YOU_PAGE_BANNER

/**
 * The thank-you page's content: whether the order was placed, its number (a showroom reservation's number and
 * showroom), and the cards the shop's config orders: the offer to save the new card that paid, the Genius upsell or
 * trial, the config's banner, the feedback question and the phone that news of the order goes to.
 */
@AndroidEntryPoint
class ThankYouPageFragment : Hilt_ThankYouPageFragment() {
    @Inject
    lateinit var notificationManagerCompat: NotificationManagerCompat

    private var feedbackAnswer = R.string.label_feedback_good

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
        // An order shows its number; a showroom reservation its number and the showroom that keeps the product.
        view.requireViewById<TextView>(R.id.tvThankYouOrder).text = args.cartProcessData?.order?.let {
            Phrase.from(view.context, R.string.thank_you_order_number).put("order_id", it.id.toString()).format()
        } ?: args.showroomDeliveryInfo?.let {
            Phrase.from(view.context, R.string.thank_you_reservation_number).put("order_id", it.orderId).format()
        }
        view.requireViewById<TextView>(R.id.tvThankYouShowroom).text = args.showroomDeliveryInfo?.let {
            Phrase.from(view.context, R.string.thank_you_showroom).put("showroom", it.pickUpPoint.name.orEmpty()).format()
        }
        val saveCard = view.requireViewById<Button>(R.id.btnThankYouSaveCard)
        val saveCardResult = view.requireViewById<TextView>(R.id.tvThankYouSaveCard)
        saveCard.setOnClickListener {
            saveCard.isEnabled = false
            vm.saveUserCard()
        }
        val genius = view.requireViewById<TextView>(R.id.tvThankYouGenius)
        val geniusTrial = view.requireViewById<Button>(R.id.btnThankYouGeniusTrial)
        genius.setText(if (vm.shouldShowGeniusSubscription()) R.string.thank_you_genius_trial else R.string.thank_you_genius_upsell)
        geniusTrial.isVisible = vm.shouldShowGeniusSubscription()
        geniusTrial.setOnClickListener {
            geniusTrial.isEnabled = false
            vm.subscribeToGeniusTrial()
        }
        val banner = view.requireViewById<TextView>(R.id.tvThankYouBanner)
        banner.text = RemoteConfigInjection.provideRemoteConfigAdapter().getString(REMOTE_CONFIG_KEY_THANK_YOU_PAGE_BANNER)
        val feedback = view.requireViewById<TextView>(R.id.tvThankYouFeedback)
        val feedbackButtons = listOf(R.id.btnThankYouFeedbackGood, R.id.btnThankYouFeedbackNotGood).map { view.requireViewById<Button>(it) }
        feedbackButtons.forEach { button ->
            button.setOnClickListener {
                feedbackAnswer = if (button.id == R.id.btnThankYouFeedbackGood) R.string.label_feedback_good else R.string.label_feedback_not_good
                feedbackButtons.forEach { it.isEnabled = false }
                vm.sendFeedBack()
            }
        }
        val verifiedPhone = view.requireViewById<TextView>(R.id.tvThankYouVerifiedPhone)
        verifiedPhone.text = args.cartProcessData?.verifiedPhone?.let {
            Phrase.from(view.context, R.string.thank_you_verified_phone).put("phone", it).format()
        }
        // The cards the config names, in its order, each shown when the view model says it has something to show.
        val cards = view.requireViewById<LinearLayout>(R.id.llThankYouCards)
        val cardViews = mapOf<String, Pair<View, () -> Boolean>>(
            "save_card" to (view.requireViewById<View>(R.id.llThankYouSaveCard) to { vm.shouldShowAddCardWidget() || args.shouldSaveCard }),
            "upsell_genius" to (view.requireViewById<View>(R.id.llThankYouGenius) to { vm.shouldShowGeniusUppsell() || vm.shouldShowGeniusSubscription() }),
            "banner" to (banner to { banner.text.isNotBlank() }),
            "feedback" to (view.requireViewById<View>(R.id.llThankYouFeedback) to { vm.shouldShowFeedBackWidget() }),
            "verified_phone" to (verifiedPhone to { vm.showVerifyPhone() })
        )
        cardViews.values.forEach { (card, _) -> card.isVisible = false }
        vm.showRemoteConfigWidgetsEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { order ->
                saveCard.isVisible = vm.shouldShowAddCardWidget()
                cards.removeAllViews()
                // the cards that the config leaves out stay hidden after the others
                cardViews.entries.sortedBy { order.indexOf(it.key).takeIf { index -> index >= 0 } ?: order.size }.forEach { (name, card) ->
                    cards.addView(card.first.apply { isVisible = name in order && card.second() })
                }
            }
        }
        vm.successCardSaveEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                saveCard.isVisible = !it.isSaved
                saveCard.isEnabled = true
                saveCardResult.setText(if (it.isSaved) R.string.thank_you_card_saved else R.string.thank_you_card_not_saved)
            }
        }
        vm.geniusSubscriptionEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                genius.setText(R.string.thank_you_genius_trial_started)
                geniusTrial.isVisible = false
            }
        }
        vm.showFeedbackEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                feedback.setText(feedbackAnswer)
                feedbackButtons.forEach { it.isVisible = false }
            }
        }
        // The order's answer already holds the card payment's outcome (no payment page comes back to this screen):
        // the view model takes it as that result, saving the new card when the payment step asked for it.
        if (savedInstanceState == null && args.shouldSaveCard) vm.processActivityResult(args.isPaymentSuccessful)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: ThankYouPageArgs): ThankYouPageFragment =
            ThankYouPageFragment().apply { arguments = args.toBundle() }
    }
}
