/*
 * Shows a single approval document for the user to sign or reject. The contract first passes the
 * document to loadDataOnConfirmScreen, which stores it for every later action. Signing unlocks in
 * two steps: tapping the document card opens it through the contract and sets isDocumentOpened,
 * and after that the checkbox drives the sign button. Pressing sign either offers to archive an
 * expired document or asks the contract to check the certificate. Reject confirms through a dialog
 * before archiving.
 */
package com.galdalor.model.view.widget.approvals.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.galdalor.model.R;
import com.galdalor.model.client.cloudSigning.model.ApprovalArchiveReq;
import com.galdalor.model.client.cloudSigning.model.ApprovalDocument;
import com.galdalor.model.client.cloudSigning.model.SignApprovalReq;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.util.PermissionUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.approvals.core.contract.ApprovalsContract;
import com.galdalor.model.view.widget.approvals.core.contract.ApprovalsView;

import java.util.Calendar;
import java.util.Date;

public class ApprovalsConfirmWidgetView extends View implements ApprovalsView<ApprovalsContract>,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CustomButton btnSignApproval;
    private Button buttonReject;
    private CardView containerProgress;
    private CardView approvalView;
    private CheckBox approvalSigningCheckbox;

    private TextView textDate;
    private TextView textDescription;
    private TextView textTitle;
    private ImageView iconView;
    private ImageView ivOpened;

    /**
     * Stays false until the document card is tapped; until then, checkbox changes do not touch the
     * sign button.
     */
    private boolean isDocumentOpened = false;
    /**
     * Set by loadDataOnConfirmScreen; every click and dialog action reads its id, so it must be
     * set before the user can interact.
     */
    private ApprovalDocument approvalDocument;

    private ApprovalsContract contract;
    private Context context;

    public ApprovalsConfirmWidgetView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void init(ApprovalsContract contract, ViewGroup parentView) {
        this.contract = contract;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a non-null root attaches the layout and returns parentView, so
        // findViewById searches the whole parent.
        View baseView = inflater.inflate(R.layout.approval_signing_confirmation, parentView);
        initializeViews(baseView);
        initializeListeners();
    }

    private void initializeListeners() {
        btnSignApproval.setOnClickListener(this);
        buttonReject.setOnClickListener(this);
        approvalView.setOnClickListener(this);
        approvalSigningCheckbox.setOnCheckedChangeListener(this);
    }

    private void initializeViews(View baseView) {
        btnSignApproval = baseView.findViewById(R.id.btnSignApproval);
        buttonReject = baseView.findViewById(R.id.buttonReject);
        containerProgress = baseView.findViewById(R.id.containerProgress);
        approvalSigningCheckbox = baseView.findViewById(R.id.approvalSigningCheckbox);
        textDate = baseView.findViewById(R.id.textCellDate);
        textDescription = baseView.findViewById(R.id.textCellDescription);
        textTitle = baseView.findViewById(R.id.title);
        iconView = baseView.findViewById(R.id.categoryIconView);
        approvalView = baseView.findViewById(R.id.approvalView);
        ivOpened = baseView.findViewById(R.id.ivOpened);
    }

    @Override
    public void showLoader() {
        // Clickability, not enabled state, is turned off, so the sign button keeps its current
        // look while taps are ignored; the checkbox is left alone.
        containerProgress.setVisibility(VISIBLE);
        approvalView.setClickable(false);
        btnSignApproval.setClickable(false);
        buttonReject.setClickable(false);
    }

    @Override
    public void hideLoader() {
        containerProgress.setVisibility(GONE);
        approvalView.setClickable(true);
        btnSignApproval.setClickable(true);
        buttonReject.setClickable(true);
    }

    @Override
    public void setButtonsState(boolean state) {
        // true unlocks the sign button, checkbox, card and opened marker together; false locks
        // them all, hides the marker and shows the missing storage permission alert.
        if (state) {
            btnSignApproval.setState(ButtonState.ENABLED);
            approvalSigningCheckbox.setClickable(true);
            approvalView.setClickable(true);
            buttonReject.setClickable(true);
            ivOpened.setVisibility(VISIBLE);
        } else {
            btnSignApproval.setState(ButtonState.DISABLED);
            approvalSigningCheckbox.setClickable(false);
            approvalView.setClickable(false);
            buttonReject.setClickable(false);
            ivOpened.setVisibility(GONE);
            PermissionUtil.showNoStoragePermissionsAlert(context);
        }
    }

    /**
     * Unlike setButtonsState, this changes only the sign button and leaves the other controls and
     * the permission alert alone.
     */
    private void setButtonsStates(boolean state) {
        if (state) {
            btnSignApproval.setState(ButtonState.ENABLED);
        } else {
            btnSignApproval.setState(ButtonState.DISABLED);
        }
    }

    @Override
    public void loadApprovals() {

    }

    @Override
    public void loadDataOnConfirmScreen(ApprovalDocument item) {
        approvalDocument = item;
        // The date line is written only when an end date is present; otherwise textDate keeps
        // whatever text it already had.
        if (!TextUtils.isEmpty(approvalDocument.getDocumentEndDate())) {
            String validationDate = textDate.getContext().getString(R.string.approvals_document_list_waiting_item_validation_date);
            textDate.setText(validationDate + " " + DateTimeFormatter
                    .shotFormatForItemList(approvalDocument.getDocumentEndDate()));
        }

        textTitle.setText(item.getDocumentType());
        textDescription.setText(item.getIban());
        iconView.setImageResource(R.drawable.ic_outgoing_copy);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSignApproval) {
            // Expired documents cannot be signed; the dialog's only button archives them with the
            // EXPIRED action instead.
            if (isApprovalExpired()) {
                showExpiredDialog(context, R.string.approvals_document_not_valid_alert_title, R.string.approvals_document_not_valid_alert_text);
            } else {
                // Only the document id goes into the request; the clicked view is also handed to
                // the contract.
                SignApprovalReq req = new SignApprovalReq();
                req.setDocumentId(approvalDocument.getDocumentId());
                contract.checkCertificateForSign(req, view);
            }
        } else if (view.getId() == R.id.buttonReject) {
            showRejectDialog(context, R.string.approvals_document_reject_alert_title, R.string.approvals_document_reject_alert_text);
        } else if (view.getId() == R.id.approvalView) {
            // Marks the document as opened and syncs the sign button with the checkbox right away,
            // so a box ticked before opening takes effect without another tap.
            isDocumentOpened = true;
            setButtonsStates(approvalSigningCheckbox.isChecked());
            contract.openApproval(approvalDocument);
            approvalSigningCheckbox.setEnabled(true);
            ivOpened.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns true only when today is strictly after the end date. With an end date of the 10th:
     * today the 10th is equal, so false; the 9th is before, so false; the 11th is neither, so
     * true.
     */
    private boolean isApprovalExpired() {
        // Today's date is round-tripped through the short format to drop the time part
        Calendar calendar = Calendar.getInstance();
        String todayDate = DateDisplayFormatUtil.toShortDateFormatWithDash(calendar.getTime());
        Date today = DateDisplayFormatUtil.toShortDateFormatWithDash(todayDate);
        Date validTill = DateDisplayFormatUtil.toShortDateFormatWithDash(approvalDocument.getDocumentEndDate());
        return !validTill.equals(today) && !today.before(validTill);
    }

    public void showExpiredDialog(Context context, int stringTitle, int stringMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(stringTitle));
        builder.setMessage(context.getResources().getString(stringMessage));
        // The expired dialog has no negative button; its only action archives the document as
        // EXPIRED.
        builder.setPositiveButton(context.getResources().getString(R.string.approvals_document_not_valid_alert_button), (dialog, id) -> signApproval("EXPIRED"));
        builder.create().show();
    }

    public void showRejectDialog(Context context, int stringTitle, int stringMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(stringTitle));
        builder.setMessage(context.getResources().getString(stringMessage));
        // Confirming archives the document with the CANCELLED action; the negative button only
        // closes the dialog.
        builder.setPositiveButton(context.getResources().getString(R.string.approvals_document_reject_alert_button_reject), (dialog, id) -> signApproval("CANCELLED"));
        builder.setNegativeButton(context.getResources().getString(R.string.approvals_document_reject_alert_button_cancel), ApprovalsConfirmWidgetView::dismissDialog);
        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    public void onResume() {
        // Toolbar title and button texts are applied again on each resume.
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.approvals_document_signing_title));
        btnSignApproval.setText(R.string.approvals_document_signing_button);
        buttonReject.setText(R.string.approvals_document_signing_reject);
    }

    /**
     * Builds the archive request used by both dialogs; status is the action string passed on to
     * the contract.
     */
    private void signApproval(String status) {
        ApprovalArchiveReq req = new ApprovalArchiveReq();
        req.setDocumentId(approvalDocument.getDocumentId());
        req.setAction(status);
        contract.archiveDocument(req);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes are ignored until the document is opened, which keeps the sign button where
        // setButtonsStates or setButtonsState last left it.
        if (buttonView.getId() == R.id.approvalSigningCheckbox && isDocumentOpened) {
            setButtonsStates(isChecked);
        }
    }
}
