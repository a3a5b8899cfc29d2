/*
 * Lays out a form page as a header area and a content area. addView sends each child by its "area"
 * preference: children with area "0" are stacked into the header frame, and any other child takes
 * the content frame's place in the constraint layout. The constructor registers the view with a
 * FocusModeController, and focus mode hides the header.
 */
package com.galdalor.model.view.widget.common.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.page.core.PageContract;
import com.galdalor.android.rendering.views.PageRendererView;
import com.galdalor.model.R;
import com.galdalor.model.view.controller.FocusModeController;
import com.galdalor.model.view.controller.FocusModeView;
import com.galdalor.model.view.widget.BaseNativeView;

/**
 * A rendering class for the formPage widget.
 */
public class FormPageView extends BaseNativeView<PageContract> implements PageRendererView, FocusModeView {

    private FrameLayout header;
    private FrameLayout content;
    private ConstraintLayout rootView;

    /**
     * Creates a new instance.
     */
    public FormPageView(final Context context) {
        super(context);
        new FocusModeController(this, this);
    }

    @Override
    public void onCreate(final ViewGroup parent) {
        super.onCreate(parent);
        // onCreate must run before addView, because the header, content and root fields are set
        // only here.
        ViewGroup inflatedView = (ViewGroup) View.inflate(getContext(), R.layout.payment_form_page, parent);

        rootView = inflatedView.findViewById(R.id.rootView);
        header = inflatedView.findViewById(R.id.header);
        content = inflatedView.findViewById(R.id.content);
    }

    @Override
    public void addView(final View childView, final Renderable childComponent) {
        String contentArea = childComponent.getPreference("area");
        if (contentArea.equals("0")) {
            header.addView(childView);
        } else {
            // The constraints are cloned before the content frame is removed so its placement is
            // captured. The child then gets the content frame's id before applyTo, so those same
            // constraints apply to the child.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootView);
            int constraintId = content.getId();
            rootView.removeView(content);
            rootView.addView(childView);
            childView.setId(constraintId);
            constraintSet.applyTo(rootView);
        }
    }

    @Override
    public void enableFocusMode(boolean enabled) {
        header.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }
}
