/*
 * Feeds the voucher list RecyclerView: one row per voucher, followed by an optional footer row
 * shown only while the footer text is non-empty. getItemCount, getItemViewType and isFooterItem
 * all derive positions from the voucher list size and the footer text, so the footer sits at the
 * index equal to the voucher count. The adapter also supplies divider margins and item offsets to
 * the screen's decorations, and voucher taps reach an AccountVoucherListener through the view
 * holders. The list may be null until items are set or added; the count and footer checks treat
 * null as zero vouchers.
 */
package ro.calmero.android.cleancode.voucher.presentation;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.extensions.ViewUtilsKt;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.utils.LogUtils;
import ro.calmero.android.utils.ViewUtils;
import ro.calmero.android.utils.VoucherUtils;
import ro.calmero.android.utils.itemdecoration.HorizontalDividerItemDecoration;

public class AccountVouchersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements HorizontalDividerItemDecoration.MarginProvider, ItemOffsetsDecoration.ItemOffsetsOffsetsProvider {

    private static final String TAG = "AccountVouchersAdapter";
    /**
     * Type ids for the two row kinds; the switches below throw for any other value.
     */
    private static final int VIEW_TYPE_ACCOUNT_VOUCHER = 2;
    private static final int VIEW_TYPE_FOOTER = 3;

    private LayoutInflater mInflater;
    /**
     * May be null; updateWithItems stores the caller's list itself, so later changes to that list
     * show after the next notify.
     */
    private List<Voucher> mAccountVouchers;
    /**
     * Null or empty means no footer row.
     */
    private String mFooterText;

    private AccountVoucherListener mAccountVoucherListener;

    public AccountVouchersAdapter(Context aContext, AccountVoucherListener aAccountVoucherListener) {
        mInflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAccountVoucherListener = aAccountVoucherListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup aParent, int aViewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (aViewType) {
            case VIEW_TYPE_ACCOUNT_VOUCHER:
                viewHolder = new AccountVoucherViewHolder(
                        mInflater.inflate(R.layout.item_vouchers, aParent, false), mAccountVoucherListener);
                break;
            case VIEW_TYPE_FOOTER:
                viewHolder = new FooterViewHolder(
                        mInflater.inflate(R.layout.item_vouchers_footer, aParent, false));
                break;
            default:
                throw new IllegalArgumentException("Unknown viewType parameter.");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case VIEW_TYPE_ACCOUNT_VOUCHER:
                AccountVoucherViewHolder accountVoucherViewHolder = (AccountVoucherViewHolder) holder;
                Voucher accountVoucher = getAccountVoucher(position);
                // The background is set on every bind so a recycled holder gets the right
                // background for its current position.
                setVoucherBackground(accountVoucherViewHolder, position);
                accountVoucherViewHolder.bind(accountVoucher);
                break;
            case VIEW_TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.bind(mFooterText);
                break;
            default:
                throw new IllegalArgumentException("Unknown itemViewType");

        }
    }


    @Override
    public int getItemCount() {
        // Example: 3 vouchers and footer text "Limit" give 3 + 1 = 4 rows; a null list with empty
        // text gives 0.
        return (mAccountVouchers == null ? 0 : mAccountVouchers.size()) + (TextUtils.isEmpty(mFooterText) ? 0 : 1);
    }

    public boolean isEmpty() {
        // Also false when only the footer row exists, which the activity's empty view relies on.
        return getItemCount() == 0;
    }

    private Voucher getAccountVoucher(int position) {
        LogUtils.LOGD(TAG, "getAccountVoucher() called with: position = [" + position + "]");
        // The null branch is not reached from onBindViewHolder, which calls this only for voucher
        // rows.
        return isFooterItem(position) ? null : mAccountVouchers.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterItem(position) ? VIEW_TYPE_FOOTER : VIEW_TYPE_ACCOUNT_VOUCHER;
    }

