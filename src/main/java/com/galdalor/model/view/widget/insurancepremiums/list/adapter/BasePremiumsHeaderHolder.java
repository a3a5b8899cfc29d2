/*
 * Base RecyclerView holder for premium list header rows; subclasses take an untyped item and cast
 * it themselves.
 */
package com.galdalor.model.view.widget.insurancepremiums.list.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BasePremiumsHeaderHolder extends RecyclerView.ViewHolder {

  public BasePremiumsHeaderHolder(@NonNull View itemView) {
    super(itemView);
  }

  public abstract void bind(@NonNull Object o);
}
