package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.internalpayment.country.CountryListener;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

import java.util.ArrayList;
import java.util.List;

public final class ProfileWidget$5 implements CountryListener {
    final ProfileWidget widget;

    public ProfileWidget$5(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * The view receives a copy of the country list, so later changes to either list do not affect
     * the other. Errors are only logged.
     */
    public void onSuccess(List<Country> countries) {
        ((ProfileView) this.widget.view).setCountryList(new ArrayList(countries));
    }

    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
    }
}
