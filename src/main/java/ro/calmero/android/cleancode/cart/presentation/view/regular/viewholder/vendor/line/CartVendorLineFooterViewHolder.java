/*
 * Base view holder for the footer row of a cart vendor line: it shows the line's quantity and
 * prices and lets the user pick a new quantity from a popup list. The constructor finds the views,
 * builds the quantity adapter and popup size once, and wires the quantity click. Each bind fills
 * the footer from the item's vendor line and styles the separator and background by the item's
 * position in the cart line. Picking a quantity stores it on the bound item holder and then
 * reports a click, so a holder must be bound before its popup is used.
 */
package ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.vendor.line;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.squareup.phrase.Phrase;

import java.util.List;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.extensions.ViewUtilsKt;
import ro.calmero.android.cleancode.cart.domain.utils.CartExtensionsKt;
import ro.calmero.android.holders.Price;
import ro.calmero.android.holders.VendorLine;
import ro.calmero.android.utils.PricesUtils;
import ro.calmero.android.utils.ProductUtils;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.ViewUtils;
import ro.calmero.android.utils.objects.ItemAdapter;

abstract class CartVendorLineFooterViewHolder<T extends CartVendorLineItemHolder> extends ItemAdapter.ItemViewHolder<T> {

    /**
     * Shared by every popup this holder opens; built once in the constructor so repeated taps
     * reuse the same Integer items.
     */
    private ListAdapter mQuantityAdapter;
    /**
     * Popup size in pixels, read from dimension resources once in the constructor, before any
     * popup can be shown.
     */
    private int mPopupWindowWidth;
    private int mPopupWindowHeight;

    private View vFooterContainer;
    private TextView tvQuantity;
    private TextView tvNewPrice;
    private TextView tvOldPrice;

