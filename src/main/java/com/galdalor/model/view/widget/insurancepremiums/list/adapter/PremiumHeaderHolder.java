/*
 * Binds a header row of the premium list, showing the row's date text in upper case.
 */
package com.galdalor.model.view.widget.insurancepremiums.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.model.R;

public final class PremiumHeaderHolder extends BasePremiumsHeaderHolder {
    private final TextView textDate;

    @Override
    public void bind(@NonNull Object o) {
        // Any argument that is not a PremiumAdapterItem throws ClassCastException here.
        bind((PremiumAdapterItem) o);
    }

    public void bind(@NonNull PremiumAdapterItem premiumAdapterItem) {
        // toUpperCase uses the device's default locale.
        textDate.setText(premiumAdapterItem.getDate().toUpperCase());
    }

    public PremiumHeaderHolder(View view) {
        super(view);
        this.textDate = (TextView) view.findViewById(R.id.textDate);
    }
}
