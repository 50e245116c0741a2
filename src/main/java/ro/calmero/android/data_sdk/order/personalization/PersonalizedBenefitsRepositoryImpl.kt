/*
 * Loads a personalized benefit by handing local and remote fetch and mapping lambdas to
 * `fetchWithFallback`. Remote data that maps to a non-null value is saved back through the local
 * data source. Every call publishes its outcome to one replay-1 shared flow. Subscribing to that
 * flow triggers a fetch for the subscriber's request. `cleanup` pushes null to the flow and clears
 * the local source.
 */
package ro.calmero.android.data_sdk.order.personalization

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk._common.mapData
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.personalization.domain.toDomain
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsLocalDS
import ro.calmero.android.data_sdk.order.personalization.remote.PersonalizedBenefitsRemoteDS

@Singleton
internal class PersonalizedBenefitsRepositoryImpl @Inject constructor(
    private val localDS: PersonalizedBenefitsLocalDS,
    private val remoteDS: PersonalizedBenefitsRemoteDS,
) : PersonalizedBenefitsRepository {

    /**
     * With replay 1 and `DROP_OLDEST`, `tryEmit` never fails or suspends. Late subscribers get the
     * last emitted value, which may be null.
     */
    private val _personalizedBenefitSharedFlow = MutableSharedFlow<PersonalizedBenefit?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun getPersonalizedBenefits(request: PersonalizedBenefitsRequest): Result<ApiResponse<PersonalizedBenefit>> {
        return fetchWithFallback(
            fetchLocal = { localDS.getPersonalizedBenefits(request) },
            fetchRemote = { remoteDS.getPersonalizedBenefits(request) },
            mapRemoteToResponse = { remoteResponse ->
                remoteResponse.mapData { remoteEntity ->
                    remoteEntity.personalization?.toDomain()
                }
            },
            mapLocalToResponse = { localEntity ->
                ApiResponse(localEntity.toDomain())
            },
            onRemoteSuccess = { personalizedBenefit ->
                personalizedBenefit.data?.let {
                    // The domain value is saved as a single-element list. A null mapped value,
                    // such as a missing `personalization`, saves nothing.
                    localDS.savePersonalizedBenefits(listOf(it))
                }
            },
        ).also { result ->
            if (result.isSuccess)
                // A success whose data is null also emits null.
                _personalizedBenefitSharedFlow.tryEmit(result.getOrNull()?.data)

            // A failure emits null, so collectors drop any earlier benefit. Success and failure
            // are exclusive, so each call emits exactly once.
            if (result.exceptionOrNull() != null)
                _personalizedBenefitSharedFlow.tryEmit(null)
        }
    }

    /**
     * There is one flow for all requests; the request only drives the fetch on subscription. Two
     * subscribers with different requests both see whichever result was emitted last.
     */
    override fun getPersonalizedBenefitsSharedFlow(request: PersonalizedBenefitsRequest): SharedFlow<PersonalizedBenefit?> =
        _personalizedBenefitSharedFlow
            .asSharedFlow()
            .onSubscription {
                getPersonalizedBenefits(request)
            }

    override suspend fun cleanup() {
        // Null is emitted before the local data is cleared, so the replay cache no longer holds
        // the old benefit for new subscribers.
        _personalizedBenefitSharedFlow.tryEmit(null)
        localDS.cleanup()
    }
}
