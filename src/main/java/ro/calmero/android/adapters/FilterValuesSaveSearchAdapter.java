/*
 * Lists the values of a filter in a RecyclerView, optionally with a delete button on each row.
 * Deleting a row marks that item unselected, copies the whole value list into the filter and
 * passes the filter to the OnFilterDeletedListener, which decides what happens next. setData only
 * swaps references and does not notify, so a caller changing data on a displayed adapter must
 * trigger a refresh itself.
 */
package ro.calmero.android.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ro.calmero.android.R;
import ro.calmero.android.dialogs.SaveEditUserSearchDialog;
import ro.calmero.android.holders.Filter;
import ro.calmero.android.holders.Item;

public class FilterValuesSaveSearchAdapter extends RecyclerView.Adapter<FilterValuesSaveSearchAdapter.ViewHolder> {
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private SaveEditUserSearchDialog.OnFilterDeletedListener mOnFilterDeletedListener;
    private List<Item> dataSet;
    private Filter mFilter;
    /**
     * Layout inflated for every row; a constructor argument of 0 selects
     * R.layout.filter_value_item instead.
     */
    private int mItemResLayoutId;

    public FilterValuesSaveSearchAdapter(Activity activity,
                                         List<Item> data, Filter defaultFilter,
                                         @NonNull SaveEditUserSearchDialog.OnFilterDeletedListener listener)
    {
        // Passing 0 as the layout id makes the main constructor fall back to the default row
        // layout.
        this(0, activity, data, defaultFilter, listener);
    }

    public FilterValuesSaveSearchAdapter(@LayoutRes int itemResLayoutId, Activity activity,
                                         List<Item> data, Filter defaultFilter,
                                         @NonNull SaveEditUserSearchDialog.OnFilterDeletedListener listener)
    {
        mActivity = activity;
        mOnFilterDeletedListener = listener;

        mItemResLayoutId = (itemResLayoutId == 0) ?
                R.layout.filter_value_item :
                itemResLayoutId;

        setData(data, defaultFilter);
    }

    /**
     * Stores the caller's list and filter by reference with no notify call, so the adapter
     * reflects later changes made to that same list.
     */
    public void setData(List<Item> data, Filter defaultFilter) {
        dataSet = data;
        mFilter = defaultFilter;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the activity's inflater rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(mItemResLayoutId, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterValuesSaveSearchAdapter.ViewHolder holder, int position) {
        final Item item = dataSet.get(position);
        holder.bind(item);
        // The delete listener is reinstalled on every bind, so a recycled holder always acts on
        // the item it currently shows.
        holder.setActions(item, position);
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView valueTitle;
        public View deleteButton;

        public ViewHolder(final View itemView) {
            super(itemView);

            // When the row layout root is itself a TextView there is no delete button.
            // deleteButton then stays null and setActions does nothing.
            if (itemView instanceof TextView) {
                valueTitle = (TextView) itemView;
            } else {
                valueTitle = itemView.findViewById(R.id.filterValueItem);
                deleteButton = itemView.findViewById(R.id.deleteButton);
            }
        }

        public void bind(final Item item) {
            valueTitle.setText(item.getName());
        }

        public void setActions(final Item item, final int pos) {

            if (deleteButton != null) {
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the filter and the listener must be set; otherwise the tap is
                        // ignored and nothing changes.
                        if ((mFilter != null) && (mOnFilterDeletedListener != null)) {
                            // pos is the position captured at bind time, so if the list changes
                            // without a rebind, the item now at that index (say index 2) is the
                            // one unselected.
                            dataSet.get(pos).setSelected(false);
                            // The item is not removed: the filter receives a fresh copy of every
                            // item, including the one just unselected. The adapter does not remove
                            // or refresh the row itself.
                            mFilter.setItems(new ArrayList<>(dataSet));

                            mOnFilterDeletedListener.onNewFilters(mFilter);
                        }
                    }
                });
            }
        }
    }
}
