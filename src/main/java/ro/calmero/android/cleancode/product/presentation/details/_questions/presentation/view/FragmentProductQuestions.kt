/*
 * Shows a product's questions in one RecyclerView, or one question's answers when the fragment is
 * built with that question. In list mode, each time the view is created, onViewCreated loads the
 * questions from the API and maps them into AdapterProductQuestions. In answers mode the
 * question's own answers fill AdapterAnswers and nothing is loaded. Both adapters send likes to
 * onClickLike, which adds or removes the vote and puts the returned answer back at the same
 * position. showAnswers pushes a new answers-mode instance of this fragment onto the back stack.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAnswerEntityMapper
import ro.calmero.android.cleancode._common.di.provideDeleteAnswerVoteTask
import ro.calmero.android.cleancode._common.di.provideProductQuestionMapper
import ro.calmero.android.cleancode._common.di.provideVoteAnswerTask
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Question
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.DeleteAnswerVoteTask
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.VoteAnswerTask
import ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.adapter.AdapterAnswers
import ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.adapter.AdapterProductQuestions
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.ActivityUserReviews

/**
 * The questions asked about a product, each with its first answer; liking an answer is the user's helpful vote,
 * and liking it again takes the vote back. A question's answers button opens, in this screen's place, the list of
 * that question's answers (AdapterAnswers), liked the same way.
 */
class FragmentProductQuestions : Fragment() {

    /**
     * Holds only the question load; the vote tasks manage their own subscriptions.
     */
    private val disposables = CompositeDisposable()
    /**
     * The two tasks are made with the fragment, not with its view, so they outlive view recreation
     * and are disposed in onDestroyView.
     */
    private val voteAnswerTask = provideVoteAnswerTask()
    private val deleteAnswerVoteTask = provideDeleteAnswerVoteTask()
    /**
     * Always built in onViewCreated, even in answers mode, because onClickLike falls back to it
     * when answers is null.
     */
    private lateinit var adapter: AdapterProductQuestions
    /**
     * Non-null only in answers mode; onClickLike uses it to pick which adapter to update.
     */
    private var answers: AdapterAnswers? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_questions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // a user's name opens the reviews that user wrote, by the user's hash, as the reviews listing's names do
        val onClickUserFn = { hash: String -> startActivity(ActivityUserReviews.getStartIntent(requireContext(), null, hash)) }
        // The questions adapter gets three callbacks: user clicks, the answers button
        // (showAnswers) and likes (onClickLike).
        adapter = AdapterProductQuestions(onClickUserFn, ::showAnswers, ::onClickLike)
        // Null when the fragment came from newInstance, which sets only the product key; set when
        // it came from showAnswers.
        val question = requireArguments().getSerializable(KEY_QUESTION) as Question?
        answers = question?.let { AdapterAnswers(::onClickLike, onClickUserFn).apply { setData(it.answers) } }
        view.requireViewById<RecyclerView>(R.id.rvQuestions).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            // In answers mode AdapterAnswers is shown and the questions adapter stays detached.
            it.adapter = answers ?: adapter
        }
        // The answers come inside the question, so answers mode returns here and makes no network
        // call.
        if (question != null) return
        // The only request passes 0 and PAGE_LIMIT, and no later page is asked for. A missing
        // product key becomes an empty string, and a failed call or an empty body leaves the list
        // as it was.
        disposables.add(Injection.provideApiService().getProductQuestions(requireArguments().getString(KEY_PNK).orEmpty(), 0, PAGE_LIMIT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.body()?.data?.items?.let { adapter.setData(provideProductQuestionMapper().fromEntity(it)) }
            }, {}))
    }

    /**
     * position is the item's index in whichever adapter sent the click, and the updated answer
     * goes back to that index.
     */
    private fun onClickLike(position: Int, answer: Answer) {
        // A new observer is made on each click. A failure, or a reply that lacks data or maps to
        // null, leaves the item unchanged.
        val observer = KtDisposableSingleObserver<DataSourceResponse<AnswerUpdateResponse>>(onSuccess = {
            it.data.data?.let { entity ->
                provideAnswerEntityMapper().fromEntity(entity)?.let { updated ->
                    answers?.updateItem(position, updated) ?: adapter.updateItem(position, updated)
                }
            }
        }, onError = {})
        // An answer the user already voted on (currentCustomerHasVoted true) has its vote deleted;
        // any other gets a new vote.
        if (answer.currentCustomerHasVoted) deleteAnswerVoteTask.execute(observer, DeleteAnswerVoteTask.Params(answer.id.toString()))
        else voteAnswerTask.execute(observer, VoteAnswerTask.Params(answer.id.toString()))
    }

    /**
     * The new instance replaces this one in the container at this fragment's id. addToBackStack
     * lets Back return to the questions list.
     */
    private fun showAnswers(question: Question) {
        parentFragmentManager.beginTransaction()
            .replace(id, FragmentProductQuestions().apply { arguments = bundleOf(KEY_QUESTION to question) })
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        // clear, not dispose, keeps the CompositeDisposable usable when the view is created again
        // from the back stack.
        disposables.clear()
        voteAnswerTask.dispose()
        deleteAnswerVoteTask.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_PNK = "keyProductPnk"
        private const val KEY_QUESTION = "keyQuestion"
        /**
         * Used as the second number in the questions request, after 0.
         */
        private const val PAGE_LIMIT = 20

        /**
         * Sets only the product key, so the instance starts in list mode.
         */
        fun newInstance(productPnk: String) = FragmentProductQuestions().apply { arguments = bundleOf(KEY_PNK to productPnk) }
    }
}
