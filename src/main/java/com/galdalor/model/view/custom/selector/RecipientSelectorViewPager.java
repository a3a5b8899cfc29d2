package com.galdalor.model.view.custom.selector;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.model.R;

import java.util.List;

/**
 * Pager showing one card per recipient, with a dot indicator and a callback that reports the
 * visible recipient.
 */
public class RecipientSelectorViewPager extends ViewPager {

    /**
     * Id of the recipient that should be rendered as first one
     */
    @Nullable
    private String recipientIdToSelect;

    /**
     * Adapter used by the ViewPager for rendering views of the recipients
     */
    @Nullable
    private RecipientSelectorAdapter recipientSelectorAdapter;

    /**
     * Listener that forwards page changes to the page indicator and the recipient listener
     */
    @NonNull
    private final OnPageChangeProxyListener onPageChangeProxyListener = new OnPageChangeProxyListener();

    /**
     * Listener used for emitting OnRecipientSelected events to parent view/fragment
     */
    @Nullable
    private OnRecipientSelectedListener onRecipientSelectedListener;

    /**
     * View that used as custom 'dot' pager indicator
     */
    @Nullable
    private SelectorPageIndicator pageIndicator;

    public RecipientSelectorViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecipientSelectorViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Together with the horizontal padding, this lets neighbouring cards show inside the
        // padding area.
        setClipToPadding(false);

        final int paddingLeft = getContext().getResources().getDimensionPixelSize(R.dimen.selector_widget_view_padding_left);
        // Both paddings read the same dimension, so the left and right insets are equal.
        final int paddingRight = getContext().getResources().getDimensionPixelSize(R.dimen.selector_widget_view_padding_left);
        final int pageMargin = getContext().getResources().getDimensionPixelSize(R.dimen.selector_widget_view_page_margin);

        setPadding(paddingLeft, 0, paddingRight, 0);
        setPageMargin(pageMargin);
        // Registered once at construction, so it keeps working when setRecipients replaces the
        // adapter.
        addOnPageChangeListener(onPageChangeProxyListener);
    }

    private int getRecipientsSize() {
        return recipientSelectorAdapter == null ? 0 : recipientSelectorAdapter.getCount();
    }

    /**
     * Methods for activating view at {@code position} to ViewPager and PageIndicator
     *
     * @param position position of the page which should be made active
     */
    private void selectPage(int position) {
        // Jumps straight to the page without a scroll animation.
        setCurrentItem(position, false);
        if (pageIndicator != null) {
            pageIndicator.activatePage(position);
        }
    }

    /**
     * Current recipient should be emitted to parent views/fragments
     */
    @SuppressWarnings("unused")
    public void requestSelectedProduct() {
        // Does nothing until both a listener and recipients have been set.
        if (onRecipientSelectedListener != null && recipientSelectorAdapter != null) {
            final RecipientModel selectedRecipient = getRecipientsSize() > 0 ? recipientSelectorAdapter.getRecipient(getCurrentItem()) : null;
            onRecipientSelectedListener.onRecipientSelected(selectedRecipient);
        }
    }

    /**
     * Select recipient in ViewPager based on it's ProductId
     *
     * @param productIdToSelect id of the product that should be displayed
     */
    @SuppressWarnings("unused")
    public void selectRecipient(String productIdToSelect) {
        // Before recipients exist, the id is stored and applied once by setRecipients.
        if (recipientSelectorAdapter != null) {
            selectPage(recipientSelectorAdapter.getRecipientPositionById(productIdToSelect));
            requestSelectedProduct();
        } else {
            this.recipientIdToSelect = productIdToSelect;
        }
    }

    /**
     * Set callback for retrieving current recipient object
     *
     * @param onRecipientSelectedListener callback for receiving current recipient from ViewPager
     */
    @SuppressWarnings("unused")
    public void setOnRecipientSelectedListener(@NonNull final OnRecipientSelectedListener onRecipientSelectedListener) {
        this.onRecipientSelectedListener = onRecipientSelectedListener;
    }

    /**
     * Set and activate a custom dot widget as PageIndicator to ViewPager
     *
     * @param pageIndicator customized indicator view
     */
    public void setPageIndicator(final SelectorPageIndicator pageIndicator) {
        this.pageIndicator = pageIndicator;

        // If recipients already exist, the indicator is sized now. Otherwise setRecipients sizes
        // it later.
        if (recipientSelectorAdapter != null && pageIndicator != null) {
            pageIndicator.initializeWithPagesCount(getRecipientsSize());
            pageIndicator.activatePage(getCurrentItem());
        }
    }

    /**
     * Main method for configuring Recipient selector ViewPager
     *
     * @param recipients      available recipients that will be displayed
     * @param fragmentManager fragmentManager for handling fragment states
     */
    public void setRecipients(final List<RecipientModel> recipients, @Nullable FragmentManager fragmentManager) {
        // Without a fragment manager the call is ignored and the recipients are not kept.
        if (fragmentManager == null) {
            return;
        }

        // Each call builds a new adapter for the given list.
        recipientSelectorAdapter = new RecipientSelectorAdapter(fragmentManager);
        setAdapter(recipientSelectorAdapter);
        recipientSelectorAdapter.setRecipients(recipients);

        if (pageIndicator != null) {
            pageIndicator.initializeWithPagesCount(getRecipientsSize());
        }

        // The pending id is applied once and then cleared, so later setRecipients calls do not
        // reuse it.
        if (recipientIdToSelect != null) {
            selectPage(recipientSelectorAdapter.getRecipientPositionById(recipientIdToSelect));
            recipientIdToSelect = null;
        }

        // Reports the initially shown recipient, which otherwise goes unreported when no page
        // change happens.
        requestSelectedProduct();
    }

    public interface OnRecipientSelectedListener {
        /**
         * Method called when new Recipient PagerView was selected and rendered in the RecipientSelector ViewPager
         *
         * @param recipient recipient which is currently active and displayed
         */
        void onRecipientSelected(@Nullable RecipientModel recipient);
    }

    /**
     * Forwards each page selection to the indicator and to the recipient listener.
     */
    public final class OnPageChangeProxyListener implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Called when new layout (passed by adapter into a viewPager) has become visible to the end user in a ViewPager
         * Used for emitting CurrentRecipient value to the recipient listener
         *
         * @param position - index of a new visible view
         */
        @Override
        public void onPageSelected(int position) {
            if (pageIndicator != null) {
                pageIndicator.activatePage(position);
            }
            if (onRecipientSelectedListener != null) {
                // The adapter is set here because pages are only selected after setRecipients has
                // installed one.
                onRecipientSelectedListener.onRecipientSelected(recipientSelectorAdapter.getRecipient(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
