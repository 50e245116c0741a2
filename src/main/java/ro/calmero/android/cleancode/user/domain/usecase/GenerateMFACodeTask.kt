/*
 * Builds the request that sends a login confirmation code. The MFAType's label goes as the method,
 * together with the customer id. The repository's Single then passes through doChecks with the
 * optional response and failure checks given to the base class.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.login.domain.model.MFAType
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.data.source.UserDataSource

/**
 * Asks the server to send the login's confirmation code to the customer by the chosen method.
 */
class GenerateMFACodeTask(private val repo: UserDataSource,
                          responseChecks: ResponseChecks? = null,
                          failureChecks: FailureChecks? = null) :
        SingleUseCaseWithChecks<DataSourceResponse<SocialLoginResponse>, GenerateMFACodeTask.Params>(responseChecks, failureChecks) {

    /**
     * Null params throw IllegalArgumentException from buildUseCaseSingle itself, before any Single
     * exists, not as an error emitted by it.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<SocialLoginResponse>> =
        params?.let { doChecks(repo.generateMFACode(it.type.label, it.customerId)) }
            ?: throw IllegalArgumentException("Params cannot be null")

    /**
     * type selects how the code is delivered; customerId names the customer the code is for.
     */
    data class Params(val type: MFAType, val customerId: Int)
}
