/*
 * Shows the final confirmation step of signing, with a description, one apply button and a
 * progress card, using the same layout as the certificate confirmation screen. init inflates the
 * layout and wires the button to the contract's onSignFinishClick. onResume then sets the toolbar
 * title, description and button text. init must come first, because every other method uses the
 * views it finds.
 */
package com.galdalor.model.view.widget.approvals.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdalor.model.R;
import com.galdalor.model.client.cloudSigning.model.ApprovalDocument;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.approvals.core.contract.ApprovalsContract;
import com.galdalor.model.view.widget.approvals.core.contract.ApprovalsView;

public class ApprovalsFinishSignWidgetView extends View implements ApprovalsView<ApprovalsContract> {
    private CustomButton btnApply;
    private CardView containerProgress;
    private TextView tvDescription;

    private ApprovalsContract contract;
    private Context context;

    public ApprovalsFinishSignWidgetView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void init(ApprovalsContract contract, ViewGroup parentView) {
        this.contract = contract;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // parentView is the root here, so the layout is attached to it and the returned view is
        // parentView itself.
        View baseView = inflater.inflate(R.layout.approvals_signing_layout, parentView);
        initializeViews(baseView);
        initializeListeners();
    }

    private void initializeListeners() {
        btnApply.setOnClickListener(this::onFinishClick);
    }

    private void initializeViews(View baseView) {
        tvDescription = baseView.findViewById(R.id.tvDescription);
        btnApply = baseView.findViewById(R.id.btnApply);
        containerProgress = baseView.findViewById(R.id.containerProgress);
    }

    /**
     * The click carries no data; what follows is decided by the contract.
     */
    private void onFinishClick(View view) {
        contract.onSignFinishClick();
    }

    @Override
    public void showLoader() {
        // Only the progress card is shown; the apply button is not blocked while loading.
        containerProgress.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoader() {
        containerProgress.setVisibility(GONE);
    }

    @Override
    public void setButtonsState(boolean state) {

    }

    @Override
    public void loadApprovals() {

    }

    @Override
    public void loadDataOnConfirmScreen(ApprovalDocument item) {

    }

    @Override
    public void onResume() {
        // The shared layout gets this screen's wording here, on each resume.
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.approvals_document_confirmation_title));
        tvDescription.setText(context.getString(R.string.approvals_document_confirmation_text));
        btnApply.setText(R.string.approvals_document_confirmation_button);
    }
}
