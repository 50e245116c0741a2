/*
 * Shows a single-choice list of vouchers, each row with a radio button, title, info and optional
 * expiry date. Taps come from a RecyclerItemClickListener that the constructor attaches to the
 * given RecyclerView. A tap on a valid position stores selectedVoucherPosition, rebinds every row
 * so only that row is checked, and notifies the OnVoucherListener. Callers then read the choice
 * through getSelectedVoucher or hasVoucherSelected. Row backgrounds depend on position: a bottom
 * shadow on the last row, a top shadow on the first, and white otherwise.
 */
package ro.calmero.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.extensions.ViewUtilsKt;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.utils.DateUtils;
import ro.calmero.android.utils.ViewUtils;
import ro.calmero.android.views.FRadioButton;
import ro.calmero.android.x_base.RecyclerItemClickListener;

public class SelectVoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of rows that are not vouchers, added to the voucher count; with 0 the item count
     * equals the number of vouchers.
     */
    private static final int OTHER_ITEMS_COUNT = 0;
    private static final int VIEW_TYPE_ITEM = 0;

    private Context context;
    private RecyclerView recyclerView;
    private List<Voucher> data;
    private String disclaimer;
    private OnVoucherListener mSelectedListener;

    /**
     * -1 means no voucher is selected, so getSelectedVoucher returns null until the first valid
     * tap.
     */
    private int selectedVoucherPosition = -1;

    public SelectVoucherAdapter(Context context, RecyclerView recyclerView, List<Voucher> vouchers, String disclaimer, OnVoucherListener selectedListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.disclaimer = disclaimer;
        this.mSelectedListener = selectedListener;

        // Vouchers are copied into the adapter's own list; the argument must not be null because
        // addAll throws on null.
        data = new ArrayList<>();
        data.addAll(vouchers);

        // Each construction adds one more touch listener to the RecyclerView, so building two
        // adapters for the same view leaves both listening.
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.context, onItemClickListener));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(this.context);

        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_vouchers_selectable, parent, false);
            viewHolder = new VoucherViewHolder(view);
        } else {
            // getItemViewType always returns VIEW_TYPE_ITEM, so this branch is not reached by the
            // shown code.
            throw new IllegalArgumentException("Unknown viewType parameter.");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            VoucherViewHolder voucherViewHolder = (VoucherViewHolder) holder;
            // The background is chosen before the row content is bound.
            setViewBackground(voucherViewHolder, position);
            voucherViewHolder.bind(position);
        }
    }

    public boolean hasVouchers() {
        // True when at least one voucher exists beyond OTHER_ITEMS_COUNT.
        return getItemCount() > OTHER_ITEMS_COUNT;
    }

    @Override
    public int getItemCount() {
        int size = OTHER_ITEMS_COUNT;

        if (data != null) {
            size += data.size();
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // TODO doar vchouerele o sa fie pe pozitii fixe?
        return VIEW_TYPE_ITEM;
    }

    public Voucher getSelectedVoucher() {
        // Any index outside the list, including the initial -1, yields null.
        if (data != null && 0 <= selectedVoucherPosition && selectedVoucherPosition < data.size()) {
            return data.get(selectedVoucherPosition);
        }

        return null;
    }

    public boolean hasVoucherSelected() {
        return getSelectedVoucher() != null;
    }

    RecyclerItemClickListener.OnItemClickListener onItemClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, MotionEvent e) {
            // Touches reported at positions outside the list, such as a negative index, leave the
            // selection unchanged and do not notify the listener.
            if (data != null && 0 <= position && position < data.size()) {
                selectedVoucherPosition = position;
                // A full refresh is needed so the previously checked row is rebound and its radio
                // button cleared.
                notifyDataSetChanged();

                if (mSelectedListener != null) {
                    mSelectedListener.onVoucherSelected();
                }
            }
        }
    };

    private void setViewBackground(VoucherViewHolder holder, int position) {
        // The last-row test runs first, so a single voucher at position 0 gets the bottom shadow,
        // not the top one.
        if (isLastVoucher(position)) {
            ViewUtils.setBackgroundResource(holder.parentLayout, R.drawable.bk_with_shadow_bottom, true);
        } else if (position == 0) {
            holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.bk_with_shadow_top));
        } else {
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    private boolean isLastVoucher(int position) {
        // With three vouchers the count is 3, so only position 2 counts as last.
        return position == getItemCount() - 1;
    }

    public class VoucherViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout;
        public FRadioButton radioButton;
        public TextView title;
        public TextView value;
        public TextView expire_date;
        public View separator;

        public VoucherViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.parent_layout);
            radioButton = itemView.findViewById(R.id.rb_voucher_selected);
            title = itemView.findViewById(R.id.tv_voucher_title);
            value = itemView.findViewById(R.id.tv_voucher_value);
            expire_date = itemView.findViewById(R.id.tv_voucher_expire_date);
            separator = itemView.findViewById(R.id.separator);
        }

        public void bind(int position) {
            // Rows outside the list are left untouched.
            if (position >= 0 && position < data.size()) {
                Voucher voucher = data.get(position);

                title.setText(voucher.getTitle());

                // The expiry line appears only when validUntil is present and marked visible. Its
                // date is converted from the "yyyy-MM-dd'T'HH:mm:ssZ" pattern to "dd.MM.yyyy -
                // HH:mm" and then inserted into the format_expire_at_date string.
                if (voucher.getValidUntil() != null && voucher.getValidUntil().isVisible()) {
                    String formattedDate = DateUtils.getFormattedDate(voucher.getValidUntil().getDate(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd.MM.yyyy - HH:mm");
                    formattedDate = String.format(context.getResources().getString(R.string.format_expire_at_date), formattedDate);
                    ViewUtilsKt.setTextAndVisibility(expire_date, formattedDate);
                } else {
                    // Hidden explicitly, because a recycled row may still show a date from an
                    // earlier voucher.
                    expire_date.setVisibility(View.GONE);
                }

                value.setText(voucher.getInfo());

                // Only the stored selection is checked; with -1 every radio button is cleared.
                radioButton.setChecked(position == selectedVoucherPosition);
                // The separator is hidden on the final row: with three vouchers, rows 0 and 1 show
                // it and row 2 does not.
                separator.setVisibility(position != data.size() - 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    // listener to notify if an item has been selected
    public interface OnVoucherListener {
        void onVoucherSelected();
    }

}
