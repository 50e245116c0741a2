/*
 * Binds the views of the view_cart_donation_new layout, whose root is a MaterialCardView holding a
 * Barrier, an info image button, a donation image, a RecyclerView of donation values and an info
 * text view. Callers get an instance through either inflate overload or through bind on an
 * existing root, and the inflate path always ends in bind. bind looks up all five children by id
 * in a fixed order. It either returns a binding holding every one of them or throws, naming the
 * first one it could not find, so no field of a returned binding is ever null.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ro.calmero.android.R;

public final class ViewCartDonationNewBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatImageButton ibDonationInfo;

    @NonNull
    public final AppCompatImageView ivDonationImage;

    @NonNull
    public final RecyclerView rvDonationsValues;

    @NonNull
    public final AppCompatTextView tvInfo;

    private ViewCartDonationNewBinding(@NonNull MaterialCardView rootView,
            @NonNull Barrier barrier, @NonNull AppCompatImageButton ibDonationInfo,
            @NonNull AppCompatImageView ivDonationImage, @NonNull RecyclerView rvDonationsValues,
            @NonNull AppCompatTextView tvInfo) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.ibDonationInfo = ibDonationInfo;
        this.ivDonationImage = ivDonationImage;
        this.rvDonationsValues = rvDonationsValues;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCartDonationNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCartDonationNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from adding the root itself. The parent, if given,
        // still supplies layout parameters, and the addView below attaches the root only on
        // request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_cart_donation_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCartDonationNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The Barrier is required like the other views even though it only positions its
            // siblings; a layout variant without it fails bind here.
            Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
            if (barrier == null) {
                id = R.id.barrier;
                break missingId;
            }

            AppCompatImageButton ibDonationInfo = ViewBindings.findChildViewById(rootView, R.id.ibDonationInfo);
            if (ibDonationInfo == null) {
                id = R.id.ibDonationInfo;
                break missingId;
            }

            AppCompatImageView ivDonationImage = ViewBindings.findChildViewById(rootView, R.id.ivDonationImage);
            if (ivDonationImage == null) {
                id = R.id.ivDonationImage;
                break missingId;
            }

            RecyclerView rvDonationsValues = ViewBindings.findChildViewById(rootView, R.id.rvDonationsValues);
            if (rvDonationsValues == null) {
                id = R.id.rvDonationsValues;
                break missingId;
            }

            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
            if (tvInfo == null) {
                id = R.id.tvInfo;
                break missingId;
            }

            return new ViewCartDonationNewBinding((MaterialCardView) rootView, barrier,
                    ibDonationInfo, ivDonationImage, rvDonationsValues, tvInfo);
        }
        // id holds whichever lookup failed first. For example, if tvInfo is the only absent view,
        // the four earlier checks pass and the message ends with the resource name of tvInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
