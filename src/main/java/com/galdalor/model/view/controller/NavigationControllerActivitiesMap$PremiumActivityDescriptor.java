package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.insurancepremiums.InsurancePremiumsActivity;

import java.util.Objects;

/**
 * The descriptor containing all the needed information for the {@link InsurancePremiumsActivity}
 */
public final class NavigationControllerActivitiesMap$PremiumActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The int argument is ignored; the interface is implemented directly because this descriptor
     * does pass extras.
     */
    public NavigationControllerActivitiesMap$PremiumActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$PremiumActivityDescriptor() {
    }

    @NonNull
    @Override
    public String getActivityCanonicalName() {
        // requireNonNull throws at once if the class lacks a canonical name, keeping the @NonNull
        // contract.
        return Objects.requireNonNull(InsurancePremiumsActivity.class.getCanonicalName());
    }

    /**
     * Always returns a new Bundle holding the raw, unparsed payload under "product_object", the
     * same key the past payment and product overview descriptors use; a null payload is stored as
     * null.
     */
    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull final NavigationEvent navigationEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("product_object", navigationEvent.getPayload());
        return bundle;
    }
}
