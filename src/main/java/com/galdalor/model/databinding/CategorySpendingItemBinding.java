/*
 * Holds typed references to the views of the category_spending_item layout: a LinearLayout root
 * holding an icon view, amount and title text, and two separator views. Callers either go through
 * an inflate overload, which ends in bind, or call bind on a view they already inflated. bind
 * finds each child by id in a fixed order and either builds the binding or throws, so every public
 * field is non-null once an instance exists.
 */
package com.galdalor.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;

public final class CategorySpendingItemBinding implements ViewBinding {
  /**
   * The layout root, reached only through getRoot, which returns the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolidCircleBackgroundImageView categoryIconView;

  @NonNull
  public final View fullWidthSeparator;

  @NonNull
  public final ConstraintLayout parentTransactionItemView;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleSeparator;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private CategorySpendingItemBinding(@NonNull LinearLayout rootView,
      @NonNull SolidCircleBackgroundImageView categoryIconView,
      @NonNull View fullWidthSeparator,
      @NonNull ConstraintLayout parentTransactionItemView, @NonNull TextView textAmount,
      @NonNull TextView title, @NonNull View titleSeparator) {
    this.rootView = rootView;
    this.categoryIconView = categoryIconView;
    this.fullWidthSeparator = fullWidthSeparator;
    this.parentTransactionItemView = parentTransactionItemView;
    this.textAmount = textAmount;
    this.title = title;
    this.titleSeparator = titleSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySpendingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container, so the root's XML layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySpendingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the inflated root is
    // what gets bound rather than the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.category_spending_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySpendingItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out past the constructor. id still holds the id just tried, which
    // is the missing one.
    missingId: {
      // Lookups run in alphabetical id order, so when several views are absent the error names the
      // alphabetically first.
      id = R.id.categoryIconView;
      SolidCircleBackgroundImageView categoryIconView = ViewBindings.findChildViewById(rootView, id);
      if (categoryIconView == null) {
        break missingId;
      }

      id = R.id.fullWidthSeparator;
      View fullWidthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fullWidthSeparator == null) {
        break missingId;
      }

      id = R.id.parentTransactionItemView;
      ConstraintLayout parentTransactionItemView = ViewBindings.findChildViewById(rootView, id);
      if (parentTransactionItemView == null) {
        break missingId;
      }

      id = R.id.textAmount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleSeparator;
      View titleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (titleSeparator == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root view that is not a LinearLayout fails
      // here with ClassCastException.
      return new CategorySpendingItemBinding((LinearLayout) rootView, categoryIconView,
          fullWidthSeparator, parentTransactionItemView, textAmount, title, titleSeparator);
    }
    // Reached only through a break, so id here is always the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