    private boolean isFooterItem(int position) {
        // With 3 vouchers and footer text set, the footer is position 3 and positions 0 to 2 are
        // vouchers.
        return TextUtils.isEmpty(mFooterText) ? false : (position == (0 + (mAccountVouchers == null ? 0 : mAccountVouchers.size())));
    }

    private boolean isFirstVoucherItem(int position) {
        // Only position 0 counts; with an empty list position 0 is the footer, but that row never
        // reaches setVoucherBackground.
        return mAccountVouchers != null && position == 0;
    }

    private boolean isLastVoucherItem(int position) {
        // Compares against the last adapter row, which is the footer row whenever footer text is
        // set.
        return mAccountVouchers != null && position == getItemCount() - 1;
    }

    private void setVoucherBackground(AccountVoucherViewHolder accountVoucherViewHolder, int position) {
        if (isFirstVoucherItem(position)) {
            // The top row gets the shadowed top background while keeping its padding; every other
            // voucher row is reset to white, which recycled holders need.
            ViewUtils.setBackgroundWithRetainedPadding(accountVoucherViewHolder.itemView, R.drawable.bk_with_shadow_top);
        } else {
            accountVoucherViewHolder.itemView.setBackgroundResource(android.R.color.white);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Whatever value is passed in, stable ids are turned on.
        super.setHasStableIds(true);
    }

//======================================================================================================================
// Public Methods )


    public void addVoucherItem(int aPosition, Voucher aVoucherItem) {
        if (mAccountVouchers == null) {
            mAccountVouchers = new ArrayList<>();
        }

        final int itemCount = mAccountVouchers.size();
        // An index past the end is logged and the item appended instead; with 4 vouchers, position
        // 7 adds at index 4.
        if (aPosition > itemCount) {
            LogUtils.LOGW(TAG, "Tried to add item on invalid position ( " + aPosition + " ). Resetting position to " + itemCount);
            mAccountVouchers.add(aVoucherItem);
        } else {
            mAccountVouchers.add(aPosition, aVoucherItem);
        }
        // A full refresh rebinds every row, so the footer and first-row background are redrawn
        // too.
        notifyDataSetChanged();
    }

    public void addVoucherItem(Voucher aVoucherItem) {
        if (mAccountVouchers == null) {
            mAccountVouchers = new ArrayList<>();
        }

        mAccountVouchers.add(aVoucherItem);
        notifyDataSetChanged();
    }

    public void removeVoucherItem(int aPosition) {
        if(mAccountVouchers != null) {
            mAccountVouchers.remove(aPosition);
            // Notifies only the removed row, so the surrounding rows are not rebound.
            notifyItemRemoved(aPosition);
        }
    }

    public void clearItems() {
        if(mAccountVouchers != null) {
            mAccountVouchers.clear();
            // Any footer row stays, since only the voucher list is cleared.
            notifyDataSetChanged();
        }
    }

    public void updateWithItems(List<Voucher> aVouchers) {
        mAccountVouchers = aVouchers;
        notifyDataSetChanged();
    }

    /**
     * The footer row, right after the last voucher, is inserted, removed or changed as the text
     * becomes non-empty, empty or stays non-empty.
     */
    public void setFooterText(String aFooterText) {
        final boolean hadFooter = !TextUtils.isEmpty(mFooterText);
        mFooterText = aFooterText;
        // The footer position is the voucher count: 5 vouchers give 5, a null list gives 0. Going
        // from empty text to empty text notifies nothing.
        final int footerPosition = mAccountVouchers == null ? 0 : mAccountVouchers.size();
        if (hadFooter && TextUtils.isEmpty(aFooterText)) {
            notifyItemRemoved(footerPosition);
        } else if (!hadFooter && !TextUtils.isEmpty(aFooterText)) {
            notifyItemInserted(footerPosition);
        } else if (hadFooter) {
            notifyItemChanged(footerPosition);
        }
    }

//======================================================================================================================
// 'HorizontalDividerItemDecoration.MarginProvider' >>

    @Override
    public int dividerLeftMargin(int aPosition, RecyclerView aParent) {
        // The final adapter row gets no left inset; other rows are inset by
        // content_left_padding_no_icon.
        return isLastVoucherItem(aPosition) ? 0 : aParent.getContext().getResources().getDimensionPixelSize(R.dimen.content_left_padding_no_icon);
    }

    @Override
    public int dividerRightMargin(int aPosition, RecyclerView aParent) {
        return 0;
    }

    public Class[] getDividedViewHolderClasses() {
        // The activity hands this to DefaultVisibilityProvider when building its divider
        // decoration.
        return new Class[]{AccountVoucherViewHolder.class};
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, View view, RecyclerView parent) {
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case VIEW_TYPE_ACCOUNT_VOUCHER:
            case VIEW_TYPE_FOOTER:
                // Both row types use zero offsets on every side.
                int offset = 0;
                outRect.left = offset;
                outRect.top = offset;
                outRect.right = offset;
                outRect.bottom = offset;
                break;
            default:
                throw new IllegalArgumentException("Unknown viewType parameter.");
        }
    }
//======================================================================================================================
// ViewHolders )

