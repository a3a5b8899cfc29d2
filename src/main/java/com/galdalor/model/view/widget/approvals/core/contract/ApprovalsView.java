/*
 * Declares the hooks the contract drives on each approvals screen: loader visibility, button
 * state, list loading and filling the confirmation screen with a document.
 */
package com.galdalor.model.view.widget.approvals.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.cloudSigning.model.ApprovalDocument;

public interface ApprovalsView<T extends ApprovalsContract> extends NativeView<T> {

    void showLoader();

    void hideLoader();

    void setButtonsState(boolean state);

    void loadApprovals();

    void loadDataOnConfirmScreen(ApprovalDocument item);
}
