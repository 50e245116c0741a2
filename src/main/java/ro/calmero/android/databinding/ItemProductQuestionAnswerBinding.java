/*
 * Binds the item_product_question_answer layout to a RelativeLayout root plus an ImageButton and
 * five TextViews. inflate turns the layout resource into views and passes the root to bind, which
 * can also be called directly on an existing view. bind looks up the six children by id in
 * declaration order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException with the missing view's resource name.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemProductQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibLike;

  @NonNull
  public final TextView tvAnswerContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final TextView tvOfficialUser;

  @NonNull
  public final TextView tvUser;

  /**
   * Five of the arguments are TextViews, so the compiler cannot catch a mix-up in order; the call
   * in bind passes them in the same order as the fields.
   */
  private ItemProductQuestionAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibLike, @NonNull TextView tvAnswerContent, @NonNull TextView tvDate, @NonNull TextView tvLikesCount, @NonNull TextView tvOfficialUser, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ibLike = ibLike;
    this.tvAnswerContent = tvAnswerContent;
    this.tvDate = tvDate;
    this.tvLikesCount = tvLikesCount;
    this.tvOfficialUser = tvOfficialUser;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so the view
    // handed to bind is always this layout's root; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_product_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; e.g. with tvLikesCount missing, ibLike, tvAnswerContent and
    // tvDate resolve, id is left as R.id.tvLikesCount, and tvOfficialUser and tvUser are never
    // searched.
    missingId: {
      id = R.id.ibLike;
      ImageButton ibLike = ViewBindings.findChildViewById(rootView, id);
      if (ibLike == null) {
        break missingId;
      }

      id = R.id.tvAnswerContent;
      TextView tvAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLikesCount;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tvOfficialUser;
      TextView tvOfficialUser = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialUser == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      return new ItemProductQuestionAnswerBinding((RelativeLayout) rootView, ibLike, tvAnswerContent, tvDate, tvLikesCount, tvOfficialUser, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
