package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.retailOriginationCard.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type Fragment Card Review Sign Binding.
 */
public final class FragmentCardReviewSignBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is typed as NestedScrollView because bind casts the root to
     * that class.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * The Cardview limit monthly payment.
     */
    @NonNull
    public final CardNameValueRow cardviewLimitMonthlyPayment;
    /**
     * The Confirmation review sign.
     */
    @NonNull
    public final BoolRow confirmationReviewSign;
    /**
     * The Primary button.
     */
    @NonNull
    public final ButtonRow primaryButton;
    /**
     * The Review sign list.
     */
    @NonNull
    public final RecyclerView reviewSignList;
    /**
     * The Review signing procedure.
     */
    @NonNull
    public final MaterialTextView reviewSigningProcedure;

    /**
     * Private, so every instance has passed the null checks in bind.
     */
    private FragmentCardReviewSignBinding(@NonNull NestedScrollView rootView,
            @NonNull CardNameValueRow cardviewLimitMonthlyPayment,
            @NonNull BoolRow confirmationReviewSign, @NonNull ButtonRow primaryButton,
            @NonNull RecyclerView reviewSignList,
            @NonNull MaterialTextView reviewSigningProcedure) {
        this.rootView = rootView;
        this.cardviewLimitMonthlyPayment = cardviewLimitMonthlyPayment;
        this.confirmationReviewSign = confirmationReviewSign;
        this.primaryButton = primaryButton;
        this.reviewSignList = reviewSignList;
        this.reviewSigningProcedure = reviewSigningProcedure;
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
     * @return the fragment card review sign binding
     */
    @NonNull
    public static FragmentCardReviewSignBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    /**
     * The method Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the fragment card review sign binding
     */
    @NonNull
    public static FragmentCardReviewSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attaching, so the returned view is the layout root
        // rather than parent.
        View root = inflater.inflate(R.layout.fragment_card_review_sign, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The method bind.
     *
     * @param rootView the rootView
     * @return the fragment card review sign binding
     */
    @NonNull
    public static FragmentCardReviewSignBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one breaks out with its id.
        int id;
        // The order below decides which id is reported if several children are missing.
        missingId: {
            id = R.id.cardview_limit_monthly_payment;
            CardNameValueRow cardviewLimitMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
            if (cardviewLimitMonthlyPayment == null) {
                break missingId;
            }

            id = R.id.confirmation_review_sign;
            BoolRow confirmationReviewSign = ViewBindings.findChildViewById(rootView, id);
            if (confirmationReviewSign == null) {
                break missingId;
            }

            // The same id name is used by other layouts. The search stays within rootView, so only
            // this layout's button is found.
            id = R.id.primaryButton;
            ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.review_sign_list;
            RecyclerView reviewSignList = ViewBindings.findChildViewById(rootView, id);
            if (reviewSignList == null) {
                break missingId;
            }

            id = R.id.review_signing_procedure;
            MaterialTextView reviewSigningProcedure = ViewBindings.findChildViewById(rootView, id);
            if (reviewSigningProcedure == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a NestedScrollView.
            return new FragmentCardReviewSignBinding((NestedScrollView) rootView,
                    cardviewLimitMonthlyPayment, confirmationReviewSign, primaryButton,
                    reviewSignList, reviewSigningProcedure);
        }
        // Names the first id in the sequence whose view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
