/*
 * Signs an approval document through the more tab and checks the bank's own data for the result.
 * The test opens Approvals, then the LOAN_ANNEX document, views it, ticks the signing box and taps
 * sign; the bank's record for doc-0001 must reach SIGNED before the confirmation screen is
 * followed and read.
 */
package com.galdalor.model.products;

import android.app.Activity;
import android.widget.CompoundButton;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cloud signing (more tab -> approvals): a read document is signed with the bank's certificate. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {

    /**
     * Finds a document in the bank's approvalDocuments by id and returns its _status, null while
     * it has none; an unknown id fails with that id as message.
     */
    private static String status(String documentId) {
        for (JsonElement d : AnalysisTest.bank().getAsJsonArray("approvalDocuments")) {
            if (documentId.equals(d.getAsJsonObject().get("documentId").getAsString())) {
                return d.getAsJsonObject().has("_status") ? d.getAsJsonObject().get("_status").getAsString() : null;
            }
        }
        throw new AssertionError(documentId);
    }

    @Test
    public void aReadDocumentIsSignedWithTheBank() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, 4);
        AnalysisTest.tap(main, "Approvals");
        Activity approvals = AnalysisTest.next(main);
        AnalysisTest.tap(approvals, "LOAN_ANNEX");
        Activity approval = AnalysisTest.next(approvals);
        AnalysisTest.see(approval, "SI56010009998887735");
        approval.findViewById(R.id.approvalView).performClick(); // the document is opened (read) first
        ((CompoundButton) approval.findViewById(R.id.approvalSigningCheckbox)).setChecked(true);
        approval.findViewById(R.id.btnSignApproval).performClick();
        // Polled, since the status changes only once the signing request has reached the bank.
        AppTestSupport.waitFor("the document signed", () -> "SIGNED".equals(status("doc-0001")));
        Activity finish = AnalysisTest.next(approval);
        AnalysisTest.see(finish, "Document signed");
    }
}
