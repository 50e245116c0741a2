package ro.calmero.android.cleancode.voucher.presentation;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ro.calmero.android.utils.Preconditions;

public class ItemOffsetsDecoration extends RecyclerView.ItemDecoration {

    /**
     * Interface to be implemented by a client if wan't set custom offsets on Recycler View
     */
    interface ItemOffsetsOffsetsProvider {
        void getItemOffsets(@NonNull Rect outRect, int itemPosition, View view, RecyclerView parent);
    }

    private ItemOffsetsOffsetsProvider mItemOffsetsOffsetsProvider;

    public ItemOffsetsDecoration(@NonNull ItemOffsetsOffsetsProvider itemOffsetsOffsetsProvider) {
        this.mItemOffsetsOffsetsProvider = Preconditions.checkNotNull(itemOffsetsOffsetsProvider);
    }  //  end of constructor

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so the provider starts from an empty rect.
        super.getItemOffsets(outRect, view, parent, state);
        // This can be RecyclerView.NO_POSITION (-1) for a view no longer bound to the adapter, and
        // the provider gets it unchanged.
        int position = parent.getChildAdapterPosition(view);

        mItemOffsetsOffsetsProvider.getItemOffsets(outRect, position, view, parent);

    }  //  end of getItemOffsets()
}  //  end of ItemOffsetsDecoration class
