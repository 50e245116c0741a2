/*
 * Loads a microsite's content from the API into a two-column grid. setupView wires the click
 * handlers into SectionsAdapter, gives section cells one span and every other row both, then sends
 * the request. The request's result sets termsUrl and replaces the adapter's list, which items()
 * builds in order. Request errors are only logged, and onDestroyView clears the held request so no
 * result reaches a torn-down view.
 */
package ro.calmero.android.cleancode.microsite.presentation.sections.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.microsite.data.model.response.GetMicrositeSectionsData
import ro.calmero.android.cleancode.microsite.domain.model.MicrositeSection
import ro.calmero.android.cleancode.microsite.domain.model.MicrositeSectionsItemBanner
import ro.calmero.android.cleancode.microsite.domain.model.MicrositeTermsAndConditions
import ro.calmero.android.cleancode.microsite.presentation.MicrositeArgs
import ro.calmero.android.cleancode.microsite.presentation.sections.view.adapter.vh.MicrositeSectionsBannerVH
import ro.calmero.android.cleancode.microsite.presentation.sections.view.adapter.vh.MicrositeSectionsGridItemVH
import ro.calmero.android.cleancode.microsite.presentation.sections.view.adapter.vh.MicrositeSectionsTermsAndConditionsVH
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.utils.objects.tracking.constants.ScreenName
import timber.log.Timber

/**
 * A campaign's microsite: its banner (the page takes the banner's dominant colour), its sections two a row, each
 * opening its link, and the link to the campaign's terms.
 */
class FragmentMicrositeSections : EmagFragment() {

    override var screenName: ScreenName = ScreenName.MicrositeSections

    private val args by lazy { MicrositeArgs.fromBundle(arguments) }

    /**
     * onDestroyView uses clear, not dispose, so the same container can take the request again when
     * the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until a response with data arrives. The terms tap reads it at tap time, and a null
     * value makes the tap do nothing.
     */
    private var termsUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_microsite_sections)

    override fun setupView(view: View) {
        // The banner delegate hands back a colour that paints the root view, and a section with no
        // url ignores taps. The trailing lambda is the terms click: it ignores the item it gets
        // and opens termsUrl.
        val adapter = SectionsAdapter(
            MicrositeSectionsBannerVH.Delegator { view.setBackgroundColor(it) },
            MicrositeSectionsGridItemVH.Delegator { section ->
                section.url?.let { DeepLinkHandler.open(requireContext(), it, refParameter = args.ref) }
            }
        ) { termsUrl?.let { WebViewActivity.launch(requireContext(), it) } }
        view.requireViewById<RecyclerView>(R.id.rvMicrositeSections).run {
            // Example: banner, three sections, terms gives the rows banner, s1 with s2, s3 alone,
            // then terms, since only sections take one of the two spans.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = if (adapter.items[position] is MicrositeSection) 1 else 2
                }
            }
            // Inside run the bare name adapter means the local val, so this. is needed to set the
            // RecyclerView's property.
            this.adapter = adapter
        }
        // subscribeOn runs the call on the io scheduler; observeOn brings the response to the main
        // thread, where the adapter may be changed.
        disposables.add(
            Injection.provideApiService().getMicrositeSections(args.promoId, args.referer, args.ref)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.body()?.data?.let {
                        termsUrl = it.termsUrl
                        // A null body or null data skips this block, which keeps the previous list
                        // and link.
                        adapter.items = items(it)
                    }
                }, { Timber.w(it) })
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** The banner first (when there is one), then the sections, then the terms (when there is a link to them). */
    private fun items(data: GetMicrositeSectionsData): List<Any> = listOfNotNull(
        data.banner?.let { MicrositeSectionsItemBanner(it, resources.displayMetrics.widthPixels) }
    ) + data.sections.orEmpty().map {
        MicrositeSection(it.title.orEmpty(), it.images.orEmpty(), it.badge, it.url)
    } + listOfNotNull(data.termsUrl?.let { MicrositeTermsAndConditions(data.termsLabel.orEmpty()) })

    /**
     * The item's class picks the view type: 0 for a banner, 1 for a section, and 2 for anything
     * else, which is the terms row. The delegates build and bind banner and section holders, while
     * the terms holder is built here from the banner delegate's newView.
     */
    private class SectionsAdapter(
        private val banner: MicrositeSectionsBannerVH.Delegator,
        private val section: MicrositeSectionsGridItemVH.Delegator,
        private val onClickTerms: (MicrositeTermsAndConditions) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Each assignment redraws every row through notifyDataSetChanged, with no diff between the
        // old and new list.
        var items: List<Any> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = when (items[position]) {
            is MicrositeSectionsItemBanner -> 0
            is MicrositeSection -> 1
            else -> 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            0 -> banner.create(parent)
            1 -> section.create(parent)
            else -> MicrositeSectionsTermsAndConditionsVH(
                banner.newView(parent, MicrositeSectionsTermsAndConditionsVH.RES_ID_LAYOUT), onClickTerms
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (item) {
                is MicrositeSectionsItemBanner -> banner.bind(holder, item, emptyList())
                is MicrositeSection -> section.bind(holder, item, emptyList())
                is MicrositeTermsAndConditions -> (holder as MicrositeSectionsTermsAndConditionsVH).bind(item)
            }
        }
    }
}
