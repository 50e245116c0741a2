/*
 * Sets up the review form from the intent and sends it when the send button is clicked. A review
 * extra switches the form to edit mode: the fields are filled from it, the edit task runs and the
 * review's id is sent. Without that extra the screen is in add mode: the product extra is read and
 * its part number key goes to the add task. Both modes build the same request from the three
 * fields and share one observer. A successful answer shows a toast and closes the screen. Any
 * other outcome shows the error text and keeps the screen open. Both tasks are disposed in
 * onDestroy.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.di.provideAddProductReviewTask
import ro.calmero.android.cleancode._common.di.provideEditReviewTask
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.setNavigatingToolbar
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.AddReviewRequestEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.AddProductReviewTask
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.EditReviewTask
import ro.calmero.android.holders.Product

/**
 * Writes a new review of a product, or edits one of the user's reviews: its stars, title and text go to the shop, and
 * the screen closes once the shop has them.
 */
class AddReviewActivity : EmagActivity() {

    /**
     * Both tasks are created with the activity and live until onDestroy. Each click runs only the
     * one that matches the mode.
     */
    private val addReviewTask = provideAddProductReviewTask()
    private val editReviewTask = provideEditReviewTask()

    override fun getLayoutResId(): Int = R.layout.activity_add_review

    override fun init() {
        // The cast is to a nullable type, so a missing extra gives null. Null means add mode; any
        // review means that review is being edited.
        val review = intent.getSerializableExtra(EXTRA_REVIEW) as Review?
        val toolbar = requireViewById<Toolbar>(R.id.toolbar)
        // The toolbar title follows the same null check that later picks the task.
        toolbar.setTitle(if (review == null) R.string.add_review_label else R.string.reviews_edit)
        setNavigatingToolbar(toolbar, true)
        val rating = requireViewById<RatingBar>(R.id.rbAddReviewRating)
        val title = requireViewById<EditText>(R.id.etAddReviewTitle)
        val content = requireViewById<EditText>(R.id.etAddReviewContent)
        // The fields are prefilled only in edit mode. The stored Int rating becomes a Float for
        // the bar, so 4 shows as 4.0 stars.
        review?.let {
            rating.rating = it.rating.toFloat()
            title.setText(it.title)
            content.setText(it.content)
        }
        requireViewById<TextView>(R.id.btnAddReviewSend).setOnClickListener {
            // The fields are read at click time, not in init, so whatever the user typed after the
            // prefill is sent. toInt truncates the bar's value, so 3.5 stars is sent as 3.
            val data = AddReviewRequestEntity(title.text.toString(), content.text.toString(), rating.rating.toInt(), null, null)
            // This only writes the error text into tvAddReviewError; the screen stays open so the
            // user can send again.
            val failed = { requireViewById<TextView>(R.id.tvAddReviewError).setText(R.string.add_review_failed) }
            // the legacy stack hands a refusal on as an answer, with the refusal's code
            val observer = KtDisposableSingleObserver<DataSourceResponse<AddReviewResponse>>(
                onSuccess = { if (it.data.isRequestSuccessful()) sent() else failed() },
                onError = { failed() }
            )
            // Add mode needs EXTRA_PRODUCT, and the non-null cast throws if it is missing. The
            // edit intent carries no product, so this cast is reached only when there is no
            // review.
            if (review == null) {
                val product = intent.getSerializableExtra(EXTRA_PRODUCT) as Product
                addReviewTask.execute(observer, AddProductReviewTask.Params(product.partNumberKey, data, REF))
            } else {
                // The review's id is sent as its string form.
                editReviewTask.execute(observer, EditReviewTask.Params(review.id.toString(), data, REF))
            }
        }
    }

    /**
     * This is called only from the observer's success path. The long toast is shown before finish.
     */
    private fun sent() {
        Toast.makeText(this, R.string.add_review_sent, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Both tasks are disposed whichever one was used, and this happens before the base class's own
     * teardown.
     */
    override fun onDestroy() {
        addReviewTask.dispose()
        editReviewTask.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PRODUCT = "extra_product"
        const val EXTRA_STARTING_FLOW = "extra_starting_flow"
        const val EXTRA_REVIEW = "extra_review"
        /**
         * REF is passed as the third parameter of both the add and the edit call.
         */
        private const val REF = "add_review"

        /**
         * Builds the add-mode intent. startingFlow may be null.
         */
        fun getStartIntent(context: Context, product: Product, startingFlow: AddReviewStartingFlow?): Intent =
            Intent(context, AddReviewActivity::class.java)
                .putExtra(EXTRA_PRODUCT, product)
                .putExtra(EXTRA_STARTING_FLOW, startingFlow)

        /**
         * Builds the edit-mode intent. It carries only the review, which is all init reads in that
         * mode.
         */
        fun getStartIntent(context: Context, review: Review): Intent =
            Intent(context, AddReviewActivity::class.java).putExtra(EXTRA_REVIEW, review)
    }
}
