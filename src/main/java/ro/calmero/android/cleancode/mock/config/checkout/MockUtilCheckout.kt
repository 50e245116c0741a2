/*
 * Rewrites a cart response for testing by layering mock payment data onto it. mockUpdateCart reads
 * the checkout flags once per call, then passes the response through each enabled private
 * extension in turn. Each extension returns a data-class copy instead of mutating its receiver.
 * The three extensions write separate fields (the card's Genius disclaimer, the Slice method and
 * the BNPL2 method), so the order in which they run does not change the result.
 */
package ro.calmero.android.cleancode.mock.config.checkout

import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.checkout.payment.data.model.CardGeniusDisclaimer
import ro.calmero.android.cleancode.checkout_new.data.model.GetCartResponse
import ro.calmero.android.cleancode.mock.util.isMockDisabled
import ro.calmero.android.holders.PaymentInfo
import ro.calmero.android.holders.PaymentInfoExtra
import ro.calmero.android.holders.PaymentInfoExtraValue
import ro.calmero.android.holders.PaymentInfoLabel
import ro.calmero.android.holders.PaymentInformation
import ro.calmero.android.holders.PaymentInstallmentPlan
import ro.calmero.android.holders.PaymentInstallmentPlanItem

// Applies the checkout mocks enabled in the mock config to the given cart response.
fun mockUpdateCart(base: GetCartResponse): GetCartResponse {
    // Hands back the same instance when mocks are off globally, so in that case the caller gets no
    // copy at all.
    if (isMockDisabled()) {
        return base
    }

    // Rebound after each applied mock so that the next one builds on the previous copy rather than
    // on base.
    var updatedCartResponse = base
    // A new instance reads the flags from preferences at this moment, so toggles changed since the
    // last call take effect here.
    val config = MockConfigItemCheckout.get()

    // mockCheckoutData gates all three mocks: with it false, mockSlicePayment set to true still
    // leaves the response unchanged.
    if (config.mockCheckoutData && config.mockGeniusUpsell) {
        updatedCartResponse = updatedCartResponse.mockCheckoutGeniusUpsell()
    }
    if (config.mockCheckoutData && config.mockSlicePayment) {
        updatedCartResponse = updatedCartResponse.mockSlicePayment()
    }
    // Slice and BNPL2 live in separate fields, so enabling both gives a response that carries both
    // methods.
    if (config.mockCheckoutData && config.mockBnpl2Payment) {
        updatedCartResponse = updatedCartResponse.mockBnpl2Payment()
    }

    return updatedCartResponse
}

/**
 * Replaces only cardSaved and keeps the disclaimer's other fields. Because of the ?. chain,
 * nothing is added when data, paymentInformation, card or geniusDisclaimer is null, so this mock
 * only appears on carts that already carry a Genius disclaimer.
 */
private fun GetCartResponse.mockCheckoutGeniusUpsell() =
    copy(
        data = data?.copy(
            paymentInformation = data.paymentInformation?.copy(
                card = data.paymentInformation.card?.copy(
                    geniusDisclaimer = data.paymentInformation.card.geniusDisclaimer?.copy(
                        cardSaved = CardGeniusDisclaimer.CardSaved(
                            "freeTrial",
                            "When trial ends your card will be charged 99 RON",
                            "30 days full of premium benefits",
                            "All Genius benefits are available starting from now. You can unsubscribe anytime during Trial period or after Trial ends you will be a Genius member for 12 months",
                            "1234"
                        )
                    )
                )
            )
        )
    )

/**
 * Installs a complete PaymentInfo as paymentMethodSlice and overwrites whatever Slice method the
 * response held. It still attaches nothing when data or paymentInformation is null. The escapes in
 * disabledMessage leave a literal backslash before each quote at run time. Both PaymentInfoExtra
 * entries pass their Boolean flags by position, so a change to that constructor's parameter order
 * would silently shift them. The second entry is a dropdown whose choices come from values. The
 * four installments total 1502.37 (435.89 + 665.99 + 200.50 + 199.99) and keep the listed order,
 * which is not sorted by date.
 */
