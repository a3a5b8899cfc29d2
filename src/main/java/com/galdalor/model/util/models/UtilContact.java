/*
 * Puts contact data into TextViews: a contact's first IBAN, formatted and optionally with a bolded
 * match, and a name's initials. Both bind methods render through Html.fromHtml, so the <b> tags
 * added by highlightText show as bold text. Empty or null names clear the view instead.
 */
package com.galdalor.model.util.models;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.model.util.AccountNumberFormatterUtil;

public final class UtilContact {

    private UtilContact() {
    }

    public static void bindContactDesc(TextView textView, @NonNull final Contact contact, @Nullable final String textToHighlight) {
        // The IBAN is shown only when the contact has a non-empty name; otherwise the view is
        // cleared even if accounts exist.
        if (contact.getName() != null && contact.getName().length() > 0) {
            final String formattedStr = formattedAccountNumber(contact);
            final String textToDisplay = textToHighlight != null ? highlightText(formattedStr, textToHighlight) : formattedStr;

            textView.setText(Html.fromHtml(textToDisplay, 0));
        } else {
            textView.setText("");
        }
    }

    public static void bindNameInitials(TextView textView, String name) {
        if (name != null && name.length() > 0) {
            String initials = "";
            // Takes the first character plus the character after the first space, but only if one
            // follows it: "Ann Lee" gives "AL", while "Ann " gives "A".
            if (name.contains(" ") && name.indexOf(' ') < name.length() - 1) {
                initials += name.substring(0, 1) + name.substring(name.indexOf(' ') + 1, name.indexOf(' ') + 2);
            } else {
                initials += name.substring(0, 1);
            }
            textView.setText(Html.fromHtml(initials, 0));
        } else {
            textView.setText("");
        }
    }


    private static String formattedAccountNumber(@NonNull final Contact contact){

        // Only the first account is used; get(0) throws if the contact has no accounts.
        return AccountNumberFormatterUtil.formatIBAN(contact.getAccounts().get(0).getIBAN());
    }

    private static String highlightText(@NonNull final String text, @NonNull final String textToHighlight) {
        final String result;

        // The match is case-insensitive and is searched in the formatted text, so the query must
        // match the formatting's spacing.
        int indexOf = text.toLowerCase().indexOf(textToHighlight.toLowerCase());
        if (indexOf > -1) {
            String endTag = "</b>";
            String startTag = "<b>";
            // The end tag's offset adds startTag's length because the start tag is already in the
            // builder: text "NL12AB" with "ab" matches at 4, so "<b>" goes at 4 and "</b>" at
            // 4+2+3=9, giving "NL12<b>AB</b>". Only the first match is wrapped.
            result = new StringBuilder(text).insert(indexOf, startTag).insert(indexOf + textToHighlight.length() + startTag.length(), endTag).toString();
        } else {
            result = text;
        }

        return result;
    }
}
