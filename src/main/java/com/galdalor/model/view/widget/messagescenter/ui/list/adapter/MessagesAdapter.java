/*
 * Shows message rows in a RecyclerView from lists handed to submitList, diffed by MessageDiffUtil
 * so that only rows that moved or changed are redrawn. Each view holder fills in the title,
 * subject, body and timestamp, styles the row as read or unread, and shows the star for important
 * messages. A click on a row's card goes through its holder to the listener given at construction,
 * carrying that row's conversation info.
 */
package com.galdalor.model.view.widget.messagescenter.ui.list.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.messagescenter.ui.list.adapter.entities.MessageAdapterItem;

public final class MessagesAdapter extends ListAdapter<MessageAdapterItem, MessagesAdapter.MessageViewHolder> {

    /**
     * Receives the conversation info of a clicked row; every holder shares it because the holders
     * are inner instances of this adapter.
     */
    private final WidgetListItemClickListener listener;

    public MessagesAdapter(@NonNull final WidgetListItemClickListener listener) {
        // Item comparisons are handed to MessageDiffUtil; the adapter needs this callback to work
        // out the changes between one submitted list and the next.
        super(new MessageDiffUtil());
        this.listener = listener;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so that the layout's params resolve against it.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_message_item, parent, false);

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    /**
     * Inner rather than static, so it can reach the adapter's listener and getItem when it handles
     * a click.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView messageViewTitle;

        final TextView messageViewSubject;

        final TextView messageViewBody;

        final TextView messageViewTimestamp;

        final CardView messageViewCard;

        final ImageView importantIconView;

        public MessageViewHolder(@NonNull final View itemView) {
            super(itemView);
            messageViewTitle = itemView.findViewById(R.id.messageTitle);
            messageViewSubject = itemView.findViewById(R.id.messageSubject);
            messageViewBody = itemView.findViewById(R.id.messageBody);
            messageViewTimestamp = itemView.findViewById(R.id.messageTimestamp);
            messageViewCard = itemView.findViewById(R.id.messageCard);
            importantIconView = itemView.findViewById(R.id.importantMessageView);
        }

        /**
         * The important state can be true or false. If it is true the starred icon is displayed.
         * If it is false it will not be displayed.
         *
         * @param isImportant: the important state
         */
        private void setImportantState(final boolean isImportant) {
            if (isImportant) {
                importantIconView.setVisibility(View.VISIBLE);
            } else {
                // GONE, rather than INVISIBLE, also removes the icon's space from the layout.
                importantIconView.setVisibility(View.GONE);
            }
        }

        /**
         * The read state can be read or unread. In order, update the UI accordingly, the parameter passed
         * must contain the state of the message.
         *
         * @param isRead: the state of the message
         */
        private void setReadState(final boolean isRead) {
            // Both branches set the title and subject typefaces and the subject color, so a
            // recycled holder never keeps the bold style of an unread row it showed earlier.
            if (isRead) {
                messageViewTitle.setTypeface(Typeface.DEFAULT);
                messageViewSubject.setTypeface(Typeface.DEFAULT);
                messageViewSubject.setTextColor(
                        ContextCompat.getColor(messageViewSubject.getContext(),
                                R.color.almost_black3));
            } else {
                messageViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
                messageViewSubject.setTypeface(Typeface.DEFAULT_BOLD);
                messageViewSubject.setTextColor(
                        ContextCompat.getColor(messageViewSubject.getContext(),
                                R.color.blue));
            }
        }

        /**
         * Sets every part of the row on each call because holders are reused; any value left out
         * here would still show data from an earlier message.
         */
        public void bind(final MessageAdapterItem messageAdapterItem) {
            messageViewTitle.setText(messageAdapterItem.getTitle());
            messageViewSubject.setText(messageAdapterItem.getSubject());
            messageViewBody.setText(messageAdapterItem.getBody());
            messageViewTimestamp.setText(messageAdapterItem.getTimestamp());
            // Registering the holder, rather than capturing the item, makes a click look up its
            // item by position at the moment of the click.
            messageViewCard.setOnClickListener(this);
            setReadState(messageAdapterItem.getRead());
            setImportantState(messageAdapterItem.getImportant());
        }

        @Override
        public void onClick(final View v) {
            if (listener != null) {
                // The adapter position indexes the current list, which can differ from the layout
                // position while a diff is being applied; it is NO_POSITION for a removed row.
                final int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClicked(getItem(position).getConversationInfo());
                }
            }
        }
    }
}
