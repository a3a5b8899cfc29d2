package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.loaninquiry.views.consumer.ConsumerLoanInquiryActivity;

import java.util.Objects;

/**
 * Descriptor for ConsumerLoanInquiryActivity. No extras are built in this class.
 */
public final class NavigationControllerActivitiesMap$ConsumerLoanInquiryActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$ConsumerLoanInquiryActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = ConsumerLoanInquiryActivity.class.getCanonicalName();
        // getCanonicalName can be null for local or anonymous classes. Throwing keeps the @NonNull
        // return promise.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument is ignored. This only forwards to the private constructor.
     */
    public NavigationControllerActivitiesMap$ConsumerLoanInquiryActivityDescriptor(int i) {
        this();
    }
}
