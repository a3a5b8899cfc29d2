/*
 * Wraps a layout whose root is a single CardAccountRow, so the rootView and cardAccount fields
 * hold the same view. Both inflate overloads end in bind, which checks the view for null and casts
 * it. bind can also be called directly on a view that is already inflated.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdalor.androidretailoriginationcomponent.CardAccountRow;
import com.galdalor.androidretailoriginationcomponent.R;

public final class LayoutItemAccountBinding implements ViewBinding {
  @NonNull
  private final CardAccountRow rootView;

  @NonNull
  public final CardAccountRow cardAccount;

  private LayoutItemAccountBinding(@NonNull CardAccountRow rootView,
      @NonNull CardAccountRow cardAccount) {
    this.rootView = rootView;
    this.cardAccount = cardAccount;
  }

  @Override
  @NonNull
  public CardAccountRow getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_account, parent, false);
    // Attaching needs a non-null parent, or this line throws NullPointerException. The parent is
    // still given to inflate above with attach set to false, so the root gets layout params built
    // for that container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAccountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CardAccountRow fails here with ClassCastException.
    CardAccountRow cardAccount = (CardAccountRow) rootView;

    return new LayoutItemAccountBinding((CardAccountRow) rootView, cardAccount);
  }
}
