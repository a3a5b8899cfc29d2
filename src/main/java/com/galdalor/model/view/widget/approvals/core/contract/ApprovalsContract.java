/*
 * Declares what the approvals screens ask of their contract: loading documents through a listener,
 * opening, archiving or signing one, and handling the certificate and finish buttons.
 */
package com.galdalor.model.view.widget.approvals.core.contract;

import android.view.View;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.cloudSigning.model.ApprovalArchiveReq;
import com.galdalor.model.client.cloudSigning.model.ApprovalDocument;
import com.galdalor.model.client.cloudSigning.model.GetApprovalDocumentsListener;
import com.galdalor.model.client.cloudSigning.model.SignApprovalReq;

public interface ApprovalsContract extends NativeContract {

    /**
     * Read by the list screen as the page size; a page shorter than this marks the end of the
     * list.
     */
    int getSize();

    void getApprovalDocuments(GetApprovalDocumentsListener listener);

    void onApprovalItemOpenClick(ApprovalDocument item);

    void openApproval(ApprovalDocument item);

    void archiveDocument(ApprovalArchiveReq req);

    void onCertificateConfirmClick();

    void onSignFinishClick();

    void checkCertificateForSign(SignApprovalReq req,View view);

    void signDocument(SignApprovalReq req);

}
