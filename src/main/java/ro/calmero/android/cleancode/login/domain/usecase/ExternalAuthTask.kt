/*
 * Builds an external authorization request from an app id and scope lists, and passes it to the
 * data source wrapped in the base class's doChecks. Params chooses the endpoint path from the
 * explicit-consent flag and flattens both scope lists into indexed map keys.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.login.data.model.response.ExternalAuthorizationResponse
import ro.calmero.android.cleancode.login.data.source.UserLoginDataSource

class ExternalAuthTask(private val repo: UserLoginDataSource)
    : SingleUseCaseWithChecks<DataSourceResponse<ExternalAuthorizationResponse>, ExternalAuthTask.Params?>(null, null) {
    companion object {
        const val explicitConsentPath = "authorize-consent"
        const val regularPath = "authorize"
        const val scopeParamPrefix = "scopes"
        const val optionalScopeParamPrefix = "optional_scopes"
    }
    data class Params(
        val appId: String,
        private val scopes: List<String>,
        private val optionalScopes: List<String>?,
        private val explicitConsent: Boolean,
    ) {
        fun getPath(): String = if (explicitConsent) explicitConsentPath else regularPath
        /**
         * Each key carries the element's position. Scopes [a, b] and optional scopes [c] give
         * scopes[0]=a, scopes[1]=b and optional_scopes[0]=c, while a null optional list adds no
         * keys.
         */
        fun getScopeParams(): Map<String, String> = mutableMapOf<String, String>().also {
            scopes.withIndex().forEach { e -> it["$scopeParamPrefix[${e.index}]"] = e.value }
            optionalScopes?.withIndex()?.forEach { e -> it["$optionalScopeParamPrefix[${e.index}]"] = e.value }
        }
    }
    /**
     * Null params throw IllegalArgumentException when the Single is built, before the repository
     * is called.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<ExternalAuthorizationResponse>> =
        params?.let { doChecks(repo.externalAuthorization(it.getPath(), it.appId, it.getScopeParams())) }
            ?: throw IllegalArgumentException("Params cannot be null")
}
