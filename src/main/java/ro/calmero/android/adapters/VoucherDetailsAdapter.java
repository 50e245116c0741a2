/*
 * Shows one voucher as a list. Row 0 holds the voucher's title, series, info and expiry, and each
 * later row shows one extra-info entry. The row count is 1 plus the number of extra-info entries,
 * or 0 with no voucher. Only the last row shows the apply button, and only when the voucher is
 * usable; tapping it passes the voucher hash to the ItemListener. setVoucher swaps the voucher and
 * rebinds every row.
 */
package ro.calmero.android.adapters;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.extensions.ViewUtilsKt;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.utils.Preconditions;
import ro.calmero.android.utils.Strings;
import ro.calmero.android.utils.VoucherUtils;

public class VoucherDetailsAdapter extends RecyclerView.Adapter<VoucherDetailsAdapter.VoucherDetailsVH> {

    public interface ItemListener {
        void applyVoucher(String hash);
    }

    /**
     * Null means the list is empty.
     */
    private @Nullable Voucher voucher;
    private @NonNull ItemListener mItemListener;

    public VoucherDetailsAdapter(@Nullable Voucher voucher, @NonNull ItemListener itemListener) {
        mItemListener = itemListener;
        this.voucher = voucher;
    }

    @Override
    public VoucherDetailsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.voucher_details_item, parent, false);
        return new VoucherDetailsVH(view, mItemListener);
    }

    @Override
    public void onBindViewHolder(VoucherDetailsVH holder, int position) {
        // With two extra-info entries the count is 3, so row 2 gets the button; with none, row 0
        // is both the main row and the last.
        boolean isLastVoucher = (position == getItemCount() - 1);
        holder.bind(voucher, isLastVoucher);
    }

    public void setVoucher(@Nullable Voucher voucher) {
        this.voucher = voucher;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (voucher != null) {
            // For example, a voucher with three extra-info entries yields 4 rows; a null
            // extra-info list yields only the main row.
            return 1 + ((voucher.getExtraInfo() == null) ? 0 : voucher.getExtraInfo().size());
        } else {
            return 0;
        }
    }

    static class VoucherDetailsVH extends RecyclerView.ViewHolder {

        private ItemListener mItemListener;
        private TextView title;
        private TextView description;
        private TextView info;
        private TextView expireDate;
        private View applyButton;

        VoucherDetailsVH(View itemView, ItemListener itemListener) {
            super(itemView);
            mItemListener = Preconditions.checkNotNull(itemListener);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            info = itemView.findViewById(R.id.info);
            expireDate = itemView.findViewById(R.id.expire_date);
            applyButton = itemView.findViewById(R.id.apply_button);
        }

        public void bind(final Voucher voucher, boolean isLastVoucher) {
            Context context = itemView.getContext();
            String titleText;
            String descriptionText;
            String infoText;
            String expireDateText;
            // The row kind comes from the holder's adapter position, not from a position argument.
            int position = getAdapterPosition();

            if (position == 0) {
                titleText = voucher.getTitle();
                // The series text is prefixed with the "series" string resource, or set to null
                // when blank so the view is hidden.
                descriptionText = Strings.isBlank(voucher.getSeries()) ? null : (context.getString(R.string.series) + voucher.getSeries());
                infoText = voucher.getInfo();
                expireDateText = VoucherUtils.getVoucherFormattedDate(context, voucher, "dd.MM.yyyy - HH:mm");
            } else {
                ArrayList<Voucher.ExtraInfo> info = voucher.getExtraInfo();
                // Shifts past the main row, so row 1 reads extra-info index 0.
                position -= 1;

                titleText = info.get(position).getTitle();
                descriptionText = voucher.getExtraInfo().get(position).getDescription();
                infoText = null;
                expireDateText = null;
            }

            ViewUtilsKt.setTextAndVisibility(title, titleText);
            ViewUtilsKt.setTextAndVisibility(description, descriptionText);
            // Links are added after the text is set, because Linkify scans the text the view
            // currently holds.
            Linkify.addLinks(description, Linkify.WEB_URLS);
            ViewUtilsKt.setTextAndVisibility(info, infoText);
            ViewUtilsKt.setTextAndVisibility(expireDate, expireDateText);

            // Rows that do not qualify get the button hidden explicitly, since a recycled holder
            // may have shown it for another row.
            if (isLastVoucher && voucher.isUsable()) {
                applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemListener.applyVoucher(voucher.getHash());
                    }
                });
                applyButton.setVisibility(View.VISIBLE);
            } else {
                applyButton.setVisibility(View.GONE);
            }
        }
    }
}