private fun GetCartResponse.mockSlicePayment() =
    copy(
        data = data?.copy(
            paymentInformation = data.paymentInformation?.copy(
                paymentMethodSlice = PaymentInfo(
                    visible = true,
                    visibilityOptions = PaymentInfo.VisibilityOptions(true),
                    disabledMessage = "Metoda de plata \\\"Slice\\\" nu este disponibila pentru modalitatea de facturare companie/ ONG.",
                    extraFields = listOf(
                        PaymentInfoExtra(
                            "payment_rate_user_identifier",
                            "text",
                            true,
                            false,
                            true,
                            "Introduceti un CNP valid",
                            "CNP",
                            url = "https://cdn.example/layout/terms/privacy_policy.pdf"
                        ),
                        PaymentInfoExtra(
                            "income_source",
                            "dropdown",
                            true,
                            false,
                            true,
                            "Introduceti un income source valid",
                            "Tip Venit",
                            url = "https://cdn.example/layout/terms/privacy_policy.pdf",
                            values = listOf(
                                PaymentInfoExtraValue("salary", "Salariu"),
                                PaymentInfoExtraValue("pension", "Pensie"),
                                PaymentInfoExtraValue("scholarship", "Bursa"),
                                PaymentInfoExtraValue("alocation", "Alocatie"),
                                PaymentInfoExtraValue("gift", "Cadou")
                            )
                        )
                    ),
                    labels = PaymentInfoLabel(
                        title = "Titlu SLICE",
                        cardDescription = "Card description SLICE",
                        extraDescription = "Extra description SLICE",
                        shortDescription = "Short description SLICE",
                        disclaimer = "Disclaimer SLICE"
                    ),
                    position = 0,
                    installmentPlan = PaymentInstallmentPlan(
                        description = "InstallmentPlan.Description SLICE",
                        disclaimer = "InstallmentPlan.Disclaimer SLICE",
                        installments = listOf(
                            PaymentInstallmentPlanItem("2021-10-08T09:00:00+0300", 435.89),
                            PaymentInstallmentPlanItem("2021-11-12T09:00:00+0300", 665.99),
                            PaymentInstallmentPlanItem("2021-09-30T09:00:00+0300", 200.50),
                            PaymentInstallmentPlanItem("2021-12-05T09:00:00+0300", 199.99)
                        )
                    )
                )
            )
        )
    )

/**
 * Builds the same structure as mockSlicePayment but writes paymentMethodBnpl2, with BNPL 2 labels
 * and message and a plan of a single 435.89 installment. The extra fields are duplicated rather
 * than shared, so a change to one mock's fields has to be copied into the other to keep them
 * alike. Like the Slice mock, it replaces any existing BNPL2 method and adds nothing when data or
 * paymentInformation is null.
 */
private fun GetCartResponse.mockBnpl2Payment() =
    copy(
        data = data?.copy(
            paymentInformation = data.paymentInformation?.copy(
                paymentMethodBnpl2 = PaymentInfo(
                    visible = true,
                    visibilityOptions = PaymentInfo.VisibilityOptions(true),
                    disabledMessage = "Metoda de plata \\\"BNPL2\\\" nu este disponibila pentru modalitatea de facturare companie/ ONG.",
                    extraFields = listOf(
                        PaymentInfoExtra(
                            "payment_rate_user_identifier",
                            "text",
                            true,
                            false,
                            true,
                            "Introduceti un CNP valid",
                            "CNP",
                            url = "https://cdn.example/layout/terms/privacy_policy.pdf"
                        ),
                        PaymentInfoExtra(
                            "income_source",
                            "dropdown",
                            true,
                            false,
                            true,
                            "Introduceti un income source valid",
                            "Tip Venit",
                            url = "https://cdn.example/layout/terms/privacy_policy.pdf",
                            values = listOf(
                                PaymentInfoExtraValue("salary", "Salariu"),
                                PaymentInfoExtraValue("pension", "Pensie"),
                                PaymentInfoExtraValue("scholarship", "Bursa"),
                                PaymentInfoExtraValue("alocation", "Alocatie"),
                                PaymentInfoExtraValue("gift", "Cadou")
                            )
                        )
                    ),
                    labels = PaymentInfoLabel(
                        title = "Titlu BNPL 2",
                        cardDescription = "Card description BNPL 2",
                        extraDescription = "Extra description BNPL 2",
                        shortDescription = "Short description BNPL 2",
                        disclaimer = "Disclaimer BNPL 2"
                    ),
                    position = 0,
                    installmentPlan = PaymentInstallmentPlan(
                        description = "InstallmentPlan.Description BNPL 2",
                        disclaimer = "InstallmentPlan.Disclaimer BNPL 2",
                        installments = listOf(
                            PaymentInstallmentPlanItem("2021-10-08T09:00:00+0300", 435.89)
                        )
                    )
                )
            )
        )
    )
