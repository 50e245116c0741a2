/*
 * Shows one review and its comments, and lets the user post a new comment. The Review comes in the
 * start intent and fills the screen in init. A tap on send posts the text on an io thread. On
 * success it clears the input and error, then reloads the review by id through getReviewTask so
 * that showComments redraws the list. Post subscriptions and the reload task are both released in
 * onDestroy.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.comments

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.di.provideGetReviewByIdTask
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.setNavigatingToolbar
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewComment
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetReviewByIdTask

/**
 * One review with its comments. A comment written here goes to the shop, and the review's comments are read again.
 */
class ActivityReviewComments : EmagActivity() {

    /**
     * Used for the reload after a successful post and disposed in onDestroy.
     */
    private val getReviewTask = provideGetReviewByIdTask()
    /**
     * Collects each post request so onDestroy can drop any that is still running.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutResId(): Int = R.layout.activity_review_comments

    override fun init() {
        // The intent must carry a Review under EXTRA_REVIEW, as getStartIntent puts it; without
        // one this cast throws.
        val review = intent.getSerializableExtra(EXTRA_REVIEW) as Review
        val toolbar = requireViewById<Toolbar>(R.id.toolbar)
        setNavigatingToolbar(toolbar, true)
        requireViewById<TextView>(R.id.tvReviewCommentsReview).text = listOf(review.title, review.content).joinToString("\n")
        showComments(review.comments)
        val input = requireViewById<EditText>(R.id.etReviewComment)
        val error = requireViewById<TextView>(R.id.tvReviewCommentError)
        requireViewById<TextView>(R.id.btnReviewCommentSend).setOnClickListener {
            disposables.add(
                mApiService.postReviewComment(review.id, input.text.toString(), REF)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        // the legacy stack hands a refusal on as an answer, with the refusal's code
                        if (response.body().isRequestSuccessful()) {
                            // Only a body that passes isRequestSuccessful counts. The input and
                            // any earlier error are cleared before the comments are read again.
                            input.text.clear()
                            error.text = ""
                            reloadComments(review.id)
                        } else {
                            // A refused post and a failed request show the same message, and the
                            // typed text stays in the input.
                            error.setText(R.string.review_comment_failed)
                        }
                    }, { error.setText(R.string.review_comment_failed) })
            )
        }
    }

    /**
     * Reads the review again by id and maps each raw comment through ProductReviewComment.create.
     * A response without a review gives an empty list.
     */
    private fun reloadComments(reviewId: Int) = getReviewTask.execute(KtDisposableSingleObserver(onSuccess = { response ->
        showComments(response.data.review?.comments.orEmpty().map { ProductReviewComment.create(it) })
    }), GetReviewByIdTask.Params(reviewId))

    /** The comments' count in the title, and each comment: who wrote it and when, then its text. */
    private fun showComments(comments: List<ProductReviewComment>) {
        // The title's count follows the list: three comments fill reviews_comments with 3.
        requireViewById<Toolbar>(R.id.toolbar).title = getString(R.string.reviews_comments, comments.size)
        val list = requireViewById<LinearLayout>(R.id.llReviewComments)
        // Old rows are removed first, so a reload replaces the list rather than appending to it.
        list.removeAllViews()
        comments.forEach { comment ->
            list.addView(TextView(this).apply { text = "${comment.userName} · ${comment.date}\n${comment.content}" })
        }
    }

    override fun onDestroy() {
        // Disposing here means a post still in flight no longer delivers its result to this
        // screen.
        disposables.clear()
        getReviewTask.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_REVIEW = "extra_review"
        private const val REF = "review_comments"

        /**
         * The Review travels as a Serializable extra, which init reads back.
         */
        fun getStartIntent(context: Context, review: Review): Intent =
            Intent(context, ActivityReviewComments::class.java).putExtra(EXTRA_REVIEW, review)
    }
}
