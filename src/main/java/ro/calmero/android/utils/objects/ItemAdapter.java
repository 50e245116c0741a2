package ro.calmero.android.utils.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter over item holders: each holder carries one item and names the row layout it is shown in;
 * the adapter asks the holder for that row's view holder and binds the holder to it.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder<ItemAdapter.ItemHolder<?>>> {

    private final List<ItemHolder<?>> itemHolders = new ArrayList<>();

    public void setItemHolders(List<? extends ItemHolder<?>> holders) {
        itemHolders.clear();
        itemHolders.addAll(holders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemHolders.get(position).getLayoutId();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ItemViewHolder<ItemHolder<?>> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (ItemHolder<?> holder : itemHolders) {
            if (holder.getLayoutId() == viewType) {
                return (ItemViewHolder<ItemHolder<?>>) holder.createViewHolder(view);
            }
        }
        throw new IllegalStateException("No item holder shows the layout " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<ItemHolder<?>> viewHolder, int position) {
        viewHolder.onBindItemView(itemHolders.get(position), Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<ItemHolder<?>> viewHolder, int position, @NonNull List<Object> payloads) {
        viewHolder.onBindItemView(itemHolders.get(position), payloads);
    }

    /**
     * One row of the list: its item and the row it is shown in.
     */
    public abstract static class ItemHolder<T> {
        private final T item;

        protected ItemHolder(T item) {
            this.item = item;
        }

        public T getItem() {
            return item;
        }

        @LayoutRes
        public abstract int getLayoutId();

        public abstract ItemViewHolder<? extends ItemHolder<T>> createViewHolder(View itemView);
    }

    /**
     * The view of one row; it keeps the holder it was last bound to.
     */
    public abstract static class ItemViewHolder<H extends ItemHolder<?>> extends RecyclerView.ViewHolder {
        private H itemHolder;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public H getItemHolder() {
            return itemHolder;
        }

        protected void onBindItemView(H data, List<Object> payloads) {
            itemHolder = data;
        }
    }
}
