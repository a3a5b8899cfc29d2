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
import com.galdalor.retailOriginationCard.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type Fragment Card S M S Alarm Binding.
 */
public final class FragmentCardSMSAlarmBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is typed as NestedScrollView because bind casts the root to
     * that class.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * The Card slider value.
     */
    @NonNull
    public final MaterialTextView cardSliderValue;
    /**
     * The Cardview limit monthly payment.
     */
    @NonNull
    public final CardNameValueRow cardviewLimitMonthlyPayment;
    /**
     * The Info charges.
     */
    @NonNull
    public final MaterialTextView infoCharges;
    /**
     * The Phone number confirmation.
     */
    @NonNull
    public final MaterialTextView phoneNumberConfirmation;
    /**
     * The Primary button.
     */
    @NonNull
    public final ButtonRow primaryButton;
    /**
     * The Sms alarm check.
     */
    @NonNull
    public final BoolRow smsAlarmCheck;
    /**
     * The Sms skip button.
     */
    @NonNull
    public final ButtonRow smsSkipButton;

    /**
     * Private, so a binding is only built by bind after all seven children are found.
     */
    private FragmentCardSMSAlarmBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialTextView cardSliderValue,
            @NonNull CardNameValueRow cardviewLimitMonthlyPayment,
            @NonNull MaterialTextView infoCharges,
            @NonNull MaterialTextView phoneNumberConfirmation, @NonNull ButtonRow primaryButton,
            @NonNull BoolRow smsAlarmCheck, @NonNull ButtonRow smsSkipButton) {
        this.rootView = rootView;
        this.cardSliderValue = cardSliderValue;
        this.cardviewLimitMonthlyPayment = cardviewLimitMonthlyPayment;
        this.infoCharges = infoCharges;
        this.phoneNumberConfirmation = phoneNumberConfirmation;
        this.primaryButton = primaryButton;
        this.smsAlarmCheck = smsAlarmCheck;
        this.smsSkipButton = smsSkipButton;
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
     * @return the fragment card s m s alarm binding
     */
    @NonNull
    public static FragmentCardSMSAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes give no layout params. Use the
        // three-argument form when a container exists.
        return inflate(inflater, null, false);
    }

    /**
     * The method Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the fragment card s m s alarm binding
     */
    @NonNull
    public static FragmentCardSMSAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the layout root as the returned view. Attaching is done separately.
        View root = inflater.inflate(R.layout.fragment_card_s_m_s_alarm, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The method bind.
     *
     * @param rootView the rootView
     * @return the fragment card s m s alarm binding
     */
    @NonNull
    public static FragmentCardSMSAlarmBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one breaks out with its id.
        int id;
        // Seven lookups run in this order. When several views are missing, only the first one's id
        // is reported.
        missingId: {
            id = R.id.cardSliderValue;
            MaterialTextView cardSliderValue = ViewBindings.findChildViewById(rootView, id);
            if (cardSliderValue == null) {
                break missingId;
            }

            id = R.id.cardview_limit_monthly_payment;
            CardNameValueRow cardviewLimitMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
            if (cardviewLimitMonthlyPayment == null) {
                break missingId;
            }

            id = R.id.info_charges;
            MaterialTextView infoCharges = ViewBindings.findChildViewById(rootView, id);
            if (infoCharges == null) {
                break missingId;
            }

            id = R.id.phone_number_confirmation;
            MaterialTextView phoneNumberConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberConfirmation == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            // If a view with this id exists but is not a BoolRow, the assignment throws
            // ClassCastException rather than the missing-view error.
            id = R.id.smsAlarmCheck;
            BoolRow smsAlarmCheck = ViewBindings.findChildViewById(rootView, id);
            if (smsAlarmCheck == null) {
                break missingId;
            }

            // Both this and primaryButton are ButtonRow. Each is told apart only by its id.
            id = R.id.sms_skip_button;
            ButtonRow smsSkipButton = ViewBindings.findChildViewById(rootView, id);
            if (smsSkipButton == null) {
                break missingId;
            }

            // A root that is not a NestedScrollView throws ClassCastException here.
            return new FragmentCardSMSAlarmBinding((NestedScrollView) rootView, cardSliderValue,
                    cardviewLimitMonthlyPayment, infoCharges, phoneNumberConfirmation,
                    primaryButton, smsAlarmCheck, smsSkipButton);
        }
        // id holds the value assigned just before the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
