/*
 * Declares the eCredit screen's presenter, which extends RxBasePresenter, and its view. The view
 * gets the full list through setData, single rows replaced by type, the lenders' descriptions
 * through a call of their own, and commands for loading, the summary and leaving the screen.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation

import androidx.annotation.StringRes
import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutPaymentType
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.Installment
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.ECreditItemInstallmentDescription
import ro.calmero.android.holders.PaymentInfo
import ro.calmero.android.utils.objects.BaseView

interface ContractProductECredit {

    interface Presenter : RxBasePresenter {
        fun addToCart(paymentSource: String)

        fun addToCart()

        fun onSpinnerSelected(position: Int)

        fun onCardInstallmentSelected(installment: Installment)

        /**
         * Returns an index, not a number of instalments. PresenterProductECredit returns its
         * selectedIndex, which is -1 when no lender offers any plan.
         */
        fun takeCurrentSelectedInstallment(): Int
    }

    interface View : BaseView<Presenter> {
        fun setData(data: List<DisplayableEcreditItem>)

        fun showSummary(item: PaymentInfo, paymentType: CheckoutPaymentType)

        fun hideSummary()

        fun dismissScreen()

        fun showCartMessageAndExit(@StringRes messageResId: Int)

        fun updateEcreditInstallment(installments: List<ECreditItemInstallmentDescription>)

        /**
         * Generic over the row type, so the presenter can pass a concrete row such as
         * ECreditItemCardInstallments.
         */
        fun <T : DisplayableEcreditItem> updateItemOfSameType(item: T)

        fun showLoading(isLoading: Boolean)
    }
}
