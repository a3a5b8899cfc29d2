package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.retailOriginationCard.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type Fragment Card Signing Procedure Binding.
 */
public final class FragmentCardSigningProcedureBinding implements ViewBinding {
    /**
     * Root of the inflated layout. The same object is also exposed as container.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * The Card view signing text.
     */
    @NonNull
    public final MaterialTextView cardViewSigningText;
    /**
     * The Cardview limit monthly payment.
     */
    @NonNull
    public final CardNameValueRow cardviewLimitMonthlyPayment;
    /**
     * The Container.
     */
    @NonNull
    public final NestedScrollView container;
    /**
     * The Primary button.
     */
    @NonNull
    public final ButtonRow primaryButton;

    /**
     * Private, so instances exist only after bind has found every looked-up child.
     */
    private FragmentCardSigningProcedureBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialTextView cardViewSigningText,
            @NonNull CardNameValueRow cardviewLimitMonthlyPayment,
            @NonNull NestedScrollView container, @NonNull ButtonRow primaryButton) {
        this.rootView = rootView;
        this.cardViewSigningText = cardViewSigningText;
        this.cardviewLimitMonthlyPayment = cardviewLimitMonthlyPayment;
        this.container = container;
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
     * @return the fragment card signing procedure binding
     */
    @NonNull
    public static FragmentCardSigningProcedureBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes without layout params. Pass the
        // container when known.
        return inflate(inflater, null, false);
    }

    /**
     * The method Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the fragment card signing procedure binding
     */
    @NonNull
    public static FragmentCardSigningProcedureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned. A non-null parent still supplies its
        // layout params.
        View root = inflater.inflate(R.layout.fragment_card_signing_procedure, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The method bind.
     *
     * @param rootView the rootView
     * @return the fragment card signing procedure binding
     */
    @NonNull
    public static FragmentCardSigningProcedureBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one breaks out with its id.
        int id;
        // Lookups run in this order, so the first missing view in it is the one named in the
        // error.
        missingId: {
            id = R.id.card_view_signing_text;
            MaterialTextView cardViewSigningText = ViewBindings.findChildViewById(rootView, id);
            if (cardViewSigningText == null) {
                break missingId;
            }

            id = R.id.cardview_limit_monthly_payment;
            CardNameValueRow cardviewLimitMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
            if (cardviewLimitMonthlyPayment == null) {
                break missingId;
            }

            // container is the root itself rather than a found child. It never triggers the
            // missing-view error, but it throws ClassCastException if the root is not a
            // NestedScrollView.
            NestedScrollView container = (NestedScrollView) rootView;

            id = R.id.primaryButton;
            ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            // container and the root argument are the same object.
            return new FragmentCardSigningProcedureBinding((NestedScrollView) rootView,
                    cardViewSigningText, cardviewLimitMonthlyPayment, container, primaryButton);
        }
        // id holds the last id assigned, which is the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
