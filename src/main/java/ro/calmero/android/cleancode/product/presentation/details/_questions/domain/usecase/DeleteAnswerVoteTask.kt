/*
 * Use case that removes the current user's vote from one answer. buildUseCaseSingle checks its
 * Params and returns the Single from ProductDataSource.deleteAnswerVote for that answer id, as it
 * comes.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse

/**
 * Takes back a user's helpful vote on an answer; the answer comes back with its new vote count.
 */
class DeleteAnswerVoteTask(
    private val repo: ProductDataSource
) : SingleUseCase<DataSourceResponse<AnswerUpdateResponse>, DeleteAnswerVoteTask.Params>() {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<AnswerUpdateResponse>> {
        // A null params is refused with IllegalArgumentException before the data source is called.
        if (params == null) {
            throw IllegalArgumentException("Params cannot be null")
        }
        return repo.deleteAnswerVote(params.answerId)
    }

    /**
     * The answer id travels as text; FragmentProductQuestions passes Answer.id.toString().
     */
    data class Params(val answerId: String)
}
