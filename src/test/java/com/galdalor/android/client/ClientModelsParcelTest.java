/*
 * Round-trips client models through an android.os.Parcel under Robolectric and checks what comes
 * back: drafts go through roundTrip, while the account and the message-center request are handled
 * inline. Each test writes, rewinds the parcel to position 0, reads back, and recycles the parcel
 * in a finally block.
 */
package com.galdalor.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.galdalor.android.client.contacts.dto.AccountInfo;
import com.galdalor.android.client.messageclient4.model.ConversationDraft;
import com.galdalor.android.client.messageclient4.model.Metadata;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.client.messageCenter.model.RootMessageRequestExtended;
import com.galdalor.model.util.FormatterJSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.Collections;

/**
 * A message draft handed between the messages journey's screens goes through a Parcel: its
 * attachments (a @Parcelize model) are read back through their generated CREATOR. A contact's
 * account goes through one when the contact details screen saves its state.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientModelsParcelTest {

    @Test
    public void draftWithAttachmentSurvivesParcel() {
        // A fixed instant with an explicit offset, so assertEquals on the read-back value compares
        // the same date-time and offset.
        OffsetDateTime at = OffsetDateTime.parse("2026-03-01T10:15:30+01:00");
        Metadata file = new Metadata("att-1", "slip.pdf", new BigDecimal("2048"), at);
        // The body carries markup, checked to come back character for character.
        ConversationDraft draft = new ConversationDraft("draft-1", at, "Hello<br>bank", Collections.singletonList(file));

        ConversationDraft back = roundTrip(draft);

        assertEquals("draft-1", back.getId());
        assertEquals(at, back.getCreatedAt());
        assertEquals("Hello<br>bank", back.getBody());
        assertEquals(1, back.getAttachments().size());
        // Compared with Metadata's equals, so the whole attachment, not only the count, must
        // survive.
        assertEquals(file, back.getAttachments().get(0));
    }

    @Test
    public void draftWithoutAttachmentsKeepsNull() {
        // Null body and null attachments: the asserts below require both to come back null, not
        // empty.
        ConversationDraft back = roundTrip(new ConversationDraft("draft-2", OffsetDateTime.now(), null, null));

        assertNull(back.getBody());
        assertNull(back.getAttachments());
    }

    /** The contact details screen keeps its contact, accounts included, in the saved state. */
    @Test
    public void contactAccountKeepsBicAccountNumberAndBankCode() {
        AccountInfo account = new AccountInfo();
        account.setIBAN("SI56191000000123438");
        account.setBic("LJBASI2X");
        account.setAccountNumber("0123438");
        account.setBankCode("19100");

        Parcel parcel = Parcel.obtain();
        try {
            account.writeToParcel(parcel, 0);
            // Rewinds to where writing began; without it the read would start past the written
            // data.
            parcel.setDataPosition(0);
            AccountInfo back = AccountInfo.CREATOR.createFromParcel(parcel);

            assertEquals("LJBASI2X", back.getBic());
            assertEquals("0123438", back.getAccountNumber());
            assertEquals("19100", back.getBankCode());
            // Whole-object equality also covers the IBAN, which the field checks above leave out.
            assertEquals(account, back);
        } finally {
            parcel.recycle();
        }
    }

    /** A message-center request read back from a Parcel sends all it was given: subject, topic, flags, attachments. */
    @Test
    public void rootMessageRequestSendsTheSameAfterParcel() {
        RootMessageRequestExtended request = new RootMessageRequestExtended("Hello bank", "Card limit", "CARDS",
                new Additions("CARDS", "Raise the limit", "Card limit"), Collections.singletonList("att-1"));
        request.setImportant(true);

        Parcel parcel = Parcel.obtain();
        try {
            // writeParcelable records the class along with the fields, so readParcelable needs a
            // class loader that can find it.
            parcel.writeParcelable(request, 0);
            parcel.setDataPosition(0);
            Object back = parcel.readParcelable(RootMessageRequestExtended.class.getClassLoader());

            // back is only an Object here, so both requests are compared by their JSON form, which
            // covers every serialized field at once.
            assertEquals(new FormatterJSON(request).formatterJSONString(), new FormatterJSON(back).formatterJSONString());
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Shared by the draft tests; the parcel is recycled in the finally block even when reading
     * throws.
     */
    private static ConversationDraft roundTrip(ConversationDraft draft) {
        Parcel parcel = Parcel.obtain();
        try {
            draft.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return ConversationDraft.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
