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
import com.galdalor.androidretailoriginationcomponent.LookUpRow;
import com.galdalor.retailOriginationCard.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type Fragment Card Order Binding.
 */
public final class FragmentCardOrderBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is typed as NestedScrollView because bind casts the root
     * view to that class.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * The Consent check box.
     */
    @NonNull
    public final BoolRow consentCheckBox;
    /**
     * The Consent text.
     */
    @NonNull
    public final MaterialTextView consentText;
    /**
     * The Look up.
     */
    @NonNull
    public final LookUpRow lookUp;
    /**
     * The Primary button.
     */
    @NonNull
    public final ButtonRow primaryButton;

    /**
     * Private, so instances come only from bind, which has already found every required child.
     */
    private FragmentCardOrderBinding(@NonNull NestedScrollView rootView, @NonNull BoolRow consentCheckBox,
            @NonNull MaterialTextView consentText, @NonNull LookUpRow lookUp, @NonNull ButtonRow primaryButton) {
        this.rootView = rootView;
        this.consentCheckBox = consentCheckBox;
        this.consentText = consentText;
        this.lookUp = lookUp;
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
     * @return the fragment card order binding
     */
    @NonNull
    public static FragmentCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML produce no layout params.
        // Use the three-argument form when the container is known.
        return inflate(inflater, null, false);
    }

    /**
     * The method Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the fragment card order binding
     */
    @NonNull
    public static FragmentCardOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false, so the result is the layout root and not the parent.
        // A non-null parent still supplies the layout params that addView then uses.
        View root = inflater.inflate(R.layout.fragment_card_order, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The method bind.
     *
     * @param rootView the rootView
     * @return the fragment card order binding
     */
    @NonNull
    public static FragmentCardOrderBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one breaks out with its id.
        int id;
        // Children are checked in this order. If several are missing, only the first one's id
        // appears in the error.
        missingId: {
            id = R.id.consentCheckBox;
            BoolRow consentCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (consentCheckBox == null) {
                break missingId;
            }

            id = R.id.consentText;
            MaterialTextView consentText = ViewBindings.findChildViewById(rootView, id);
            if (consentText == null) {
                break missingId;
            }

            id = R.id.look_up;
            LookUpRow lookUp = ViewBindings.findChildViewById(rootView, id);
            if (lookUp == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a NestedScrollView, for example when
            // bind is handed a view from another layout.
            return new FragmentCardOrderBinding((NestedScrollView) rootView, consentCheckBox,
                    consentText, lookUp, primaryButton);
        }
        // id still holds the value assigned just before the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
