/*
 * Shows checkout product lines in a RecyclerView, each row holding a product image and a
 * multiplier label. setData copies the given lines into the adapter's own list and triggers a full
 * rebind. Each ViewHolder builds its label component once, when the holder is created. bind then
 * loads the line's image with Glide and hands the bundle info to that component.
 */
package ro.calmero.android.adapters;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent;
import ro.calmero.android.cleancode.product.presentation.details._metro.VendorLineMetroMultiplierBindableComponent;
import ro.calmero.android.holders.LineSingle;
import ro.calmero.android.views.FontTextView;
import ro.calmero.android.views.checkout.delivery.model.LineSingleBundleInfo;

public class AdapterCheckoutProductListing extends RecyclerView.Adapter<AdapterCheckoutProductListing.ViewHolder> {

    /**
     * The adapter owns this list: setData copies elements into it, so later changes to the
     * caller's list are not shown until setData is called again.
     */
    private List<LineSingleBundleInfo> mData = new ArrayList<>();

    /**
     * The list passed in must not be null, since ArrayList.addAll throws on null after the old
     * rows have already been cleared.
     */
    public void setData(List<LineSingleBundleInfo> data) {
        mData.clear();
        mData.addAll(data);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_adapter_checkout_product_listing, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivProduct;
        public FontTextView tvMetroMultiplier;

        private TextViewComponent metroMultiplierVhComponent;
        private VendorLineMetroMultiplierBindableComponent metroMultiplierBindableComponent;

        /**
         * The text component and its bindable wrapper are created once per holder, so a recycled
         * row reuses them and only rebinds new data.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            ivProduct = itemView.findViewById(R.id.iv_product_image);
            tvMetroMultiplier = itemView.findViewById(R.id.tv_product_metro_multiplier);

            metroMultiplierVhComponent = new TextViewComponent();
            metroMultiplierVhComponent.instantiate(tvMetroMultiplier);
            metroMultiplierBindableComponent = new VendorLineMetroMultiplierBindableComponent(metroMultiplierVhComponent);
        }

        public void bind(LineSingleBundleInfo bundle) {
            LineSingle line = bundle.getLineSingle();
            // a numeric image value is a drawable resource id, anything else is loaded as a URL
            if (!TextUtils.isEmpty(line.getImage()) && TextUtils.isDigitsOnly(line.getImage())) {
                // For example "123" is passed to Glide as the int 123. A digit string beyond int
                // range, such as "9999999999", makes Integer.parseInt throw NumberFormatException.
                Glide.with(itemView.getContext()).load(Integer.parseInt(line.getImage())).into(ivProduct);
            } else {
                // Null, empty and non-numeric values all take this branch and reach Glide as a
                // string model.
                Glide.with(itemView.getContext()).load(line.getImage()).into(ivProduct);
            }

            metroMultiplierBindableComponent.bind(bundle.getBundleInfo());

            // String.valueOf logs the text "null" when the line has no image.
            Log.v("Delivery - Image", String.valueOf(line.getImage()));
        }

    }
}
