/*
 * Holds one query parameter value in memory under a fixed key. Because the constructor is private,
 * the only instance is the lazily created upf_visitor_id store. Its value starts empty and is not
 * persisted across process restarts.
 */
package ro.calmero.android.cleancode._common.network

import ro.calmero.android.core.network.QueryParamStore

class QueryParamStoreImpl private constructor(
    private val queryKey: String
) : QueryParamStore {

    companion object {
        private const val QUERY_UPF_VISITOR = "upf_visitor_id"

        private val upfVisitor: QueryParamStore by lazy {
            QueryParamStoreImpl(queryKey = QUERY_UPF_VISITOR)
        }

        fun getUpfVisitorStore(): QueryParamStore = upfVisitor
    }

    private var queryValue = ""

    override fun read(): String {
        return queryValue
    }

    override fun store(value: String) {
        queryValue = value
    }

    override val key: String
        get() = queryKey
}
