/*
 * Serves vouchers from a local store and the server, and keeps one replaying SharedFlow of the
 * latest list in step with both. List and single reads go through fetchWithFallback with both
 * sources and their mappers. A remote list is written back to the store, and any successful list
 * is emitted. Apply, apply by series, remove and add call only the server. On success the changed
 * voucher is saved locally and getVouchers runs again, which emits the new list. cleanup pushes an
 * empty list and clears the store.
 */
package ro.calmero.android.data_sdk.order.voucher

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
import ro.calmero.android.data_sdk._common.mapResult
import ro.calmero.android.data_sdk.order.voucher.domain.AddVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherResponse
import ro.calmero.android.data_sdk.order.voucher.domain.GetVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherResponse
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.VouchersResponse
import ro.calmero.android.data_sdk.order.voucher.domain.toDomain
import ro.calmero.android.data_sdk.order.voucher.domain.toDomainVouchers
import ro.calmero.android.data_sdk.order.voucher.local.VoucherLocalDS
import ro.calmero.android.data_sdk.order.voucher.remote.VoucherRemoteDS
import ro.calmero.android.data_sdk.order.voucher.remote.data.ApplyVoucherResponseRemoteEntity

/**
 * Singleton scope means every caller of this component shares one flow and its replayed list.
 */
@Singleton
internal class VoucherRepositoryImpl @Inject constructor(
    private val localDS: VoucherLocalDS,
    private val remoteDS: VoucherRemoteDS,
) : VoucherRepository {

    /**
     * Holds only the latest list for new collectors. With DROP_OLDEST a full buffer drops the
     * oldest value instead of suspending, so tryEmit never fails and its result can be ignored.
     */
    private val _vouchersSharedFlow = MutableSharedFlow<List<Voucher>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A missing data field or missing list maps to an empty list, so a successful call with no
     * vouchers emits emptyList(). onRemoteSuccess replaces the stored list, and only a success
     * reaches the flow, whichever source gave it.
     */
    override suspend fun getVouchers(request: GetVouchersRequest): Result<List<Voucher>> =
        fetchWithFallback(
            fetchLocal = { localDS.getVouchers(request) },
            fetchRemote = { remoteDS.getVouchers(request) },
            mapRemoteToResponse = { response -> response.data?.vouchers.orEmpty().map { it.toDomain() } },
            mapLocalToResponse = { localEntities -> localEntities.toDomainVouchers() },
            onRemoteSuccess = { vouchers -> localDS.saveVouchers(vouchers) },
        ).onSuccess { _vouchersSharedFlow.tryEmit(it) }

    /**
     * Always asks the server, since only its answer has the disclaimer and the gift card banner.
     */
    override suspend fun getVouchersResponse(request: GetVouchersRequest): Result<ApiResponse<VouchersResponse>> =
        remoteDS.getVouchers(request)
            .mapResult { it.toDomain() }
            .onSuccess { response ->
                response.data?.let {
                    // Replaces the whole stored list and refreshes the cache guard, so later local
                    // reads return this list. When data is null, nothing is saved or emitted, and
                    // the call still counts as a success.
                    localDS.saveVouchers(it.vouchers)
                    _vouchersSharedFlow.tryEmit(it.vouchers)
                }
            }

    /**
     * Unlike the list read, the result is neither saved nor emitted. A local hit is wrapped in a
     * new ApiResponse holding the mapped voucher.
     */
    override suspend fun getVoucher(request: GetVoucherRequest): Result<ApiResponse<Voucher>> =
        fetchWithFallback(
            fetchLocal = { localDS.getVoucher(request) },
            fetchRemote = { remoteDS.getVoucher(request) },
            mapRemoteToResponse = { response -> response.mapData { it.toDomain() } },
            mapLocalToResponse = { localEntity -> ApiResponse(localEntity.toDomain()) },
        )

    override suspend fun applyVoucher(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponse>> =
        remoteDS.applyVoucher(request).mapResult { it.toDomain() }.onSuccess { it.data?.let { data -> onVoucherChanged(data.voucher) } }

    /**
     * Same steps as applyVoucher, against the series endpoint.
     */
    override suspend fun applyVoucherSeries(request: ApplyVoucherRequest): Result<ApiResponse<ApplyVoucherResponse>> =
        remoteDS.applyVoucherSeries(request).mapResult { it.toDomain() }.onSuccess { it.data?.let { data -> onVoucherChanged(data.voucher) } }

    /**
     * The server answers with the bare voucher, so it is wrapped in RemoveVoucherResponse here.
     */
    override suspend fun removeVoucher(request: RemoveVoucherRequest): Result<ApiResponse<RemoveVoucherResponse>> =
        remoteDS.removeVoucher(request).mapResult { RemoveVoucherResponse(it.toDomain()) }.onSuccess { it.data?.let { data -> onVoucherChanged(data.voucher) } }

    /**
     * The added voucher is saved and the list reloaded, so collectors see it.
     */
    override suspend fun addVoucher(request: AddVoucherRequest): Result<ApiResponse<Voucher>> =
        remoteDS.addVoucher(request).mapResult { it.toDomain() }.onSuccess { it.data?.let { voucher -> onVoucherChanged(voucher) } }

    /**
     * asSharedFlow hides the mutable type, so callers cannot emit. Every new collector triggers a
     * full getVouchers, and the request matters only for that load, such as its ttl. A failed load
     * emits nothing new, so the collector keeps the replayed list.
     */
    override fun getVouchersSharedFlow(request: GetVouchersRequest): SharedFlow<List<Voucher>> =
        _vouchersSharedFlow
            .asSharedFlow()
            .onSubscription { getVouchers(request) }

    override suspend fun cleanup() {
        // Replaces the replayed list, so current collectors see no vouchers and a later collector
        // does not get the previous list.
        _vouchersSharedFlow.tryEmit(emptyList())
        // Empties both tables and invalidates the cache guard that local reads check first.
        localDS.cleanup()
    }

    /**
     * The server changed one of the user's vouchers: the stored copy follows, and collectors get
     * the list again.
     */
    private suspend fun onVoucherChanged(voucher: Voucher) {
        // Inserts or updates just this voucher; the cache guard is not refreshed.
        localDS.saveVoucher(voucher)
        // The default request has ttl TTL.Infinite. The reload may come from the store, which
        // already holds the change just saved. Its result is dropped; only the emit matters.
        getVouchers(GetVouchersRequest())
    }

    /**
     * requireNotNull throws IllegalArgumentException when the server sent no voucher; a missing
     * discount becomes 0.0.
     */
    private fun ApplyVoucherResponseRemoteEntity.toDomain() =
        ApplyVoucherResponse(voucher = requireNotNull(voucher).toDomain(), discount = discount ?: 0.0)
}
