/*
 * Shows a personalized benefits banner in a list and reports its impression, click and image
 * brightness through optional callbacks. The Delegator holds the three callbacks, claims every
 * PersonalizedBenefitsBannerItem and hands the callbacks to each view holder it inflates. bind
 * runs in one of two modes, chosen by the first payload. An in-viewport payload only fires the
 * impression once per item, while any other bind loads the image, badge, texts and click handler.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.addDominantColorListener
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.isLight
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.home.data.model.PersonalizedBenefitsBannerItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.databinding.ItemPersonalizedBenefitsBinding

class PersonalizedBenefitsHomeBannerVH(
    private val binding: ItemPersonalizedBenefitsBinding,
    private val onDominantColorReadyFn: ((Boolean) -> Unit)? = null,
    private val onPersonalizedBannerClick: ((PersonalizedBenefitsBannerItem, position: Int) -> Unit)? = null,
    private val onPersBannerImpressionFn: ((PersonalizedBenefitsBannerItem, position: String) -> Unit)?,
) : LiveVH<PersonalizedBenefitsBannerItem>(binding.root) {

    /**
     * Resolved once per view holder and passed to the dominant color listener as its default
     * color.
     */
    val defaultColor =
        itemView.context.getColorCompat(R.color.gray_50_transparency)

    override fun bind(data: PersonalizedBenefitsBannerItem, payloads: List<Any>?) {
        // Only the first payload is checked. Null or empty payloads, or any other first payload,
        // lead to the full bind below, which never reports impressions.
        if (payloads?.getOrNull(0) == HomeContentAdapter.Payload.IN_VIEW_PORT) {
            // The tracked flag lives on the item, so repeated in-viewport binds of the same item
            // report at most one impression. The position is sent as text here but as an Int on
            // click.
            if (!data.hasBeenTracked()) {
                data.markAsTracked()
                onPersBannerImpressionFn?.invoke(data, bindingAdapterPosition.toString())
            }
        } else {
            Glide.with(itemView.context)
                .load(data.personalizedBenefit.bannerImageUrl)
                .addDominantColorListener(defaultColor) {
                    // The callback receives only the Boolean from isLight, not the color itself.
                    onDominantColorReadyFn?.invoke(it.isLight())
                }
                .into(binding.ivPersonalizedBenefitsBanner)

            binding.viewBadge.bind(
                badgeText = data.personalizedBenefit.additionalLabel,
            )

            binding.root.setOnClickListener {
                // bindingAdapterPosition is read when the click happens, not when bind ran.
                onPersonalizedBannerClick?.invoke(data, bindingAdapterPosition)
            }

            binding.btnSeeMore.setTextAndVisibility(
                text = data.personalizedBenefit.buttonTitle,
            )

            binding.tvPersonalizedBenefitsLabel.setTextAndVisibility(
                text = data.personalizedBenefit.info,
            )

            binding.tvPersonalizedBenefitsTitle.setTextAndVisibility(
                text = data.personalizedBenefit.title,
            )
        }
    }

    /**
     * Unlike the other two callbacks, the impression callback has no default and must be passed,
     * though it may be null.
     */
    class Delegator(
        private val onPersonalizedBannerClick: ((PersonalizedBenefitsBannerItem, position: Int) -> Unit)? = null,
        private val onDominantColorReadyFn: ((Boolean) -> Unit)? = null,
        private val onPersBannerImpressionFn: ((PersonalizedBenefitsBannerItem, position: String) -> Unit)?,
    ) : VHDelegator<PersonalizedBenefitsBannerItem>() {

        override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            // Inflated with attachToRoot false, since RecyclerView attaches the item view itself.
            return PersonalizedBenefitsHomeBannerVH(
                binding = ItemPersonalizedBenefitsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onDominantColorReadyFn = onDominantColorReadyFn,
                onPersonalizedBannerClick = onPersonalizedBannerClick,
                onPersBannerImpressionFn = onPersBannerImpressionFn,
            )
        }

        override fun matchesViewType(item: Any): Boolean =
            item is PersonalizedBenefitsBannerItem
    }
}
