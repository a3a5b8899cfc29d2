/*
 * A labelled card that opens a single-choice AlertDialog of string items when tapped and shows the
 * confirmed item in its selector text. setItems supplies the choices and an optional starting
 * index. setItemsToShow can supply parallel display strings, which the label uses in place of the
 * item text. A tap on a dialog row only records a pending index. OK commits it, updates the label
 * and notifies the OnChangeListener, while Cancel or any dismissal discards it.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.galdalor.model.R;
import com.galdalor.model.view.util.StyledAttributesHelper;

import java.util.List;

public class Chooser extends CardView implements View.OnClickListener {

    /**
     * The dialog's title. It defaults to an empty string, so the span over its length in
     * showAlertDialog never meets null.
     */
    private String titleAlertTile;
    private CharSequence[] list;
    /**
     * When set, it must be at least as long as list, because indices picked from list are used to
     * read it.
     */
    private CharSequence[] listToShow;
    private List<String> listItems;
    private AlertDialog alertDialog;
    private View root;
    private View selectorViewDivider;
    private TextView titleLabel;
    private TextView tvSelector;
    private OnChangeListener listener;

    /**
     * -1 means nothing is selected. It is handed to the dialog as the checked item, where -1
     * checks no row.
     */
    private int selectedIndex = -1;
    /**
     * Holds the row tapped in the open dialog until OK commits it or a dismissal resets it.
     */
    private int selectedIndexTemp = -1;
    private String selectedValue;

    public Chooser(@NonNull Context context) {
        this(context, null);
    }

    public Chooser(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because initValues calls setters that use the views it looks up.
        init(context);
        initValues(context, attrs);
    }

    private void init(Context context) {
        // Inflating with this card as the root attaches the layout and returns the card itself, so
        // the card's own elevation is zeroed.
        View view = View.inflate(context, R.layout.chooser_view, this);
        view.setElevation(0);
        root = view.findViewById(R.id.container);
        selectorViewDivider = view.findViewById(R.id.selectorViewDivider);
        titleLabel = view.findViewById(R.id.titleLabel);
        tvSelector = view.findViewById(R.id.tvSelector);
        root.setOnClickListener(this);
    }

    private void initValues(Context context, @Nullable AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.Chooser, 0, 0);
        // Indices 0, 2 and 3 (strings) and 1 (boolean) are raw positions within the Chooser
        // styleable, each with a default.
        titleAlertTile = StyledAttributesHelper.getStyleableAttributeString(getContext(), typedArray, 0, "");
        String hint = StyledAttributesHelper.getStyleableAttributeString(getContext(), typedArray, 2, "");
        String title = StyledAttributesHelper.getStyleableAttributeString(getContext(), typedArray, 3, "");
        boolean showDivider = typedArray.getBoolean(1, true);
        typedArray.recycle();

        setTitle(title);
        setHintTitle(hint);
        showDivider(showDivider);
    }

    /**
     * The choices are rebuilt from the items. An index outside the list, including -1, keeps the
     * old selection and label, and no listener is called. For example, items ["A","B"] with index
     * 1 show "B", or listToShow[1] if display strings were set. An empty value leaves the label as
     * it was.
     */
    public void setItems(List<String> items, int selectedIndex) {
        listItems = items;
        list = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            list[i] = items.get(i);
        }
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            this.selectedIndex = selectedIndex;
            CharSequence currentItem = listToShow == null ? list[selectedIndex] : listToShow[selectedIndex];
            selectedValue = currentItem.toString();
            if (!TextUtils.isEmpty(selectedValue)) {
                tvSelector.setText(selectedValue);
            }
        }
    }

    public void setItems(List<String> items) {
        setItems(items, -1);
    }

    public void removeOnClickListener() {
        root.setOnClickListener(null);
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Only the selector's text colour changes; super is not called, so the view's focusability
        // stays as it was.
        if (focusable)
            tvSelector.setTextColor(ContextCompat.getColor(getContext(), R.color.violetDark1));
        else
            tvSelector.setTextColor(ContextCompat.getColor(getContext(), R.color.paymentGrey));
    }

    public void setHintTitle(String hint) {
        tvSelector.setHint(hint);
    }

    /**
     * setItems and the OK handler read these strings when a selection is made, so set them before
     * setItems for the starting label to use them.
     */
    public void setItemsToShow(List<String> listToShowParam) {
        listToShow = new CharSequence[listToShowParam.size()];
        for (int i = 0; i < listToShowParam.size(); i++) {
            listToShow[i] = listToShowParam.get(i);
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Taps with no items, or while a dialog is already showing, do nothing, so repeated taps
        // never stack dialogs.
        if (listItems == null)
            return;
        if (listItems.isEmpty())
            return;
        if (alertDialog == null || !alertDialog.isShowing()) {
            showAlertDialog();
        }
    }

    public void showAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.RadioDialogTheme);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.almost_black3));
        SpannableStringBuilder text = new SpannableStringBuilder(titleAlertTile);
        text.setSpan(foregroundColorSpan, 0, titleAlertTile.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        alertDialogBuilder.setTitle(text);
        // The rows show list entries, not listToShow, and the dialog opens with selectedIndex
        // checked.
        alertDialogBuilder.setSingleChoiceItems(list, selectedIndex, (dialog, which) -> onSingleChoiceSelected(dialog, which))
                .setPositiveButton(getContext().getString(R.string.shared_alert_button_ok), (dialog, which) -> onPositiveButtonClicked(dialog, which))
                .setNegativeButton(R.string.shared_alert_button_cancel, (dialog, which) -> onNegativeButtonClicked(dialog, which))
                .setOnDismissListener(dialog -> onAlertDialogDismissed(dialog));


        alertDialog = alertDialogBuilder.create();

        // buttons only exist once the dialog has been shown
        if (!listItems.isEmpty()) {
            alertDialog.show();

            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.violetDark1));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.violetDark1));
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(getContext(), R.color.violetDark1));
        }
    }

    public void showDivider(boolean showDivider) {
        selectorViewDivider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    private void onSingleChoiceSelected(@SuppressWarnings("unused") DialogInterface dialog, int id) {
        // Nothing is committed here; the choice waits for OK.
        selectedIndexTemp = id;
    }

    /**
     * With no pending pick, OK just closes and keeps the old selection. Example: with index 0
     * selected, tapping row 2 and then OK sets selectedIndex to 2, sets the label to listToShow[2]
     * or list[2], and calls onChange with 2 and that value.
     */
    private void onPositiveButtonClicked(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int id) {
        if (selectedIndexTemp >= 0) {
            CharSequence currentItem = listToShow == null ? list[selectedIndexTemp] : listToShow[selectedIndexTemp];
            selectedValue = currentItem.toString();
            selectedIndex = selectedIndexTemp;
            if (!TextUtils.isEmpty(selectedValue)) {
                tvSelector.setText(selectedValue);
            }
            if (listener != null) {
                listener.onChange(selectedIndex, selectedValue);
            }
        }
        // Dismissing fires onAlertDialogDismissed, which resets the pending index. Clearing the
        // field makes the next tap build a fresh dialog.
        alertDialog.dismiss();
        alertDialog = null;
    }

    private void onNegativeButtonClicked(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int id) {
        alertDialog.dismiss();
        alertDialog = null;
    }

    /**
     * This runs on every dismissal (OK, Cancel, back or outside tap), so a pending pick never
     * carries into the next dialog.
     */
    private void onAlertDialogDismissed(@SuppressWarnings("unused") DialogInterface dialog) {
        selectedIndexTemp = -1;
    }

    public interface OnChangeListener {
        void onChange(int index, String value);
    }
}
