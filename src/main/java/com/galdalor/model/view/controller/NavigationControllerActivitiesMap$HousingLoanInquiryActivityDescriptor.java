package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.loaninquiry.views.housing.HousingLoanInquiryActivity;

import java.util.Objects;

/**
 * Opens HousingLoanInquiryActivity. Extras come from the inherited
 * createExtrasFromNavigationEvent, since this class does not override it.
 */
public final class NavigationControllerActivitiesMap$HousingLoanInquiryActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor   {
    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$HousingLoanInquiryActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$HousingLoanInquiryActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(HousingLoanInquiryActivity.class.getCanonicalName());
    }
}
