/*
 * Binds the item_product_question layout, exposing its LinearLayout root, a user click area, a
 * ViewUserAvatar, four TextViews and a nested IncludeFirstAnswerBinding for an included
 * sub-layout. Callers reach bind either directly or through inflate, which inflates the resource
 * and optionally attaches it first. bind resolves each child by id in a fixed order. For the
 * included block it finds the view and then delegates to IncludeFirstAnswerBinding.bind. Any
 * missing top-level id ends the lookups and becomes a NullPointerException naming that id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewUserAvatar;

import ro.calmero.android.R;

public final class ItemProductQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickAreaUser;

  @NonNull
  public final ViewUserAvatar customUserAvatar;

  /**
   * Unlike the other fields, this holds a whole child binding rather than a single view, so the
   * included sub-layout's views are reached through it.
   */
  @NonNull
  public final IncludeFirstAnswerBinding includeFirstAnswer;

  @NonNull
  public final TextView tvAddOrViewAnswers;

  @NonNull
  public final TextView tvQuestionContent;

  @NonNull
  public final TextView tvQuestionDate;

  @NonNull
  public final TextView tvUserName;

  private ItemProductQuestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickAreaUser, @NonNull ViewUserAvatar customUserAvatar, @NonNull IncludeFirstAnswerBinding includeFirstAnswer, @NonNull TextView tvAddOrViewAnswers, @NonNull TextView tvQuestionContent, @NonNull TextView tvQuestionDate, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clickAreaUser = clickAreaUser;
    this.customUserAvatar = customUserAvatar;
    this.includeFirstAnswer = includeFirstAnswer;
    this.tvAddOrViewAnswers = tvAddOrViewAnswers;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionDate = tvQuestionDate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root; parent must be non-null
    // when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_product_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickAreaUser;
      LinearLayout clickAreaUser = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaUser == null) {
        break missingId;
      }

      id = R.id.customUserAvatar;
      ViewUserAvatar customUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (customUserAvatar == null) {
        break missingId;
      }

      id = R.id.includeFirstAnswer;
      // Looked up as a plain View and handed to IncludeFirstAnswerBinding.bind, whose result is
      // stored instead of the view itself.
      View includeFirstAnswer = ViewBindings.findChildViewById(rootView, id);
      if (includeFirstAnswer == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so if it throws, tvAddOrViewAnswers and the
      // later ids are never checked.
      IncludeFirstAnswerBinding binding_includeFirstAnswer = IncludeFirstAnswerBinding.bind(includeFirstAnswer);

      id = R.id.tvAddOrViewAnswers;
      TextView tvAddOrViewAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOrViewAnswers == null) {
        break missingId;
      }

      id = R.id.tvQuestionContent;
      TextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      id = R.id.tvQuestionDate;
      TextView tvQuestionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDate == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemProductQuestionBinding((LinearLayout) rootView, clickAreaUser, customUserAvatar, binding_includeFirstAnswer, tvAddOrViewAnswers, tvQuestionContent, tvQuestionDate, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
