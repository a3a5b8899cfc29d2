/*
 * Builds the help screen from a layout holding a card list, an FAQ list, a title, a progress
 * container and an optional bottom button, and relays user actions to the HelpListContract passed
 * to init. init must run first: it stores the contract, inflates the layout and wires both
 * adapters, then shows the loader and asks the contract to load cards and FAQs. The contract
 * answers through setCardItems, setFAQItems and hideLoader. Card clicks go back to the contract,
 * which may open one of the two option dialogs here, while the bottom button opens a web page
 * directly.
 */
package com.galdalor.model.view.widget.help.helplist.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.PhoneUtils;
import com.galdalor.model.view.widget.help.helplist.core.contract.HelpListContract;
import com.galdalor.model.view.widget.help.helplist.core.contract.HelpListView;
import com.galdalor.model.view.widget.help.helplist.views.adapter.CardAdapter;
import com.galdalor.model.view.widget.help.helplist.views.adapter.FAQListAdapter;
import com.galdalor.model.view.widget.help.helplist.views.model.CardItemModel;
import com.galdalor.model.view.widget.help.helplist.views.model.FAQItemModel;

import java.util.ArrayList;
import java.util.List;

public class DefaultHelpListWidgetView extends View implements HelpListView<HelpListContract>,
    FAQListAdapter.OnFAQItemClickListener, CardAdapter.OnCardItemClickListener {

    /**
     * Set once in init; every click handler and initializeViews dereference it, so none of them
     * may run before init.
     */
    private HelpListContract contract;

    private RecyclerView containerRvCard;
    private RecyclerView containerRvFAQ;
    private View containerProgress;
    /**
     * Optional in the layout: it is only wired when found, unlike the other views, which are used
     * without null checks.
     */
    Button btnBottomButton;

    private CardAdapter cardAdapter;
    private FAQListAdapter faqListAdapter;

    private TextView tvFaqTitle;

    public DefaultHelpListWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(HelpListContract contract, ViewGroup container) {
        this.contract = contract;
        View v = inflate(getContext(), R.layout.default_help_list_layout, container);
        initializeViews(v);
    }

    @Override
    public void onClickListener(FAQItemModel model) {
        this.contract.onFAQItemClick(model);
    }

    /**
     * Order matters here: views are looked up before showLoader touches them, and both adapters
     * exist before the load calls, since the contract may answer at once through setCardItems or
     * setFAQItems, which call setData on them.
     */
    private void initializeViews(View view) {
        this.btnBottomButton = view.findViewById(R.id.btnBottomButton);
        if (btnBottomButton != null) {
            btnBottomButton.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (v.getId() == btnBottomButton.getId()) {
                        onButtonItemClick();
                    }
                }
            });

        }
        this.tvFaqTitle = view.findViewById(R.id.tvFaqTitle);
        this.containerRvCard = view.findViewById(R.id.containerRvCard);
        this.containerRvFAQ = view.findViewById(R.id.containerRvFAQ);
        this.containerProgress = view.findViewById(R.id.containerProgress);

        this.containerRvCard.setLayoutManager(new LinearLayoutManager(getContext()));
        this.containerRvFAQ.setLayoutManager(new LinearLayoutManager(getContext()));

        this.cardAdapter = new CardAdapter(new ArrayList<>());
        this.cardAdapter.setCardItemClickListener(this);
        this.faqListAdapter = new FAQListAdapter(new ArrayList<>());
        this.faqListAdapter.setFAQItemClickListener(this);

        // Hides both lists and the FAQ title until the contract calls hideLoader.
        showLoader();

        this.containerRvCard.setAdapter(cardAdapter);
        this.containerRvFAQ.setAdapter(faqListAdapter);

        this.contract.loadCardItems();
        this.contract.loadFAQItems();
    }

    @Override
    public void hideLoader() {
        // Exact inverse of showLoader: progress gone, both lists and the FAQ title visible.
        containerProgress.setVisibility(GONE);
        containerRvFAQ.setVisibility(VISIBLE);
        containerRvCard.setVisibility(VISIBLE);
        tvFaqTitle.setVisibility(VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Nothing to implement here
    }

    @Override
    public void onPause() {
        // Nothing to implement here
    }

    @Override
    public void onResume() {
        // Nothing to implement here
    }

    @Override
    public void onStop() {
        // Nothing to implement here
    }

    @Override
    public void restoreInstanceState(Bundle state) {
        // Nothing to implement here
    }

    @Override
    public Bundle saveInstanceState(Bundle state) {
        return null;
    }

    public void onButtonItemClick() {
        // Opens the URL from the help_faq_category_url string resource with a generic view intent;
        // unlike the other actions it does not go through the contract.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(getContext().getString(R.string.help_faq_category_url)));
        getContext().startActivity(browserIntent);
    }

    @Override
    public void setCardItems(List<CardItemModel> items) {
        // Replaces the adapter's list wholesale and redraws it; a null list shows zero cards.
        this.cardAdapter.setData(items);
    }

    @Override
    public void setFAQItems(List<FAQItemModel> items) {
        this.faqListAdapter.setData(items);
    }

    @Override
    public void showLoader() {
        this.containerProgress.setVisibility(VISIBLE);
        containerRvFAQ.setVisibility(GONE);
        containerRvCard.setVisibility(GONE);
        tvFaqTitle.setVisibility(GONE);
    }

    @Override
    public void onClickListener(CardItemModel item) {
        this.contract.onCardItemClick(item);
    }

    @Override
    public void showAlertDialogUsefulContacts(CardItemModel item) {
        // Shows three options, and which is the chosen option's position in the array. Index 0 and
        // 1 each open a phone dialog for a fixed number, and index 2, the third option, falls to
        // default and only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(new String[]{
            getContext().getString(R.string.help_list_option_5),
            getContext().getString(R.string.help_list_option_6),
            getContext().getString(R.string.help_list_option_7)}, (dialog, which) -> {
            switch (which) {
                case 0:
                    PhoneUtils.showPhoneDialog(getContext(), "01 000 00 01");
                    break;
                case 1:
                    PhoneUtils.showPhoneDialog(getContext(), "080 00 00");
                    break;
                default:
                    dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showAlertDialogNlb(CardItemModel item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Shows four options mapped by array position: 0 opens a phone dialog, 1 asks the contract
        // for an authorized video call, 2 publishes a compose event through EventHelper, and 3
        // falls to default and dismisses.
        builder.setItems(new String[]{
            getContext().getString(R.string.help_list_option_1),
            getContext().getString(R.string.help_list_option_2),
            getContext().getString(R.string.help_list_option_3),
            getContext().getString(R.string.help_list_option_4)}, (dialog, which) -> {
            switch (which) {
                case 0:
                    PhoneUtils.showPhoneDialog(getContext(), "01 000 00 00");
                    break;
                case 1:
                    this.contract.startAuthorizedVideoCall();
                    break;
                case 2:
                    EventHelper.publish("bb.action.message-center.compose");
                    break;
                default:
                    dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
