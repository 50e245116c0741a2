/*
 * Shows the installment options for one offer and product as a single scrolling list, and hands
 * the chosen installment back to the caller. The caller builds the intent with getStartIntent.
 * init reads those extras, builds the list adapter, then creates and starts the presenter with
 * this screen as its view. User actions from list rows are passed as lambdas to the presenter,
 * which sends list data, loading state and installment updates back through the view methods.
 * Closing the screen always returns RESULT_OK with the presenter's current installment.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common._base.NavigatingEmagActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.extensions.isAlive
import ro.calmero.android.cleancode._common.extensions.toast
import ro.calmero.android.cleancode._common.extensions.toVisibility
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutPaymentType
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.Installment
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.ECreditItemInstallmentDescription
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.ContractProductECredit
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.presenter.PresenterProductECredit
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.ECreditProductAdapter
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.PaymentInfo
import ro.calmero.android.holders.Product

class ActivityProductECredit : NavigatingEmagActivity(), ContractProductECredit.View {
	private lateinit var adapter: ECreditProductAdapter
	/**
	 * Only assigned through setPresenter, never in init; the click lambdas and finish read it, so
	 * it must be set before they run.
	 */
	private lateinit var presenter: ContractProductECredit.Presenter
	/**
	 * Read once when the activity object is constructed and handed to the adapter, so later remote
	 * config changes do not affect this instance.
	 */
	private val showExtendedData = Injection.provideRemoteConfigAdapter()
		.getBoolean("display_ecredit_count_total")

	override fun setPresenter(presenter: ContractProductECredit.Presenter) {
		this.presenter = presenter
	}

	override fun init() {
		super.init()

		// Runs before the presenter is created, so the adapter is already initialised when view
		// methods such as setData reach it.
		setupECreditRV()

		// Both extras must be present, because the non-null casts throw if the intent was not
		// built with getStartIntent.
		val offer = intent.getSerializableExtra(KEY_OFFER) as Offer
		val product = intent.getSerializableExtra(KEY_PRODUCT) as Product
		// Falls back to -1 when the caller passed no selection.
		val preselectedInstallmentIndex = intent.getIntExtra(KEY_SELECTED_INSTALLMENT, -1)

		// One pair of check objects is shared by the add-to-cart task and the presenter.
		val responseChecks: ResponseChecks =
			RemoteResponseChecks(this)

		val failureChecks: FailureChecks =
			RemoteFailureChecks(this)

		val presenterEcredit = PresenterProductECredit(
			this,
			offer,
			product,
			preselectedInstallmentIndex,
			false,
			provideAddProductToCartTaskRX(
				responseChecks,
				failureChecks
			),
			responseChecks,
			failureChecks
		)
		presenterEcredit.start()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState, R.layout.activity_product_ecredit)
		overridePendingTransition(
			R.anim.activity_bottom_up,
			R.anim.activity_no_anim
		)
	}

	override fun setData(data: List<DisplayableEcreditItem>) {
		adapter.setData(data)
	}

	override fun showSummary(
		item: PaymentInfo,
		paymentType: CheckoutPaymentType
	) {
		// NoOp
	}

	override fun hideSummary() {
		// NoOp
	}

	override fun dismissScreen() {
		// NoOp
	}

	private fun setupECreditRV() {
		adapter = ECreditProductAdapter(
			onAddtoCartClickFun = onAddToCartClickFn,
			onAddtoCartCardInstallmentsClickFun = onAddToCartCardInstallmentsClickFn,
			onBankNameClickFun = onBankNameCLickFn,
			onSpinnerItemSelectedFun = onSpinnerItemSelectedFn,
			onSpinnerCardItemSelectedFun = onSpinnerCardSelectedFn,
			showExtendedData = showExtendedData,
			contentExpansionFun = onContentExpansion,
			showEcreditDescriptionRo = false
		)
		val rvProductEcredit = findViewById<RecyclerView>(R.id.rvProductEcredit)!!
		rvProductEcredit.adapter = adapter
		rvProductEcredit.layoutManager = LinearLayoutManager(this@ActivityProductECredit)
	}

	/**
	 * Posts to the list's message queue, waits 100 ms, then scrolls the list 500 px down so newly
	 * expanded content comes into view.
	 */
	private val onContentExpansion: () -> Unit = {
		findViewById<RecyclerView>(R.id.rvProductEcredit)!!.postDelayed({
			findViewById<RecyclerView>(R.id.rvProductEcredit)!!.smoothScrollBy(0, 500)
		}, 100L)
	}

	private val onAddToCartClickFn: (String) -> Unit = { presenter.addToCart(it) }
	private val onAddToCartCardInstallmentsClickFn: () -> Unit = { presenter.addToCart() }
	/**
	 * Opens the string from the bank name row in a web view screen without going through the
	 * presenter.
	 */
	private val onBankNameCLickFn: (String) -> Unit = { WebViewActivity.launch(this@ActivityProductECredit, it) }
	private val onSpinnerItemSelectedFn: (Int) -> Unit = { presenter.onSpinnerSelected(it) }
	private val onSpinnerCardSelectedFn: (Installment) -> Unit = { presenter.onCardInstallmentSelected(it) }


	/**
	 * Shows the toast, waits 500 ms on the computation scheduler, then hops back to the UI thread
	 * to call finish, since finish must run there.
	 */
	override fun showCartMessageAndExit(messageResId: Int) {
		toast(messageResId)
		Completable.timer(500, TimeUnit.MILLISECONDS)
			.observeOn(Schedulers.computation())
			.subscribe(
				KtDisposableCompletableObserver(
					onComplete = { runOnUiThread { finish() } }
				)
			)
	}

	override fun updateEcreditInstallment(installments: List<ECreditItemInstallmentDescription>) {
		// Removes every existing description item first, so repeated updates replace the
		// installment rows rather than duplicate them.
		adapter.removeAllItemsForType(ECreditItemInstallmentDescription::class.java)
		adapter.addData(installments)
	}

	override fun <T : DisplayableEcreditItem> updateItemOfSameType(item: T) {
		adapter.updateItemOfSameType(item)
	}

	override fun showLoading(isLoading: Boolean) {
		// Toggles the overlay's visibility using the Boolean-to-visibility extension from the
		// imports.
		findViewById<View>(R.id.loadingView)!!.visibility = isLoading.toVisibility()
	}

	override fun isActive(): Boolean = isAlive()

	override fun onDestroy() {
		// Guards against setPresenter never having been called, which would otherwise throw on the
		// lateinit access.
		if (::presenter.isInitialized) {
			presenter.onDestroy()
		}
		super.onDestroy()
	}

	override fun finish() {
		val returnIntent = Intent().apply {
			// Stores the presenter's current selection under ECREDIT_EXTRA_INSTALLMENT, so the
			// caller can read it from the result intent.
			putExtra(ECREDIT_EXTRA_INSTALLMENT, presenter.takeCurrentSelectedInstallment())
		}
		setResult(Activity.RESULT_OK, returnIntent)
		super.finish()
	}

	companion object {
		const val ECREDIT_EXTRA_INSTALLMENT = "ECREDIT_EXTRA_INSTALLMENT"

		private const val KEY_OFFER = "KEY_OFFER"
		private const val KEY_PRODUCT = "KEY_PRODUCT"
		private const val KEY_SELECTED_INSTALLMENT = "KEY_SELECTED_INSTALLMENT"

		/**
		 * Keys and value types here must match what init reads back; Offer and Product travel as
		 * Serializable extras.
		 */
		fun getStartIntent(
			context: Context,
			offer: Offer,
			product: Product,
			selectedInstallment: Int
		): Intent {
			return Intent(context, ActivityProductECredit::class.java).apply {
				putExtra(KEY_OFFER, offer)
				putExtra(KEY_PRODUCT, product)
				putExtra(KEY_SELECTED_INSTALLMENT, selectedInstallment)
			}
		}
	}
}
