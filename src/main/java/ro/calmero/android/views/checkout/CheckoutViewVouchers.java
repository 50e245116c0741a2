/*
 * FrameLayout card that shows the checkout vouchers inside an inner container inflated from
 * item_layout_parent. instantiate is the way to build it: it sets elevation and an 8dp top margin,
 * adds the inner layout, looks up the container and stores and attaches the presenter. The
 * presenter then fills the container. addNewVoucherView clears the container and adds the
 * add-voucher row, and addVoucherView appends one row per voucher. Row clicks call back into the
 * stored presenter, and toggleLoading forwards loading state to the hosting activity.
 */
package ro.calmero.android.views.checkout;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ro.calmero.android.R;
import ro.calmero.android.activities.ActivityCheckoutPaymentDetails;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.interfaces.MvpViewCheckoutVouchers;
import ro.calmero.android.presenters.PresenterCheckoutViewVouchers;
import ro.calmero.android.utils.PricesUtils;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.ViewUtils;
import ro.calmero.android.x_base.ShowLoadingListener;

/**
 * Custom view for implementing MvpViewCheckoutVouchers interface
 */
public class CheckoutViewVouchers extends FrameLayout implements MvpViewCheckoutVouchers {

    private ViewGroup mContainer;
    private PresenterCheckoutViewVouchers selfPresenter;

    private CheckoutViewVouchers(Context context) {
        super(context);
    }

    private CheckoutViewVouchers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CheckoutViewVouchers(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static CheckoutViewVouchers instantiate(Context context, PresenterCheckoutViewVouchers presenterCheckoutViewVouchers) {
        // Passes null attributes and default style 0, so no XML attributes apply.
        CheckoutViewVouchers vouchersView = new CheckoutViewVouchers(context, null, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vouchersView.setElevation(1f);
        }

        // LinearLayout params fit a LinearLayout parent; the 8dp top margin is turned into pixels
        // and the cast drops any fraction.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, (int) Utils.convertDpToPixel(8, context), 0, 0);
        vouchersView.setLayoutParams(layoutParams);


        // Inflating against vouchersView gives the inner layout its params without attaching it;
        // padding is then zeroed before it is added by hand.
        ViewGroup frameLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_layout_parent, vouchersView, false);
        frameLayout.setPadding(0, 0, 0, 0);
        vouchersView.addView(frameLayout);

        // init must follow addView, because findViewById only searches attached children; earlier,
        // mContainer would stay null.
        vouchersView.init();
        // The presenter is stored before attachView, so it is in place when the presenter first
        // gets the view; the click listeners read it only at click time.
        vouchersView.selfPresenter = presenterCheckoutViewVouchers;

        presenterCheckoutViewVouchers.attachView(vouchersView);

        return vouchersView;
    }

    private void init() {
        mContainer = findViewById(R.id.layout_parent);
    }

    @Override
    public void addNewVoucherView(boolean isLast) {
        // Clearing first removes every voucher row added before this call; rows added later stack
        // below the add-voucher row.
        mContainer.removeAllViewsInLayout();
        View addNewVoucherView = LayoutInflater.from(getContext()).inflate(R.layout.item_cart_add_voucher, mContainer, false);
        addNewVoucherView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selfPresenter.onAddVoucherClick();
            }
        });
        mContainer.addView(addNewVoucherView);
        // The last row gets shadow on top and bottom, any other row only on top; the background is
        // set after addView and keeps the row's padding.
        ViewUtils.setBackgroundWithRetainedPadding(
                addNewVoucherView,
                (isLast ? R.drawable.bk_white_with_shadow_top_bottom : R.drawable.bk_white_with_shadow_top)
        );
    }

    @Override
    public void addVoucherView(final Voucher voucher, String currency, boolean isLast) {
        // Unlike addNewVoucherView, this does not clear the container, so each call appends one
        // more row.
        View voucherView = LayoutInflater.from(getContext()).inflate(R.layout.item_voucher_details, mContainer, false);
        ((TextView) voucherView.findViewById(R.id.tv_name)).setText(voucher.getName());

        SpannableString voucherValue = PricesUtils.buildSpannableStringPrice(
                voucher.getValue(), currency, false);
        ((TextView) voucherView.findViewById(R.id.tv_value))
                .setText(voucherValue);

        voucherView.findViewById(R.id.iv_delete_voucher).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voucher captured at bind time supplies its hash when clicked, so removal
                // targets the row's own voucher.
                selfPresenter.removeVoucher(voucher.getHash());
            }
        });

        mContainer.addView(voucherView);
        // Only the last row gets the bk_cart_item_last background with retained padding; other
        // rows get plain white.
        if (isLast) {
            ViewUtils.setBackgroundWithRetainedPadding(voucherView, R.drawable.bk_cart_item_last);
        } else {
            voucherView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }
    }

    @Override
    public void toggleLoading(boolean show) {
        // Requires the view's context to be ActivityCheckoutPaymentDetails, which must implement
        // ShowLoadingListener for this to compile; any other context throws ClassCastException.
        ShowLoadingListener showLoadingListener = (ActivityCheckoutPaymentDetails) getContext();
        if (show) {
            showLoadingListener.showLoading();
        } else {
            showLoadingListener.hideLoading();
        }
    }

    //region MvpViewCheckoutVouchers implementation
    @Override
    public Context getViewContext() {
        return getContext();
    }
    //endregion

}
