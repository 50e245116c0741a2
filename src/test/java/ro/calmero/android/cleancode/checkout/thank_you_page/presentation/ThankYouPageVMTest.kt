/*
 * Unit tests of ThankYouPageVM, obtained from Koin with the args and an error handler as
 * parameters. Each check builds its own args and calls one rule method.
 */
package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.responses.BaseResponseEmag

/** The thank-you page's rules: which title an order gets and when the page offers to save the card. */
@RunWith(RobolectricTestRunner::class)
class ThankYouPageVMTest : KoinComponent {

    /**
     * An error handler whose checks do nothing. Reading deprecated throws, so a test fails if the
     * view model reads it on these paths.
     */
    private val errors = object : ErrorHandler {
        override val deprecated get() = throw UnsupportedOperationException()
        override fun checkOnSuccess(response: BaseResponseEmag) = Unit
        override fun checkOnFailure(failReason: Throwable) = Unit
    }

    /**
     * Koin resolves ThankYouPageVM with the args and the handler passed as its definition
     * parameters, in that order.
     */
    private fun vm(args: ThankYouPageArgs): ThankYouPageVM = get<ThankYouPageVM> { parametersOf(args, errors) }

    @Test
    fun cashTransferAndCardOrdersAreFinishedOtherMethodsOnlyRegistered() {
        // Each method name is also the assertion message, so a failure names the method that got
        // the wrong title.
        for (method in listOf("numerar", "OP", "Card")) {
            assertEquals(method, R.string.label_order_finished, vm(ThankYouPageArgs(paymentMethod = method)).getToolbarTitle())
        }
        // A method outside the three above, here "rate", gets the registered title instead.
        assertEquals(R.string.label_order_registered, vm(ThankYouPageArgs(paymentMethod = "rate")).getToolbarTitle())
    }

    @Test
    fun onlyANewCardThatPaidAndIsNotAlreadyBeingSavedIsOffered() {
        // Each false case below changes one condition of this paid case: a saved card, a failed
        // payment, a card already being saved, or a cash method.
        val paid = ThankYouPageArgs(paymentMethod = "card", isNewCardSelected = true, isPaymentSuccessful = true)
        assertEquals(true, vm(paid).shouldShowAddCardWidget())
        assertEquals(false, vm(ThankYouPageArgs(paymentMethod = "card", isNewCardSelected = false, isPaymentSuccessful = true)).shouldShowAddCardWidget())
        assertEquals(false, vm(ThankYouPageArgs(paymentMethod = "card", isNewCardSelected = true, isPaymentSuccessful = false)).shouldShowAddCardWidget())
        assertEquals(false, vm(ThankYouPageArgs(paymentMethod = "card", isNewCardSelected = true, isPaymentSuccessful = true, shouldSaveCard = true)).shouldShowAddCardWidget())
        assertEquals(false, vm(ThankYouPageArgs(paymentMethod = "numerar", isNewCardSelected = true, isPaymentSuccessful = true)).shouldShowAddCardWidget())
        // a payment that fails later withdraws the offer
        assertEquals(false, vm(paid).apply { processActivityResult(false) }.shouldShowAddCardWidget())
    }
}
