/*
 * Shows product accessories in a bottom sheet over a dimmed full-screen activity, built from the
 * AccessoriesOverlayItem that getStartIntent puts in the intent extras. A remote config flag
 * chooses the content: the vertical fragment when true, the horizontal one when false. On the
 * first layout the sheet's peek height is set to its measured height, and the sheet slides up from
 * below. Every way of dismissing it (back, the background, the close icon, or a fragment through
 * AccessoriesOverlayBottomSheetListener) only sets the state to hidden. The state callback then
 * calls finish.
 */
package ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.android.synthetic.main.activity_accessories_overlay.*

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.AccessoriesOverlayItem
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.presentation.view.FragmentAccessoriesOverlayHorizontal
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.vertical.FragmentAccessoriesOverlayVertical

internal class ActivityAccessoriesOverlay : EmagActivity(), AccessoriesOverlayBottomSheetListener {

    /**
     * Read once, when the activity is constructed, and passed to showAccessories to choose the
     * fragment.
     */
    private val isExtendAddToCartModalEnable = Injection.provideRemoteConfigAdapter().getBoolean("is_extend_add_to_cart_modal_enable")
    /**
     * Null until init reads it from the extras, and stays null when the extra is absent.
     */
    private var accessoriesItem: AccessoriesOverlayItem? = null
    /**
     * Assigned in init, so calling hideBottomSheet before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBeh: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_accessories_overlay)

        NavUtil.getBottomSheetBehaviorDefaultStatusBarConfiguration().set(this)
        overridePendingTransition(R.anim.fade_in_100, R.anim.fade_out_100)

        // Reads accessoriesItem, which only init sets, so init must already have run or the
        // fragment receives nulls.
        showAccessories(isExtendAddToCartModalEnable)
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so the exit uses the same fade as the entry.
        overridePendingTransition(R.anim.fade_in_100, R.anim.fade_out_100)
    }

    override fun onBackPressed() {
        // Hides the sheet instead of finishing at once; the hidden state callback then finishes
        // the activity.
        hideBottomSheet()
    }

    override fun init() {
        super.init()
        accessoriesItem =
            intent?.extras?.getParcelable(KEY_ACCESSORIES_ITEM)

        tvTitle.text = accessoriesItem?.recommendations?.scenarioName

        bottomSheetBeh = BottomSheetBehavior.from(cvBottomSheetContent)
        bottomSheetBeh.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The only path that ends the activity, so any hide request, however it started,
                // finishes it here.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    finish()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Set before the first layout, while the sheet's height is still unknown.
        bottomSheetBeh.state = BottomSheetBehavior.STATE_EXPANDED

        // Peek height is only known once the sheet has been laid out
        cvBottomSheetContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A peek height equal to the full content height makes the collapsed sheet show
                // all of its content.
                bottomSheetBeh.peekHeight = cvBottomSheetContent.height
                showBottomSheet()
                // Removed after the first call so that later layout passes do not replay the
                // slide-in.
                cvBottomSheetContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun setListeners() {
        super.setListeners()
        // A tap on the background outside the sheet dismisses the overlay.
        clParent.setOnClickListener { hideBottomSheet() }
        ivClose.setOnClickListener { hideBottomSheet() }
    }

    private fun showBottomSheet() {
        // For a height of 600, translationY starts at 600, just below its resting place, and
        // animates by -600 back to 0.
        cvBottomSheetContent.translationY = cvBottomSheetContent.height.toFloat()
        ViewCompat.animate(cvBottomSheetContent).translationYBy( -cvBottomSheetContent.height.toFloat())
    }

    override fun hideBottomSheet() {
        bottomSheetBeh.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showAccessories(isExtendAddToCartModalEnable: Boolean) {
        // commitAllowingStateLoss still commits after the state has been saved, but the change may
        // be lost if the activity is restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flBottomSheetContent, if (isExtendAddToCartModalEnable)
                FragmentAccessoriesOverlayVertical.newInstance(accessoriesItem?.recommendations,accessoriesItem?.product)
            else
                FragmentAccessoriesOverlayHorizontal.newInstance(accessoriesItem))
            .commitAllowingStateLoss()
    }

    companion object {
        const val KEY_ACCESSORIES_ITEM = "KEY_ACCESSORIES_ITEM"
        const val KEY_PRODUCT_MODEL = "KEY_PRODUCT"

        /**
         * Puts only the accessories item into the extras, under KEY_ACCESSORIES_ITEM, which init
         * reads back.
         */
        fun getStartIntent(ctx: Context, accessoriesItem: AccessoriesOverlayItem) =
            Intent(ctx, ActivityAccessoriesOverlay::class.java).apply {
                putExtra(KEY_ACCESSORIES_ITEM, accessoriesItem)
            }
    }
}
