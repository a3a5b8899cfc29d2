/*
 * Binds one contact into a list row: its name, its initials, the first account's formatted IBAN,
 * and either a profile image or a default image. Name and account text are built as HTML so a
 * search term can be shown in bold. A tap on the row reports the contact to the listener. A tap on
 * the overflow view opens a pay, edit and delete popup whose choices pass through
 * ContactMenuItemClickListener. bind must run before any click, since clicks use the contact and
 * listener it stores.
 */
package com.galdalor.model.view.widget.contacts.list.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.contacts.dto.AccountInfo;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.view.util.ImageViewUtil;
import com.galdalor.model.view.util.StringUtil;

public final class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "ContactViewHolder";
    private static final String HTML_BOLD_START = "<b>";
    private static final String HTML_BOLD_END = "</b>";

    private final ImageView overflow;
    private final TextView nameInitials;
    private final TextView textContactName;
    private final TextView textContactAccount;
    private final ImageView imageContact;
    private final ImageView defaultImageContact;
    private final View separator;
    /**
     * Set on each bind and read by onClick, so it follows whichever contact the recycled row
     * currently shows.
     */
    private Contact contact;

    /**
     * When null, row taps and menu choices do nothing. ContactMenuItemClickListener reads this
     * field directly.
     */
    @Nullable
    ContactListAdapter.OnItemSelectListener onItemSelectListener;

    /**
     * These flags change only in the three-argument constructor and stay fixed for the holder's
     * life.
     */
    private Boolean showThreeDots = true;
    private boolean showProfilePicture = true;

    /**
     * Always 0, so every bind resets the separator's start margin to zero.
     */
    private final int separatorMarginStart16dp;

    public ContactViewHolder(View itemView) {
        super(itemView);
        separatorMarginStart16dp = 0;

        overflow = (ImageView) itemView.findViewById(R.id.overflow);
        nameInitials = (TextView) itemView.findViewById(R.id.nameInitials);
        textContactName = itemView.findViewById(R.id.title);
        textContactAccount = itemView.findViewById(R.id.textCellDescription);
        imageContact = (ImageView) itemView.findViewById(R.id.image);
        defaultImageContact = (ImageView) itemView.findViewById(R.id.defaultImage);
        separator = itemView.findViewById(R.id.separator);
        itemView.setOnClickListener(this);
        // One listener serves both views, and onClick tells them apart by view id.
        overflow.setOnClickListener(this);
    }

    public ContactViewHolder(View itemView, boolean threeDotsMenuEnabled, boolean profilePictureEnabled) {
        this(itemView);
        this.showThreeDots = threeDotsMenuEnabled;
        this.showProfilePicture = profilePictureEnabled;
    }

    public void bind(ContactAdapterItem contactAdapterItem, @Nullable ContactListAdapter.OnItemSelectListener onItemSelectListener) {
        bind(contactAdapterItem, onItemSelectListener, null);
    }

    public void bind(ContactAdapterItem contactAdapterItem, @Nullable ContactListAdapter.OnItemSelectListener onItemSelectListener, @Nullable String textToHighlight) {
        contact = contactAdapterItem.getContact();

        bindName(contact, textToHighlight);
        // With an empty name the initials view is cleared.
        bindImageLetter(contact);

        bindAccount(contact, textToHighlight);
        bindProfilePicture(contact);

        // Visibility is set on every bind, so a recycled row does not keep the previous row's
        // state.
        if (overflow != null)
            overflow.setVisibility(showThreeDots ? View.VISIBLE : View.GONE);
        this.onItemSelectListener = onItemSelectListener;

        // The cast requires the separator's parent to be a LinearLayout. The margin is changed on
        // the existing params object.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) separator.getLayoutParams();
        layoutParams.setMarginStart(separatorMarginStart16dp);
    }

    private void bindAccount(@NonNull Contact contact, @Nullable String textToHighlight) {
        // The account line is filled only when the contact has a name. A nameless contact shows an
        // empty account line even if it has accounts.
        if (contact.getName() != null && contact.getName().length() > 0) {
            String accountNumberFormatted = formattedAccountNumber(contact);
            if (textToHighlight != null) {
                // The bold tags are inserted into the formatted account text, and Html.fromHtml
                // then renders them.
                accountNumberFormatted = highlightText(accountNumberFormatted, textToHighlight);
            }
            textContactAccount.setText(Html.fromHtml(accountNumberFormatted));
        } else {
            textContactAccount.setText("");
        }
    }

    private void bindImageLetter(Contact contact) {
        if (!TextUtils.isEmpty(contact.getName())) {
            String nameLetter = StringUtil.extractFirstLatter(contact.getName());
            nameInitials.setText(nameLetter);
        } else {
            nameInitials.setText("");
        }
    }

    private void bindName(@NonNull Contact contact, @Nullable String textToHighlight) {
        if (contact.getName() != null && contact.getName().length() > 0) {
            // The name is HTML-encoded before the bold tags go in, so characters such as < or &
            // show literally; for example, "A&B" becomes "A&amp;B". The search term is encoded the
            // same way so it can match inside the encoded name.
            String contactName = TextUtils.htmlEncode(contact.getName());
            if (textToHighlight != null) {
                contactName = highlightText(contactName, TextUtils.htmlEncode(textToHighlight));
            }
            textContactName.setText(Html.fromHtml(contactName));
        } else {
            textContactName.setText("");
        }
    }

    private void bindProfilePicture(@NonNull Contact contact) {
        if (showProfilePicture) {
            // setImageViewByAdditions reports whether it set an image from the "imageUri" entry of
            // the contact's additions. If it did not, the default image shows instead. INVISIBLE
            // keeps each view's space so the row layout does not shift.
            boolean profilePictureIsSet = ImageViewUtil.setImageViewByAdditions(contact.getAdditions(), "imageUri", imageContact);
            defaultImageContact.setVisibility(profilePictureIsSet ? View.INVISIBLE : View.VISIBLE);
            imageContact.setVisibility(profilePictureIsSet ? View.VISIBLE : View.INVISIBLE);
        } else {
            // GONE takes both image views out of the layout when pictures are disabled.
            defaultImageContact.setVisibility(View.GONE);
            imageContact.setVisibility(View.GONE);
        }
    }

    private String formattedAccountNumber(@NonNull Contact contact) {
        // Only the first account is shown. A contact with no accounts gives an empty string.
        if (!contact.getAccounts().isEmpty()) {
            AccountInfo accountInformation = contact.getAccounts().get(0);
            return AccountNumberFormatterUtil.formatIBAN(accountInformation.getIBAN());
        }
        return "";
    }

    // Wraps the first case-insensitive match of textToHighlight in bold HTML tags.
    private String highlightText(@NonNull String text, @NonNull String textToHighlight) {
        // Example: for text "John Smith" and term "smi", startIndex is 5 and endIndex is 8.
        // Inserting "<b>" at 5 moves the end to 11, which gives "John <b>Smi</b>th".
        int startIndex = text.toLowerCase().indexOf(textToHighlight.toLowerCase());
        if (startIndex > -1) {
            int endIndex = startIndex + textToHighlight.length();
            return new StringBuilder(text).insert(startIndex, HTML_BOLD_START).insert(endIndex + HTML_BOLD_START.length(), HTML_BOLD_END).toString();
        }
        return text;
    }

    private void showPopupMenu(View view, Contact contact) {
        // The popup is anchored to the tapped overflow view.
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        Menu menu = popup.getMenu();
        inflater.inflate(R.menu.contact_menu, menu);

        try {
            // Titles are set by position, so the menu resource must hold pay, edit and delete in
            // that order. With fewer than three items getItem throws, the catch logs the error,
            // and the popup is not shown.
            menu.getItem(0).setTitle(view.getContext().getString(R.string.contact_menu_pay));
            menu.getItem(1).setTitle(view.getContext().getString(R.string.contact_menu_edit));
            menu.getItem(2).setTitle(view.getContext().getString(R.string.contact_menu_delete));

            popup.setOnMenuItemClickListener(new ContactMenuItemClickListener(this, contact));
            popup.show();
        } catch (Exception e) {
            // The failure is reported as non-fatal and logged, so the list keeps running.
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception on showing menu popup on the Contact list item.");
            BBLogger.error(TAG, e);
        }
    }

    @Override
    public void onClick(View view) {
        // The overflow menu opens even when no listener is set; its choices then do nothing.
        if (view.getId() == R.id.overflow) {
            showPopupMenu(view, contact);
        } else if (onItemSelectListener != null) {
            onItemSelectListener.onContactSelected(contact);
        }
    }
}
