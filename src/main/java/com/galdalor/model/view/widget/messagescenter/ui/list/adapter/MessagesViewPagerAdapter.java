/*
 * Supplies the two message list pages of a tabbed view pager: page 0 is titled inbox and page 1 is
 * titled sent. Each page is a list fragment whose position also serves as its mailbox type. Every
 * page fragment gets the same click listener, whether getItem builds it new or the pager restores
 * it.
 */
package com.galdalor.model.view.widget.messagescenter.ui.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.messagescenter.ui.list.fragment.MessagesListFragment;

public final class MessagesViewPagerAdapter extends FragmentStatePagerAdapter {

    private final WidgetListItemClickListener listener;

    private final Context context;

    public MessagesViewPagerAdapter(@NonNull final FragmentManager fragmentManager,
                                    @NonNull final WidgetListItemClickListener listener,
                                    @NonNull final Context context) {
        // With this behavior only the page on screen moves to the resumed state, while the other
        // pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        final MessagesListFragment messagesListFragment = MessagesListFragment.newInstance(position);
        messagesListFragment.setListener(listener);
        return messagesListFragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final MessagesListFragment messagesListFragment = (MessagesListFragment) super.instantiateItem(container, position);
        // A fragment restored from saved state does not come through getItem, so it gets the listener here.
        messagesListFragment.setListener(listener);
        return messagesListFragment;
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
        // keeping the existing fragments.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(final int position) {
        // Any position other than 0 gets the sent title.
        if (0 == position) {
            return context.getString(R.string.messages_tab_inbox_text);
        }
        return context.getString(R.string.messages_tab_sent_text);
    }
}
