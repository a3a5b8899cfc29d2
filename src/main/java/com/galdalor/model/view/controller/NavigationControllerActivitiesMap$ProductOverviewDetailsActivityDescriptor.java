package com.galdalor.model.view.controller;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.productoverview.model.NavigationObject;
import com.galdalor.model.view.widget.productoverviewdetails.views.ProductOverviewDetailsActivity;
import com.google.gson.Gson;

import java.util.Objects;

/**
 * Unlike the overview descriptor, this one parses the payload as JSON and splits it into two
 * separate extras.
 */
public final class NavigationControllerActivitiesMap$ProductOverviewDetailsActivityDescriptor
    implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The int argument is ignored and the descriptor carries no state.
     */
    public NavigationControllerActivitiesMap$ProductOverviewDetailsActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$ProductOverviewDetailsActivityDescriptor() {
    }

    @Override
    @NonNull
    public String getActivityCanonicalName() {
        return Objects.requireNonNull(ProductOverviewDetailsActivity.class.getCanonicalName());
    }

    /**
     * Never returns null: a null or empty payload yields an empty Bundle and skips parsing.
     */
    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull final NavigationEvent navigationEvent) {
        final Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(navigationEvent.getPayload())) {
            // Any failure while parsing or reading fields, such as malformed JSON, is logged, and
            // the Bundle is returned without the keys not yet written.
            try {
                final NavigationObject navigationObject = new Gson()
                    .fromJson(navigationEvent.getPayload(), NavigationObject.class);
                // "product_object" gets the nested product payload, not the whole event payload as
                // in the overview descriptor.
                bundle.putString("product_object", navigationObject.getProductPayload());
                bundle.putString("product_type", navigationObject.getType());
            } catch (Exception e) {
                BBLogger.error(NavigationControllerActivitiesMap.TAG, e);
            }
        }
        return bundle;
    }
}