    /**
     * Views must be found before the click listener is attached, since setUpQuantityView uses
     * tvQuantity; the adapter setup only needs itemView.
     */
    CartVendorLineFooterViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
        setUpQuantityAdapter();
        setUpQuantityView();
    }

    private void initViews(View rootView) {
        vFooterContainer = rootView.findViewById(R.id.footer_view);

        tvQuantity = rootView.findViewById(R.id.tv_item_cart_line_quantity);
        tvNewPrice = rootView.findViewById(R.id.tv_item_cart_line_new_price);
        tvOldPrice = rootView.findViewById(R.id.tv_item_cart_line_old_price);
    }

    private void setUpQuantityView() {
        // Each tap builds a fresh popup anchored to the tapped view.
        tvQuantity.setOnClickListener(v -> showQuantitySelector(v));
    }

    @Override
    protected void onBindItemView(T data, List<Object> payloads) {
        super.onBindItemView(data, payloads);
        bindFooter(data.getVendorLine());
        // The same position value picks both the separator margins and the background, so the two
        // always agree for a row.
        int absolutePosition = data.getPositionInCartLine();
        setVerticalSeparatorMargin(absolutePosition);
        changeBackground(absolutePosition);
    }

    private void setUpQuantityAdapter() {
        final Resources resources = itemView.getResources();

        mPopupWindowWidth = resources.getDimensionPixelSize(R.dimen.cart_numbers_dropdow_width);
        mPopupWindowHeight = resources.getDimensionPixelSize(R.dimen.cart_numbers_dropdow_height);

        // The click listener casts items back to Integer, so the helper called with 50 must supply
        // Integer elements; each one is shown in the item layout's text view.
        mQuantityAdapter = new ArrayAdapter<>(
                itemView.getContext(),
                R.layout.item_popup_quantity,
                R.id.tv_popup_quantity,
                Utils.buildQuantitiesIntegerArray(50));
    }

    protected void showQuantitySelector(View anchor) {
        // A new window per tap, so no popup state carries over between taps; being modal, it takes
        // all touch input and is dismissed by a touch outside it.
        final ListPopupWindow popupWindow = new ListPopupWindow(itemView.getContext());
        popupWindow.setAnchorView(anchor);
        popupWindow.setAdapter(mQuantityAdapter);
        popupWindow.setWidth(mPopupWindowWidth);
        popupWindow.setHeight(mPopupWindowHeight);
        popupWindow.setModal(true);
        // Shifts the popup right by a third of the anchor width, e.g. a 90 px quantity view gives
        // a 30 px offset, with integer division dropping any remainder.
        popupWindow.setHorizontalOffset(anchor.getWidth() / 3);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The chosen value is written to the bound item holder before notifying, so whatever
            // handles click code 100 already sees the new quantity.
            getItemHolder().setSelectedVendorLineQuantity((Integer) mQuantityAdapter.getItem(position));
            notifyItemClicked(100);
            popupWindow.dismiss();
        });
        popupWindow.show();
    }

    private void setVerticalSeparatorMargin(int absolutePosition) {
        // The cast truncates the float dimension to whole pixels, unlike getDimensionPixelSize,
        // which rounds.
        int marginTop = (int) itemView.getContext().getResources().getDimension(R.dimen.cart_item_vertical_separator_margin_top);
        int marginBottom = (int) itemView.getContext().getResources().getDimension(R.dimen.cart_item_vertical_separator_margin_bottom);
        View separatorVertical = itemView.findViewById(R.id.separator_vertical);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) separatorVertical.getLayoutParams();

        // Positions 0, 1, 2 and 4 each set all four margins; any other value leaves the margins
        // the params already hold.
        switch (absolutePosition) {
            case 0:
                layoutParams.setMargins(0, 0, 0, 0);
                break;
            case 1:
                layoutParams.setMargins(0, marginTop, 0, marginBottom);
                break;
            case 2:
                layoutParams.setMargins(0, marginTop, 0, 0);
                break;
            case 4:
                layoutParams.setMargins(0, 0, 0, marginBottom);
                break;
        }
        // Reassigning the params is what makes the view lay out again with the new margins.
        separatorVertical.setLayoutParams(layoutParams);
    }

    private void changeBackground(int absolutePosition) {
        // Case 0 sets a plain white color, the other cases swap in drawables; as with the margins,
        // other positions keep the background the view already has.
        switch (absolutePosition) {
            case 0:
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                break;
            case 1:
                ViewUtils.setBackgroundWithRetainedPadding(itemView, R.drawable.bk_white_with_shadow_top_bottom);
                break;
            case 2:
                ViewUtils.setBackgroundWithRetainedPadding(itemView, R.drawable.bk_white_with_shadow_top);
                break;
            case 4:
                ViewUtils.setBackgroundWithRetainedPadding(itemView, R.drawable.bk_cart_item_last);
                break;
        }
    }

    private void bindFooter(VendorLine vendorLine) {
        // A hidden footer skips binding quantity and price, so those views keep their previous
        // text until the footer is shown again.
        if (!getItemHolder().showVendorLineFooter()) {
            vFooterContainer.setVisibility(View.GONE);
        } else {
            Context context = itemView.getContext();

            bindFooterQuantity(context, vendorLine);
            bindFooterPrice(context, vendorLine);
            // Made visible only after both parts are bound, so it never appears with stale values.
            vFooterContainer.setVisibility(View.VISIBLE);
        }
    }

    private void bindFooterQuantity(Context context, VendorLine vendorLine) {
        Phrase phrase = Phrase.from(context, R.string.cart_quantity_format);

        // Fills the "buc" placeholder of the format string; Phrase throws if the pattern has no
        // such key.
        phrase.put("buc", vendorLine.getQuantity());

        tvQuantity.setText(phrase.format().toString());

        // Blocking comes from the primary product, bundles taken into account; a disabled quantity
        // view no longer fires its click, so no popup opens.
        boolean isQuantityBlocked = CartExtensionsKt.getPrimaryProductConsideringBundle(vendorLine).getBlockQuantity();

        tvQuantity.setEnabled(!isQuantityBlocked);
    }

    private void bindFooterPrice(Context context, VendorLine vendorLine) {
        // Both stay null when there is no pricing info, which clears the new price text and hands
        // null to the old-price helper.
        SpannableString oldPriceString = null;
        SpannableString newPriceString = null;
        String currencyName = PricesUtils.getNonNullCurrencyName(context, getItemHolder().getCurrency());
        Price price = vendorLine.getPricingInfo();

        if (price != null) {
            // The old price is built from the initial price only for a positive discount;
            // otherwise it stays null, while the current price is always built when pricing
            // exists.
            if (ProductUtils.hasPositiveDiscountPercentual(price)) {
                double initialPrice = price.getInitial();
                oldPriceString = PricesUtils.buildSpannableStringPrice(initialPrice, currencyName, true);
            }

            double currentPrice = price.getCurrent();
            newPriceString = PricesUtils.buildSpannableStringPrice(currentPrice, currencyName, false);
        }

        ViewUtilsKt.setTextAndVisibility(tvOldPrice, oldPriceString);
        tvNewPrice.setText(newPriceString);
    }
}
