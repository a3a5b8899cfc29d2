/*
 * Layout showing an icon and a message; tapping anywhere on it opens a dialog with a title and the
 * same message. Both texts come from XML attributes, and the click handling lives in
 * MessageWithDialogPopupView$OnMessageClickListener.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galdalor.model.R;

public class MessageWithDialogPopupView extends LinearLayout {

    /**
     * Package-private so the click listener can read the message text and title.
     */
    TextView messageText;
    String titleText;
    private ImageView imageIcon;

    public MessageWithDialogPopupView(Context context) {
        this(context, null);
    }

    public MessageWithDialogPopupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.view_info_message, this);
        messageText = view.findViewById(R.id.message_text);
        imageIcon = view.findViewById(R.id.imageIcon);

        // Index 0 is the message and index 1 the dialog title; getString returns null for an
        // attribute that is not set.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MessageWithDialogPopupView, 0, 0);
        messageText.setText(a.getString(0));
        titleText = a.getString(1);
        a.recycle();

        // Attached to the whole layout, not just the text, so any tap on the view opens the
        // dialog.
        setOnClickListener(new MessageWithDialogPopupView$OnMessageClickListener(this, 0));
    }

    /**
     * Tints only the icon; the message text keeps its colour.
     */
    public void color(int color) {
        imageIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
