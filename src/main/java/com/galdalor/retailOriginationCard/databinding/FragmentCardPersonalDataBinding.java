/*
 * Turns the inflated personal-data layout into one object with typed, non-null references to its
 * views. Each inflate overload inflates the layout, optionally adds it to a parent, and then hands
 * the root to bind. bind finds each required child by id in a fixed order and builds the binding
 * only when every one is found. Otherwise it throws, naming the first id it could not find. The
 * root is a NestedScrollView, and the container field holds that same root object.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationcomponent.PersonDetailsView;
import com.galdalor.retailOriginationCard.R;

/**
 * The type Fragment Card Personal Data Binding.
 */
public final class FragmentCardPersonalDataBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object that bind also stores in container.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * The Cardview limit monthly payment.
     */
    @NonNull
    public final CardNameValueRow cardviewLimitMonthlyPayment;
    /**
     * The Confirmation check.
     */
    @NonNull
    public final BoolRow confirmationCheck;
    /**
     * The Contact details.
     */
    @NonNull
    public final PersonDetailsView contactDetails;
    /**
     * The Container.
     */
    @NonNull
    public final NestedScrollView container;
    /**
     * The Identification details.
     */
    @NonNull
    public final PersonDetailsView identificationDetails;
    /**
     * The Primary button.
     */
    @NonNull
    public final ButtonRow primaryButton;

    /**
     * Private, so bind is the only way in. Every view passed here has already been checked for
     * null.
     */
    private FragmentCardPersonalDataBinding(@NonNull NestedScrollView rootView,
            @NonNull CardNameValueRow cardviewLimitMonthlyPayment,
            @NonNull BoolRow confirmationCheck, @NonNull PersonDetailsView contactDetails,
            @NonNull NestedScrollView container, @NonNull PersonDetailsView identificationDetails,
            @NonNull ButtonRow primaryButton) {
        this.rootView = rootView;
        this.cardviewLimitMonthlyPayment = cardviewLimitMonthlyPayment;
        this.confirmationCheck = confirmationCheck;
        this.contactDetails = contactDetails;
        this.container = container;
        this.identificationDetails = identificationDetails;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * The method Inflate.
     *
     * @param inflater the inflater
     * @return the fragment card personal data binding
     */
    @NonNull
    public static FragmentCardPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the view comes back detached and no parent layout
        // params are applied.
        return inflate(inflater, null, false);
    }

    /**
     * The method Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the fragment card personal data binding
     */
    @NonNull
    public static FragmentCardPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new layout root rather than
        // the parent. That is why bind always receives the NestedScrollView itself.
        View root = inflater.inflate(R.layout.fragment_card_personal_data, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The method bind.
     *
     * @param rootView the rootView
     * @return the fragment card personal data binding
     */
    @NonNull
    public static FragmentCardPersonalDataBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one breaks out with its id.
        int id;
        // Each step writes id before its lookup. After a break, id therefore holds the first id
        // that was not found, and later ids are never searched.
        missingId: {
            id = R.id.cardview_limit_monthly_payment;
            CardNameValueRow cardviewLimitMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
            if (cardviewLimitMonthlyPayment == null) {
                break missingId;
            }

            id = R.id.confirmation_check;
            BoolRow confirmationCheck = ViewBindings.findChildViewById(rootView, id);
            if (confirmationCheck == null) {
                break missingId;
            }

            id = R.id.contact_details;
            PersonDetailsView contactDetails = ViewBindings.findChildViewById(rootView, id);
            if (contactDetails == null) {
                break missingId;
            }

            // No lookup is done here because the container is the root itself, so no missing-view
            // check applies. The cast throws ClassCastException if the root is not a
            // NestedScrollView.
            NestedScrollView container = (NestedScrollView) rootView;

            id = R.id.identification_details;
            PersonDetailsView identificationDetails = ViewBindings.findChildViewById(rootView, id);
            if (identificationDetails == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The root is passed twice, once as
            // rootView and once as container.
            return new FragmentCardPersonalDataBinding((NestedScrollView) rootView,
                    cardviewLimitMonthlyPayment, confirmationCheck, contactDetails, container,
                    identificationDetails, primaryButton);
        }
        // getResourceName gives a full name of the form package:id/entry. For example, a missing
        // contact_details view is reported as ending in id/contact_details.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