    public static class AccountVoucherViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "VoucherViewHolder";
        private TextView tvTitle, tvValue, tvExpireDate;
        private AccountVoucherListener mListener;

        public AccountVoucherViewHolder(View itemView, AccountVoucherListener aAccountVoucherListener) {
            super(itemView);
            initViews(itemView);
            mListener = aAccountVoucherListener;
        }

        private void initViews(View itemView) {
            this.tvTitle = itemView.findViewById(R.id.tv_voucher_title);
            this.tvValue = itemView.findViewById(R.id.tv_voucher_value);
            this.tvExpireDate = itemView.findViewById(R.id.tv_voucher_expire_date);
        }

        /**
         * Each text view is filled through setTextAndVisibility; the expiry date uses the pattern
         * "dd.MM.yyyy - HH:mm".
         */
        public void bind(Voucher aVoucher) {
            ViewUtilsKt.setTextAndVisibility(tvTitle, aVoucher.getTitle());
            ViewUtilsKt.setTextAndVisibility(tvValue, aVoucher.getInfo());

            String voucherFormattedDate = VoucherUtils.getVoucherFormattedDate(itemView.getContext(), aVoucher, "dd.MM.yyyy - HH:mm");
            ViewUtilsKt.setTextAndVisibility(tvExpireDate, voucherFormattedDate);

            // && binds tighter than ||: a voucher is available if not expired, or if expired with
            // a visible usedOn. Example: expired with usedOn visible gives true; expired with
            // usedOn null gives false.
            final boolean availableOnline = !aVoucher.isExpired() || aVoucher.getUsedOn() != null && aVoucher.getUsedOn().isVisible();
            setVoucherColors(availableOnline);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on unavailable vouchers are ignored, as are taps when no listener was
                    // given.
                    if (availableOnline && mListener != null) {
                        mListener.onClickAccountVoucher(aVoucher);
                    }
                }
            });
        }

        private void setVoucherColors(boolean aIsEnabled) {
            // Disabled rows show title and value in grey_2; the expiry date is grey_2 in both
            // states.
            tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), aIsEnabled ? android.R.color.black : R.color.grey_2));
            tvValue.setTextColor(ContextCompat.getColor(itemView.getContext(), aIsEnabled ? R.color.grey_1 : R.color.grey_2));
            tvExpireDate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_2));
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The footer layout's root must itself be a TextView, or this cast throws
            // ClassCastException.
            this.tvContent = (TextView) itemView;
        }

        public void bind(String aContent) {
            tvContent.setText(aContent);
        }
    }

//======================================================================================================================
// Listeners )

    public interface AccountVoucherListener {
        /**
         * Called with the tapped voucher, only for rows that bind marked as available.
         */
        void onClickAccountVoucher(Voucher aVoucher);
    }

}
