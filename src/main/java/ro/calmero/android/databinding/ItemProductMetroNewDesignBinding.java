/*
 * Binds the ten required children of the item_product_metro_new_design layout, whose root is a
 * ConstraintLayout, to typed final fields. Both inflate overloads inflate the layout without
 * attaching it and pass the root to bind. bind searches the root's descendants for each ID in a
 * fixed order and stops at the first one absent, so a binding exists only when every view was
 * found. The caller then reads the public fields, and getRoot returns the layout root.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.ui.ListingAddToCartView;
import ro.calmero.android.views.FontTextView;

public final class ItemProductMetroNewDesignBinding implements ViewBinding {
    /**
     * Root of the layout; every public field below is a descendant found by ID under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ListingAddToCartView avAddToCart;

    /**
     * The Barrier is a ConstraintLayout helper, but it is located like any other view, so a layout
     * without it fails binding just as a missing text view would.
     */
    @NonNull
    public final Barrier barrierAddToCart;

    @NonNull
    public final ShapeableImageView ivProduct;

    @NonNull
    public final FontTextView tvDiscount;

    @NonNull
    public final FontTextView tvLegalPrice;

    @NonNull
    public final FontTextView tvMultiplier;

    @NonNull
    public final FontTextView tvOldPrice;

    @NonNull
    public final FontTextView tvPrice;

    @NonNull
    public final FontTextView tvTitle;

    @NonNull
    public final FontTextView tvUnitPrice;

    private ItemProductMetroNewDesignBinding(@NonNull ConstraintLayout rootView,
            @NonNull ListingAddToCartView avAddToCart, @NonNull Barrier barrierAddToCart,
            @NonNull ShapeableImageView ivProduct, @NonNull FontTextView tvDiscount,
            @NonNull FontTextView tvLegalPrice, @NonNull FontTextView tvMultiplier,
            @NonNull FontTextView tvOldPrice, @NonNull FontTextView tvPrice,
            @NonNull FontTextView tvTitle, @NonNull FontTextView tvUnitPrice) {
        this.rootView = rootView;
        this.avAddToCart = avAddToCart;
        this.barrierAddToCart = barrierAddToCart;
        this.ivProduct = ivProduct;
        this.tvDiscount = tvDiscount;
        this.tvLegalPrice = tvLegalPrice;
        this.tvMultiplier = tvMultiplier;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvUnitPrice = tvUnitPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductMetroNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductMetroNewDesignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because with true the inflater would return the
        // parent rather than this layout's root, which bind requires.
        View root = inflater.inflate(R.layout.item_product_metro_new_design, parent, false);
        // Attaching is done by hand and needs a non-null parent; with attachToParent true and a
        // null parent, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductMetroNewDesignBinding bind(@NonNull View rootView) {
        int id;
        // The ten lookups run in a fixed order, and id is updated before each one. For example, if
        // both ivProduct and tvTitle are missing, id ends as R.id.ivProduct, because it is checked
        // third and the break happens before tvTitle is reached.
        missingId: {
            id = R.id.avAddToCart;
            // findChildViewById is generic, so the cast to the declared type happens at this
            // assignment; a view of another class under this ID throws ClassCastException.
            ListingAddToCartView avAddToCart = ViewBindings.findChildViewById(rootView, id);
            if (avAddToCart == null) {
                break missingId;
            }

            id = R.id.barrierAddToCart;
            Barrier barrierAddToCart = ViewBindings.findChildViewById(rootView, id);
            if (barrierAddToCart == null) {
                break missingId;
            }

            id = R.id.ivProduct;
            ShapeableImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            FontTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tvLegalPrice;
            FontTextView tvLegalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLegalPrice == null) {
                break missingId;
            }

            id = R.id.tvMultiplier;
            FontTextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiplier == null) {
                break missingId;
            }

            id = R.id.tvOldPrice;
            FontTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPrice == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUnitPrice;
            FontTextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitPrice == null) {
                break missingId;
            }

            // All children were found by this point. The root must still be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new ItemProductMetroNewDesignBinding((ConstraintLayout) rootView, avAddToCart,
                    barrierAddToCart, ivProduct, tvDiscount, tvLegalPrice, tvMultiplier, tvOldPrice,
                    tvPrice, tvTitle, tvUnitPrice);
        }
        // getResourceName turns the failing ID into a readable name for the message. If the ID is
        // unknown to the resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
