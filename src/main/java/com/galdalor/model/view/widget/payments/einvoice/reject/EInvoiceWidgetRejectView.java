/*
 * Shows a rejection form for an e-invoice: a reason text field, a reject button and a progress
 * bar, all inflated and wired to listeners in onCreate. Pressing the button reads the payment
 * method from the contract's e-invoice item. It then either opens a confirmation dialog or shows
 * the loader and passes the typed reason straight to the contract's rejectEInvoice. Most
 * EInvoiceView methods are left empty here. onResume refreshes the button, sets the toolbar title
 * and clears the options menu.
 */
package com.galdalor.model.view.widget.payments.einvoice.reject;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.galdalor.android.widget.passcode.views.util.AfterTextChanged;
import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.einvoice.core.EInvoiceWidget;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceContract;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceView;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.SubscribeData;
import com.solrator.identityGuard.mobile.sdk.Transaction;

public class EInvoiceWidgetRejectView extends BaseNativeView<EInvoiceContract> implements EInvoiceView<EInvoiceContract> {

	/**
	 * These are set by initializeViews and stay null until onCreate has run, so the listeners,
	 * loader methods and button updates all depend on that call coming first.
	 */
	private EditText rejectionReasonCell;
	private CustomButton buttonReject;
	private ProgressBar progressBar;

	public EInvoiceWidgetRejectView(final Context context) {
		super(context);
	}

	private void initListeners() {
		rejectionReasonCell.addTextChangedListener(new AfterTextChanged() {

			@Override
			public void afterTextChanged(final Editable s) {
				updateContinueButton();
			}
		});

		buttonReject.setOnClickListener(this::onRejectClicked);
	}

	private void onRejectClicked(final View view) {
		rejectEDocument();
	}

	/**
	 * Runs only on the dialog's confirm button, because cancel has no listener. It dismisses the
	 * dialog first, shows the loader, then sends the typed reason to the contract.
	 */
	private void onSepaRejectConfirmed(DialogInterface dialogInterface, int button) {
		dialogInterface.dismiss();
		showLoader();
		getContract().rejectEInvoice(rejectionReasonCell.getText().toString());
	}

	@Override
	public void getEDocumentList() {
		// Not required
	}

	@Override
	public void getIssuerList() {
		// Not required
	}

	/**
	 * Looks up each view by id inside the inflated container, and an id missing from the layout
	 * leaves its field null.
	 */
	public void initializeViews(@NonNull final ViewGroup container) {
		rejectionReasonCell = container.findViewById(R.id.rejectionReasonCell);
		buttonReject = container.findViewById(R.id.buttonReject);
		progressBar = container.findViewById(R.id.progressBar);
	}

	/**
	 * Builds a new, empty filter on each call, and nothing is kept between calls.
	 */
	@Override
	public FilterQueryItem getEDocumentFilter() {
		return new FilterQueryItem();
	}

	@Override
	public void onCreate(ViewGroup parentView) {
		super.onCreate(parentView);
		// With parentView as the root, inflating attaches the form and returns parentView, which
		// is then searched for the form's views. Listeners are added only after the lookup because
		// they use those fields.
		final View view = View.inflate(getContext(), R.layout.reject_form, parentView);
		initializeViews((ViewGroup) view);
		initListeners();
		// Asks the toolbar, through the event bus, to switch to its default page.
		EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies the enabled green state each time the screen comes back to the foreground.
		updateContinueButton();
		CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.rejection_title));
		ActivityOptionsMenuControllerUtil.removeAllMenuItems();
	}

	@Override
	public void openEInvoicesFilter() {
		// Not required
	}

	@Override
	public void setEDocumentFilter(FilterQueryItem item) {
		// Not required
	}

	@Override
	public void setIssuersFilter(FilterQueryItem item) {
		// Not required
	}

	@Override
	public void setTitle() {
		// Not required
	}

	@Override
	public void showAuthorizedProductDialog(final String title, final String message, final String positiveText) {
		// Not required
	}

	@Override
	public void showBottomSheet(Transaction transaction, EInvoiceWidget.BottomSheetConfirmListener confirmListener) {
		// Not required
	}

	@Override
	public void hideBottomSheet() {
		// Not Required.
	}

	@Override
	public void showElements() {
		// Not required
	}

	@Override
	public void hideElements() {
		// Not required
	}

	@Override
	public void updateReferenceViewWithData(SubscribeData data) {
		// Not required
	}

	@Override
	public void showProfileDetails(Profile profile) {
		// Not required
	}

	/**
	 * Returns null, since this view builds no subscribe item.
	 */
	@Override
	public SubscribeItem createSubscribeItem() {
		return null;
	}

	@Override
	public void updateViewWithSubscribeItem(SubscribeItem item) {
		// Not required
	}

	@Override
	public void showLoader() {
		// Shown just before rejectEInvoice is called. hideLoader reverses it with GONE, which also
		// frees the bar's layout space.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoader() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Called after every text change and on resume. The reason text is not checked, so the button
	 * always ends up enabled and green.
	 */
	final void updateContinueButton() {
		buttonReject.setState(ButtonState.ENABLED);
		buttonReject.colorButton(CustomButton.COLOR_GREEN);
	}

	/**
	 * The loader is shown only when the rejection is sent, so it is not visible while the
	 * confirmation dialog is open. Only payment method "1" asks for confirmation. A null or any
	 * other method rejects at once.
	 */
	private void rejectEDocument() {
		// The method is matched as the text "1" through String.valueOf(1). The null check comes
		// first so equals is never called on a null method.
		if (getContract().geteInvoiceItem().getPaymentMethod() != null && getContract().geteInvoiceItem().getPaymentMethod().equals(String.valueOf(1))) {
			showRejectAlertDialogForSEPA();
		} else {
			showLoader();
			getContract().rejectEInvoice(rejectionReasonCell.getText().toString());
		}
	}

	/**
	 * Takes the title, disclaimer and button labels from string resources, and the confirm button
	 * leads to onSepaRejectConfirmed.
	 */
	private void showRejectAlertDialogForSEPA() {
		AlertDialogInfo.showDialog(getContext(),
								   getContext().getString(R.string.e_invoices_details_reject_dialog_title),
								   getContext().getString(R.string.e_invoices_details_reject_dialog_sepadd_disclaimer),
								   getContext().getString(R.string.e_invoices_details_reject_dialog_confirm),
								   getContext().getString(R.string.e_invoices_details_reject_dialog_cancel),
								   this::onSepaRejectConfirmed, null);
	}
}
