package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.retailOriginationCard.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * The type Fragment Card Pdf Viewer Binding.
 */
public final class FragmentCardPdfViewerBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is typed as ConstraintLayout because bind casts the root
     * view to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The Confirm button.
     */
    @NonNull
    public final ButtonRow confirmButton;
    /**
     * The Pdf container.
     */
    @NonNull
    public final LinearLayout pdfContainer;
    /**
     * The Pdf viewer.
     */
    @NonNull
    public final PDFView pdfViewer;
    /**
     * The Progress circular.
     */
    @NonNull
    public final ProgressBar progressCircular;

    /**
     * Private, so a binding exists only after bind has found all four children.
     */
    private FragmentCardPdfViewerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonRow confirmButton, @NonNull LinearLayout pdfContainer,
            @NonNull PDFView pdfViewer, @NonNull ProgressBar progressCircular) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.pdfContainer = pdfContainer;
        this.pdfViewer = pdfViewer;
        this.progressCircular = progressCircular;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The method Inflate.
     *
     * @param inflater the inflater
     * @return the fragment card pdf viewer binding
     */
    @NonNull
    public static FragmentCardPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout params.
        // Pass the container when there is one.
        return inflate(inflater, null, false);
    }

    /**
     * The method Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the fragment card pdf viewer binding
     */
    @NonNull
    public static FragmentCardPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the layout root. Attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.fragment_card_pdf_viewer, parent, false);
        if (attachToParent) {
            // parent is only checked for null by the annotation. Passing true with a null parent
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The method bind.
     *
     * @param rootView the rootView
     * @return the fragment card pdf viewer binding
     */
    @NonNull
    public static FragmentCardPdfViewerBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one breaks out with its id.
        int id;
        // The order of lookups decides which id is reported when more than one view is missing.
        missingId: {
            id = R.id.confirm_button;
            ButtonRow confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.pdf_container;
            LinearLayout pdfContainer = ViewBindings.findChildViewById(rootView, id);
            if (pdfContainer == null) {
                break missingId;
            }

            id = R.id.pdfViewer;
            PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
            if (pdfViewer == null) {
                break missingId;
            }

            id = R.id.progress_circular;
            ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            // A root of any other class than ConstraintLayout throws ClassCastException here, not
            // the missing-view error.
            return new FragmentCardPdfViewerBinding((ConstraintLayout) rootView, confirmButton,
                    pdfContainer, pdfViewer, progressCircular);
        }
        // Reports the resource name of the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
