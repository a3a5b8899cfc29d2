/*
 * Builds a dismissible summary card whose content comes from abstract subclass callbacks: a title
 * with an icon, a list of header and value rows, optional extra content and a bottom button.
 * onCreate inflates the layout into the parent, binds the child views, wires the close and bottom
 * buttons, adds any extra content, then calls requestViewUpdate. requestViewUpdate re-reads the
 * callbacks and redraws the card, so it relies on the views bound in onCreate and is called again
 * whenever the data behind those callbacks changes.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.widget.DismissibleWidgetView;

public abstract class DismissibleSummaryView<T extends NativeContract> extends DismissibleWidgetView<T> {

    private ImageView titleIconImageView;

    private TextView titleTextView;

    private ImageView buttonClose;

    private LinearLayout dataCellsContainer;

    private LinearLayout extraContentContainer;

    private CustomButton bottomButton;

    public DismissibleSummaryView(final Context context) {
        super(context);
    }

    /**
     * Hook for subclasses: a non-null view returned here is added once, during onCreate, below the
     * data cells. The default adds nothing.
     */
    @Nullable
    public View inflateViewBelowDataCells(final ViewGroup parent){
        return null;
    }

    /**
     * By default this is true only if onCreate added extra content.
     */
    public boolean isViewBelowDataCellsVisible(){
        return extraContentContainer.getChildCount() != 0;
    }

    @CallSuper
    @Override
    public void onCreate(final ViewGroup parent) {
        super.onCreate(parent);
        final View rootView = View.inflate(getContext(), R.layout.dismissible_summary_view, parent);

        titleIconImageView = rootView.findViewById(R.id.titleIconImageView);
        titleTextView = rootView.findViewById(R.id.titleTextView);
        buttonClose = rootView.findViewById(R.id.buttonClose);
        dataCellsContainer = rootView.findViewById(R.id.dataCellsContainer);
        extraContentContainer = rootView.findViewById(R.id.extraContentContainer);
        bottomButton = rootView.findViewById(R.id.bottomButton);

        bottomButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                DismissibleSummaryView.this.onBottomButtonClick();
            }
        });

        buttonClose.setOnClickListener(this::onCloseClick);
        final View extraContent = inflateViewBelowDataCells(parent);
        if (extraContent != null){
            extraContentContainer.addView(extraContent);
        }
        // The first fill runs after the extra content is added, so the extra container's
        // visibility reflects it.
        requestViewUpdate();
    }

    private void onCloseClick(final View view) {
        dismiss();
    }

    public abstract boolean isDismissAllowed();

    @Nullable
    public abstract String getTitle();

    public abstract boolean isProgressIndicatorVisible();

    public abstract int getItemsCount();

    public abstract boolean isBottomButtonEnabled();

    public boolean isBottomButtonVisible(){
        return true;
    }

    @StringRes
    public abstract int getTitleForItemAt(final int position);

    @Nullable
    public abstract String getBottomButtonText();

    public abstract void onBottomButtonClick();

    @Nullable
    public abstract String getValueForItemAt(final int position);

    public void requestViewUpdate(){
        setDismissible(isDismissAllowed());
        initTitleIcon(titleIconImageView);
        titleTextView.setText(getTitle());
        // INVISIBLE rather than GONE keeps the space the close button takes in the layout.
        buttonClose.setVisibility(isDismissAllowed() ? View.VISIBLE : View.INVISIBLE);
        // The progress indicator takes precedence: while it shows, the button is LOADING whatever
        // isBottomButtonEnabled returns.
        if (isProgressIndicatorVisible()){
            bottomButton.setState(ButtonState.LOADING);
        } else {
            bottomButton.setState(isBottomButtonEnabled() ? ButtonState.ENABLED : ButtonState.DISABLED);
        }
        // The text goes to the slot that matches the enabled flag, and this still holds in the
        // loading case.
        if (isBottomButtonEnabled()){
            bottomButton.setEnabledText(getBottomButtonText());
        } else {
            bottomButton.setDisabledText(getBottomButtonText());
        }

        bottomButton.setVisibility(isBottomButtonVisible() ? View.VISIBLE : View.GONE);

        // Rows are rebuilt from scratch on each update, so repeated calls do not pile up cells.
        dataCellsContainer.removeAllViews();

        for (int i = 0; i < getItemsCount(); i++) {
            final DataCell dataCell = new DataCell(getContext());
            // Turning hiding off means a null or empty value still shows its row instead of
            // collapsing it.
            dataCell.setHideValueTextWhenEmpty(false);
            dataCell.setHeaderText(getContext().getString(getTitleForItemAt(i)));
            dataCell.setValueText(getValueForItemAt(i));
            dataCellsContainer.addView(dataCell);
            // Every row but the last gets a bottom border. With three items, rows 0 and 1 get one,
            // and row 2 keeps the invisible border that a DataCell built without attributes starts
            // with.
            if (i < getItemsCount() - 1){
                dataCell.showBottomBorder(true);
            }
        }

        extraContentContainer.setVisibility(isViewBelowDataCellsVisible() ? View.VISIBLE : View.GONE);
    }

    public abstract void initTitleIcon(ImageView imageView);
}
