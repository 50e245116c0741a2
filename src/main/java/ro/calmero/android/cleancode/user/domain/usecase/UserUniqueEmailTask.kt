/*
 * Asks the data source whether an email address is unique, runs the injected checks on the answer
 * and, on success, clears the wishlist and cart caches. Both checks must be passed explicitly,
 * though either may be null.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.user.data.source.UserDataSource
import ro.calmero.android.cleancode.user.domain.UserCacheUtils
import ro.calmero.android.responses.VerifyEmailResponse

class UserUniqueEmailTask(private val repo: UserDataSource,
                          responseChecks: ResponseChecks?,
                          failureChecks: FailureChecks?) :
        SingleUseCaseWithChecks<DataSourceResponse<VerifyEmailResponse>, UserUniqueEmailTask.Params>(responseChecks, failureChecks) {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<VerifyEmailResponse>>
            = params?.let {
                // doOnSuccess comes after doChecks, so the caches are cleared only when the
                // checked Single succeeds. The handler and the delete task are fetched from
                // Injection at that moment, not taken from the constructor.
                doChecks(repo.checkUniqueUserEmail(it.email))
                        // on success, the cached wishlist and cart are cleared
                        .doOnSuccess { UserCacheUtils.clearWishlistAndCartCaches(Injection.provideUseCaseHandler(), Injection.provideDeleteWishlistAndCartCachesTask()) }
            } ?: throw IllegalArgumentException("Params cannot be null")

    data class Params(val email: String)
}
