package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.loaninquiry.views.additional.AdditionalLoanInquiryActivity;

import java.util.Objects;

/**
 * Descriptor for AdditionalLoanInquiryActivity. No extras are built in this class.
 */
public final class NavigationControllerActivitiesMap$AdditionalLoanInquiryActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$AdditionalLoanInquiryActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AdditionalLoanInquiryActivity.class.getCanonicalName();
        // getCanonicalName returns null for local or anonymous classes. This guard turns that into
        // an immediate exception.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument is never read. This only forwards to the private constructor.
     */
    public NavigationControllerActivitiesMap$AdditionalLoanInquiryActivityDescriptor(int i) {
        this();
    }
}
