/*
 * Shows the settings screen for either one credit card or a swipeable pager of debit cards, and
 * turns switch toggles and taps into card-settings requests sent to a CardSettingsContract. The
 * contract drives the order of calls: init inflates and binds the layout, then showCardData
 * (credit) or showCards (debit) sets the card type and asks the contract for settings. After that,
 * showCardSettings fills in the switches and builds the cardSettingsRequest that every later
 * toggle changes and sends again. The arrangementType string and cardListPosition are shared by
 * these methods and decide whether lock state goes to a single overlay or to the selected pager
 * item. A bottom sheet lists a transaction's details for confirmation, and its buttons are wired
 * again on each call.
 */
package com.galdalor.model.view.widget.cardsettings.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.productsummary.dto.DebitCardItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.cardsettings.model.Additions;
import com.galdalor.model.client.cardsettings.model.CardSettings;
import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;
import com.galdalor.model.client.cardsettings.model.CustomCardItem;
import com.galdalor.model.client.cardsettings.model.SRMvalues;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CardViewAspectRatio;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.CustomSwitch;
import com.galdalor.model.view.custom.SwitchState;
import com.galdalor.model.view.widget.cardsettings.core.CardSettingsWidget;
import com.galdalor.model.view.widget.cardsettings.core.contract.CardSettingsContract;
import com.galdalor.model.view.widget.cardsettings.core.contract.CardSettingsView;
import com.galdalor.model.view.widget.cardsettings.model.CardStatus;
import com.galdalor.model.view.widget.cardsettings.views.adapter.CardTransformer;
import com.galdalor.model.view.widget.cardsettings.views.adapter.DebitCardsAdapter;
import com.galdalor.model.view.widget.dto.StringPayload;
import com.galdalor.model.view.widget.productoverviewdetails.views.adapter.ProductOverviewDetailsAdapterItem;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewData;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewDataUtil;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.TransactionDetailListAdapter;
import com.galdalor.model.view.widget.transactions.utils.CardSettingsUtils;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CardSettingsWidgetView extends View implements CardSettingsView<CardSettingsContract>, CustomSwitch.OnSwitchStateChangedListener, View.OnClickListener {

    /**
     * Log tag used when the card expiry date cannot be formatted in showCardData.
     */
    private static final String TAG = CardSettingsWidgetView.class.getSimpleName();
    /**
     * Receives every request this view makes. It is set in init, so init must run before any show
     * method or listener callback.
     */
    CardSettingsContract contract;
    /**
     * Only created when the inflated layout contains bottom_sheet_layout.
     */
    private BottomSheetBehavior sheetBehavior;
    private ViewPager2 cardsPager;
    private ImageView imageViewCards;
    private TabLayout cardPageIndicator;
    private CustomSwitch lockCardSwitch;
    private CustomSwitch atmWithdrawalSwitch;
    private CustomSwitch onlineTransactionsSwitch;
    private CustomSwitch paymentsAbroadSwitch;
    private TextView creditCardNumber;
    private TextView accountHolderName;
    private TextView cardExpirationDate;
    private CardViewAspectRatio elevatedCardView;
    private LinearLayout llBottomSheet;
    /**
     * Built in showCardSettings and replaced in showLockedCard. The switch handlers change its SRM
     * values in place and send the whole object again, so each update carries every flag, not just
     * the one toggled.
     */
    private CardSettingsRequest cardSettingsRequest;
    private ViewGroup lockedCardLayout;
    private ViewGroup smsAlarmContainer;
    private ViewGroup permanently_block_container;
    private TextView cardSmsAlarmSubtitle;
    private TextView cardSmsAlarmState;
    private Product cardProduct;
    private View switchLayout;
    private ArrangementItem arrangementItem;
    /**
     * Holds "CREDIT_CARD" or "DEBIT_CARD" once a show method has run. changeCardLockState matches
     * only these two values, so while the field is empty it does nothing.
     */
    private String arrangementType = "";
    private RelativeLayout coverLoadingLayout;
    /**
     * Backing data for the debit card pager. It is final, so the adapter is always handed this
     * same list, which is cleared and refilled by showCards.
     */
    final List<CustomCardItem> cardItemList = new ArrayList<>();
    /**
     * Index of the selected pager page, updated by the page callback. It indexes both cardItemList
     * and debitCardItemList, which share the same order.
     */
    int cardListPosition = 0;
    /**
     * Filtered debit cards from showCards. onClick treats a non-null value as the signal to use a
     * debit card number for the SMS screen.
     */
    List<DebitCardItem> debitCardItemList = null;
    /**
     * Display data of the credit card product, set by showCardData. onClick falls back to its
     * formatted number.
     */
    private ProductViewData productView = null;
    private DebitCardsAdapter adapter;

    /**
     * Only stores the context. The view fields stay null until init binds them.
     */
    public CardSettingsWidgetView(Context context) {
        super(context);
    }

    /**
     * Every view field is bound here, so no other method works until this has run.
     */
    @Override
    public void init(CardSettingsContract contract, ViewGroup viewGroup) {
        this.contract = contract;
        // View.inflate attaches the layout to viewGroup and returns viewGroup itself, so the
        // lookups in initializeViews search the whole parent.
        initializeViews(inflate(getContext(), R.layout.card_settings, viewGroup));
        PreferenceUtil.setTabPosition(3);
    }

    /**
     * findViewById returns null for an id missing from the layout. Only the bottom sheet is
     * guarded against that here.
     */
    private void initializeViews(View root) {
        cardsPager = root.findViewById(R.id.cards_pager);
        cardPageIndicator = root.findViewById(R.id.card_page_indicator);
        lockCardSwitch = root.findViewById(R.id.card_settings_lock_card_switch);
        atmWithdrawalSwitch = root.findViewById(R.id.card_settings_atm_withdrawal_switch);
        onlineTransactionsSwitch = root.findViewById(R.id.card_settings_online_transactions_switch);
        paymentsAbroadSwitch = root.findViewById(R.id.card_settings_payments_abroad_switch);
        creditCardNumber = root.findViewById(R.id.credit_card_number);
        imageViewCards = root.findViewById(R.id.debit_card_bcg_img);
        accountHolderName = root.findViewById(R.id.text_account_holder_name);
        cardExpirationDate = root.findViewById(R.id.card_expiration_date);
        elevatedCardView = root.findViewById(R.id.elevated_card_view);
        lockedCardLayout = root.findViewById(R.id.card_lock_layout);
        smsAlarmContainer = root.findViewById(R.id.card_sms_alarm_container);
        permanently_block_container = root.findViewById(R.id.permanently_block_container);
        cardSmsAlarmSubtitle = root.findViewById(R.id.card_sms_alarm_subtitle);
        cardSmsAlarmState = root.findViewById(R.id.card_sms_alarm_state);
        switchLayout = root.findViewById(R.id.switchLayout);
        coverLoadingLayout = root.findViewById(R.id.cover_loading_layout);
        llBottomSheet = (LinearLayout) root.findViewById(R.id.bottom_sheet_layout);
        // The sheet starts collapsed with a peek height of 0, so nothing of it shows. Making it
        // hideable allows hideBottomSheet to use STATE_HIDDEN.
        if (llBottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(llBottomSheet);
            sheetBehavior.setHideable(true);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetBehavior.setPeekHeight(0);
        }
    }

    /**
     * Left empty, so the mediator creates tabs with no text or icon, and the TabLayout acts only
     * as a page indicator.
     */
    private static void configureTab(TabLayout.Tab tab, int position) {
    }

    /**
     * Keeps the indicator in step when the pager changes page. getTabAt returns null for a
     * position with no tab.
     */
    final void handleIndicatorPages(int position) {
        TabLayout.Tab tab = cardPageIndicator.getTabAt(position);
        cardPageIndicator.selectTab(tab);
    }

    /**
     * Static so it can be used from the confirm lambda. With a null listener nothing happens and
     * the button stays enabled. The LOADING state set here is cleared again by hideBottomSheet.
     */
    private static void onConfirmSheet(
            CardSettingsWidget.BottomSheetConfirmListener listener,
            CustomButton button, Transaction transaction, View v) {
        if (listener != null) {
            button.setState(ButtonState.LOADING);
            listener.onBottomSheetConfirm(transaction);
        }
    }

    /**
     * Closing the sheet also removes the loading cover, so a loader shown before the sheet opened
     * does not stay on screen.
     */
    private void onCloseSheet(View v) {
        hideBottomSheet();
        hideLoader();
    }

    /**
     * Runs through the delayed post in showBottomSheet rather than directly.
     */
    private void expandSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The third argument (autoRefresh true) makes the mediator rebuild the tabs when the adapter
     * data changes, keeping one tab per card page.
     */
    private void addTabs() {
        new TabLayoutMediator(
                cardPageIndicator,
                cardsPager,
                true,
                (tab, position) -> CardSettingsWidgetView.configureTab(tab, position)
        ).attach();
    }

    /**
     * Called at the start of showCardSettings and paired with setListeners at its end, so user
     * listeners are only attached while the switches show the loaded settings.
     */
    private void removeListeners() {
        atmWithdrawalSwitch.setOnSwitchStateChangedListener(null);
        lockCardSwitch.setOnSwitchStateChangedListener(null);
        onlineTransactionsSwitch.setOnSwitchStateChangedListener(null);
        paymentsAbroadSwitch.setOnSwitchStateChangedListener(null);
        smsAlarmContainer.setOnClickListener(null);
        permanently_block_container.setOnClickListener(null);
    }

    /**
     * This view handles every switch and both tappable rows. onSwitchStateChanged and onClick tell
     * them apart by view id.
     */
    private void setListeners() {
        atmWithdrawalSwitch.setOnSwitchStateChangedListener(this);
        lockCardSwitch.setOnSwitchStateChangedListener(this);
        onlineTransactionsSwitch.setOnSwitchStateChangedListener(this);
        paymentsAbroadSwitch.setOnSwitchStateChangedListener(this);
        smsAlarmContainer.setOnClickListener(this);
        permanently_block_container.setOnClickListener(this);
    }

    /**
     * Joins card type and number with one space and leaves out empty parts. For example, type
     * "Debit" and number "1234" give "Debit 1234", and a number alone gives "1234".
     */
    final void setSubtitleHeaderText(DebitCardItem cardItem) {
        String cardInformation = "";
        if (!TextUtils.isEmpty(cardItem.getCardType()))
            cardInformation = cardInformation + cardItem.getCardType();
        if (!TextUtils.isEmpty(cardItem.getNumber())) {
            if (!TextUtils.isEmpty(cardInformation))
                cardInformation = cardInformation + " ";
            cardInformation = cardInformation + cardItem.getNumber();
        }
        // The subtitle is not set on a view here. It is published as a StringPayload event under
        // this action name.
        EventHelper.publish("bb.action.card.settings.set.subtitle", new StringPayload(cardInformation));
    }

    /**
     * Only the ATM flag changes. The other SRM flags keep their current values in the request that
     * is sent.
     */
    private void switchAtmWithdrawal(boolean isOn, SRMvalues srMvalues) {
        srMvalues.setAtmWithdrawalOn(isOn);
        cardSettingsRequest.setSrmValues(srMvalues);
        contract.updateCardSettings(cardSettingsRequest);
    }

    /**
     * Only the on direction sends anything. Turning it off makes no request.
     */
    private void switchBlockCard(boolean isOn) {
        if (isOn) {
            contract.blockCard(cardSettingsRequest);
        }
    }

    /**
     * Locking sends lockCard and leaves the UI as it is. Unlocking updates the UI before the
     * request is sent: it clears the temporary block, re-enables the three payment switches, hides
     * the lock state and then sends the update.
     */
    private void switchLockCard(boolean isOn, SRMvalues srMvalues) {
        if (isOn) {
            contract.lockCard(cardSettingsRequest);
        } else {
            srMvalues.setTemporaryBlock(false);
            cardSettingsRequest.setSrmValues(srMvalues);
            atmWithdrawalSwitch.setState(SwitchState.ENABLED);
            onlineTransactionsSwitch.setState(SwitchState.ENABLED);
            paymentsAbroadSwitch.setState(SwitchState.ENABLED);
            changeCardLockState(false);
            contract.updateCardSettings(cardSettingsRequest);
        }
    }

    /**
     * Same pattern as the ATM switch, for the online payments flag.
     */
    private void switchOnlineTransactions(boolean isOn, SRMvalues srMvalues) {
        srMvalues.setOnlinePaymentsOn(isOn);
        cardSettingsRequest.setSrmValues(srMvalues);
        contract.updateCardSettings(cardSettingsRequest);
    }

    /**
     * Same pattern again, for the abroad payments flag.
     */
    private void switchPaymentsAbroad(boolean isOn, SRMvalues srMvalues) {
        srMvalues.setAbroadPaymentsOn(isOn);
        cardSettingsRequest.setSrmValues(srMvalues);
        contract.updateCardSettings(cardSettingsRequest);
    }

    /**
     * Besides hiding the sheet, returns the confirm button to ENABLED, undoing the LOADING state
     * set in onConfirmSheet.
     */
    @Override
    public void hideBottomSheet() {
        CustomButton btnConfirm = llBottomSheet.findViewById(R.id.confirmButton);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        btnConfirm.setState(ButtonState.ENABLED);
    }

    /**
     * Paired with showLoader. onCloseSheet also calls it.
     */
    @Override
    public void hideLoader() {
        coverLoadingLayout.setVisibility(GONE);
    }

    /**
     * The SMS row either switches SMS off or opens the screen to switch it on. The block row calls
     * blockCard directly, without the on/off check that switchBlockCard applies.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_sms_alarm_container) {
            Additions additions = new Additions();
            // The parent arrangement id is only added when an arrangement item with a non-empty id
            // is known.
            if (arrangementItem != null && !TextUtils.isEmpty(arrangementItem.getId())) {
                additions.setParentArrangementId(arrangementItem.getId());
            }
            if (cardSettingsRequest.getSmsOn()) {
                // Uses the same fields as the shared request, but with the additions built just
                // above.
                CardSettingsRequest cardSettingsRequest1 = new CardSettingsRequest(cardSettingsRequest.getArrangementId(), cardSettingsRequest.getSrmValues(), cardSettingsRequest.getArrangementType(),
                        cardSettingsRequest.getSmsOn(), cardSettingsRequest.getGsm(), cardSettingsRequest.getBlockCard(), additions);
                contract.deactivateSmsAlarm(cardSettingsRequest1);
            } else if (debitCardItemList != null) {
                contract.openSmsAlarmScreen(cardSettingsRequest, (debitCardItemList.get(cardListPosition)).getNumber());
            } else if (!TextUtils.isEmpty(productView.getFormattedProductNumber())) {
                contract.openSmsAlarmScreen(cardSettingsRequest, productView.getFormattedProductNumber());
            }
        }
        if (v.getId() == R.id.permanently_block_container) {
            contract.blockCard(cardSettingsRequest);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onSwitchStateChanged(CustomSwitch customSwitch, boolean isOn) {
        // All handlers share this SRM object from the current request, so every change goes into
        // cardSettingsRequest. The ids are compared in an if chain because the lint suppression
        // covers resource ids that are not constant.
        SRMvalues srMvalues = cardSettingsRequest.getSrmValues();
        final int viewId = customSwitch.getId();
        if (viewId == R.id.card_settings_lock_card_switch) {
                switchLockCard(isOn, srMvalues);
        } else if (viewId == R.id.card_settings_atm_withdrawal_switch) {
                switchAtmWithdrawal(isOn, srMvalues);
        } else if (viewId == R.id.card_settings_online_transactions_switch) {
                switchOnlineTransactions(isOn, srMvalues);
        } else if (viewId == R.id.card_settings_payments_abroad_switch) {
                switchPaymentsAbroad(isOn, srMvalues);
        }
    }

    /**
     * The listeners are set again on each call, so the confirm button always confirms the
     * transaction from the latest call.
     */
    @Override
    public void showBottomSheet(Transaction transaction, CardSettingsWidget.BottomSheetConfirmListener listener) {
        CustomButton btnConfirm = llBottomSheet.findViewById(R.id.confirmButton);
        RecyclerView recyclerViewDetails = llBottomSheet.findViewById(R.id.rvContainer);
        View imgClose = llBottomSheet.findViewById(R.id.imgClose);
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewDetails.setHasFixedSize(true);
        // The transaction's detail array is wrapped as a list for the adapter.
        recyclerViewDetails.setAdapter(new TransactionDetailListAdapter(getContext(), Arrays.asList(transaction.getDetails())));
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(v -> CardSettingsWidgetView.onConfirmSheet(listener, btnConfirm, transaction, v));
        }
        if (imgClose != null) {
            imgClose.setOnClickListener(v -> CardSettingsWidgetView.this.onCloseSheet(v));
        }
        // new Handler() binds to the looper of the calling thread. The sheet expands 200 ms after
        // the list is set up rather than immediately.
        new Handler().postDelayed(this::expandSheet, 200);
    }

    /**
     * The credit card path. It hides the pager, builds the subtitle, picks the card background,
     * fills in holder name and expiry, works out the card id and finally asks the contract for
     * that card's settings.
     */
    @Override
    public void showCardData(ArrangementItem arrangementItem, Product cardProduct) {
        this.cardProduct = cardProduct;
        cardsPager.setVisibility(GONE);
        cardPageIndicator.setVisibility(GONE);
        // Set before the null checks. A null arrangementItem below changes it to DEBIT_CARD.
        arrangementType = "CREDIT_CARD";
        if (cardProduct != null) {
            productView = ProductViewDataUtil.getProductViewDataFromProduct(getContext(), cardProduct);
            String subtitleHeader = "";
            // Built the same way as setSubtitleHeaderText: name and formatted number joined by a
            // space, with empty parts left out.
            if (!TextUtils.isEmpty(productView.getName())) {
                subtitleHeader = subtitleHeader + productView.getName();
            }
            if (!TextUtils.isEmpty(productView.getFormattedProductNumber())) {
                if (!TextUtils.isEmpty(subtitleHeader)) {
                    subtitleHeader = subtitleHeader + " ";
                }
                subtitleHeader = subtitleHeader + productView.getFormattedProductNumber();
            }
            EventHelper.publish("bb.action.card.settings.set.subtitle", new StringPayload(subtitleHeader));
            creditCardNumber.setText(productView.getFormattedProductNumber());

            String productExternalId;
            // A product with no additions map is treated as having an empty external id.
            if (cardProduct.getAdditions() != null) {
                productExternalId = cardProduct.getAdditions().get("productExternalId");
            } else
                productExternalId = "";

            // With no external id, the default background is used and elevatedCardView keeps
            // whatever visibility it already had.
            if (TextUtils.isEmpty(productExternalId)) {
                imageViewCards.setBackgroundResource(R.drawable.ic_visa_credit_classic);
            } else {
                elevatedCardView.setVisibility(VISIBLE);
                // The card background is picked by the prefix of the product external id
                if (productExternalId.startsWith("KarantaClassic")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_karanta_clasic);
                } else if (productExternalId.startsWith("KarantaRevolving")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_karanta_revolving);
                } else if (productExternalId.startsWith("NLB MasterCard klasi\u010dna kartica")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_mastercard_credit_classic);
                } else if (productExternalId.startsWith("NLB Zlata MasterCard kartica")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_mastercard_credit_gold);
                } else if (productExternalId.startsWith("NLB MasterCard posojilna kartica")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_mastercard_credit_revolving);
                } else if (productExternalId.startsWith("VisaClassic")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_visa_credit_classic);
                } else if (productExternalId.startsWith("NLB Premium Visa")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_visa_credit_premium);
                } else if (productExternalId.startsWith("MaestroClassic")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_maestro_debit_classic);
                } else if (productExternalId.startsWith("MaestroGold")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_maestro_debit_gold);
                } else if (productExternalId.startsWith("MaestroPrivate")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_maestro_debit_private);
                } else if (productExternalId.startsWith("NLB Klasi\u010dni ra\u010dun")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_mastercard_debit_classic);
                } else if (productExternalId.startsWith("NLB Platinasti ra\u010dun")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_mastercard_debit_world_elite);
                } else if (productExternalId.startsWith("NLB Premium ra\u010dun")) {
                    imageViewCards.setBackgroundResource(R.drawable.ic_mastercard_debit_world);
                } else if (productExternalId.startsWith("MCWorld") || productExternalId.startsWith("MCWorld-auth-")) {
                    imageViewCards.setBackgroundResource(R.drawable.mastercard_debit_world_no_chip);
                } else if (productExternalId.startsWith("MCElite") || productExternalId.startsWith("MCElite-auth-")) {
                    imageViewCards.setBackgroundResource(R.drawable.mastercard_debit_world_elite_no_chip);
                } else if (productExternalId.startsWith("MCStandard") || productExternalId.startsWith("MCStandard-auth-")) {
                    imageViewCards.setBackgroundResource(R.drawable.mastercard_debit_classic_no_chip);
                } else {
                    imageViewCards.setBackgroundResource(R.drawable.ic_visa_credit_classic);
                }

            }
        }
        // Without an arrangement item the type becomes DEBIT_CARD. changeCardLockState then
        // updates the pager list instead of the lock overlay.
        if (arrangementItem != null) {
            arrangementType = "CREDIT_CARD";
            if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                accountHolderName.setText(arrangementItem.getAccountHolderNames());
            }

            // requireNonNull turns a missing valid-thru date into an exception that is caught
            // here. The error is logged and the expiry text is left unchanged.
            try {
                String validThruDateString = DateDisplayFormatUtil.toCardValidThruDateFormat(Objects.requireNonNull(arrangementItem.getParsedValidThru()));
                cardExpirationDate.setText(validThruDateString);

            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        } else {
            arrangementType = "DEBIT_CARD";
        }

        // Defaults to the product id. For a CreditCards product, an "id" entry in the additions
        // map takes its place.
        String cardId = cardProduct.getId();
        if(cardProduct instanceof CreditCards) {
            Map<String, String> cardDetails = cardProduct.getAdditions();
            if (cardDetails != null && cardDetails.containsKey("id")) {
                cardId = cardDetails.get("id");
            }

            if (cardDetails != null && cardDetails.containsKey("productExternalId")) {
                String productExternalId = cardDetails.get("productExternalId");
                if (!TextUtils.isEmpty(productExternalId)) {
                    // For external id 113 or 114 (compared ignoring case), the three payment
                    // switches are hidden. The lock switch stays visible.
                    if (productExternalId.equalsIgnoreCase("113") || productExternalId.equalsIgnoreCase("114")) {
                        atmWithdrawalSwitch.setVisibility(GONE);
                        onlineTransactionsSwitch.setVisibility(GONE);
                        paymentsAbroadSwitch.setVisibility(GONE);
                    }
                }
            }
        }

        // The id sent here can differ from the id used later in showCardSettings, which takes the
        // plain product id for non-debit cards.
        contract.getCardSettings(cardId);
    }

    /**
     * Rebuilds the shared request from the loaded settings, with blockCard set to null, and sets
     * every switch to match the settings. Listeners are detached for the duration.
     */
    @Override
    public void showCardSettings(CardSettings cardSettings) {
        removeListeners();
        // For credit cards the arrangement id is replaced by the product id, so later updates
        // target the product and not the id returned with the settings.
        if (!"DEBIT_CARD".equals(arrangementType)) {
            cardSettings.setArrangementId(cardProduct.getId());
        }
        if (cardSettings != null) {
            switchLayout.setVisibility(VISIBLE);
        }
        Additions additions = new Additions();
        if (arrangementItem != null && !TextUtils.isEmpty(arrangementItem.getId())) {
            additions.setParentArrangementId(arrangementItem.getId());
        }
        cardSettingsRequest = new CardSettingsRequest(cardSettings.getArrangementId(), cardSettings.getSRMvalues(), arrangementType,
                cardSettings.getSmsOn(), cardSettings.getGsm(), null, additions);

        if (cardSettings.getSRMvalues() != null) {
            atmWithdrawalSwitch.setState(cardSettings.getSRMvalues().getAtmWithdrawalOn() ? SwitchState.SELECTED : SwitchState.UNSELECTED);
            paymentsAbroadSwitch.setState(cardSettings.getSRMvalues().getAbroadPaymentsOn() ? SwitchState.SELECTED : SwitchState.UNSELECTED);
            onlineTransactionsSwitch.setState(cardSettings.getSRMvalues().getOnlinePaymentsOn() ? SwitchState.SELECTED : SwitchState.UNSELECTED);
            // A temporary block overrides the states just set. The three payment switches become
            // DISABLED, so their saved on/off values are not shown while the card is locked.
            if (cardSettings.getSRMvalues().getTemporaryBlock()) {
                lockCardSwitch.setState(SwitchState.SELECTED);
                atmWithdrawalSwitch.setState(SwitchState.DISABLED);
                paymentsAbroadSwitch.setState(SwitchState.DISABLED);
                onlineTransactionsSwitch.setState(SwitchState.DISABLED);
                changeCardLockState(true);
            } else {
                lockCardSwitch.setState(SwitchState.UNSELECTED);
                changeCardLockState(false);
            }
        }
        // The subtitle and state labels swap according to smsOn. onClick uses the same flag to
        // choose between deactivating SMS and opening the enable screen.
        if (cardSettings.getSmsOn()) {
            cardSmsAlarmSubtitle.setText(R.string.card_settings_card_sms_alarm_subtitle_disable);
            cardSmsAlarmState.setText(R.string.enable_sms_alarm_turn_on_button_text);
        } else {
            cardSmsAlarmSubtitle.setText(R.string.card_settings_card_sms_alarm_subtitle_enable);
            cardSmsAlarmState.setText(R.string.enable_sms_alarm_turn_off_button_text);
        }
        setListeners();
    }

    /**
     * The debit card path. It stores the arrangement, filters its cards, wraps them for the pager
     * and wires page changes to fetch settings for each card.
     */
    @Override
    public void showCards(List<ProductOverviewDetailsAdapterItem> list, String productName, Product cardProduct, final ArrangementItem arrangementItem) {
        this.arrangementItem = arrangementItem;
        this.cardProduct = cardProduct;
        elevatedCardView.setVisibility(GONE);

        arrangementType = "DEBIT_CARD";
        // Statuses are read before filtering. The utility removes blocked cards first, and the
        // loop below then drops inactive ones.
        List<CardStatus> cardStatuses = CardSettingsUtils.getDebitCardStatusesFromArrangementItem(this.arrangementItem);
        debitCardItemList = null;
        if (this.arrangementItem.getDebitCardsList() != null && !this.arrangementItem.getDebitCardsList().isEmpty()) {
            debitCardItemList = this.arrangementItem.getDebitCardsList();
        }

        debitCardItemList = CardSettingsUtils.removeBlockedCards(debitCardItemList, cardStatuses);
        if (cardStatuses.size() > 0) {
            for (CardStatus statusItem : cardStatuses) {
                if (!(debitCardItemList == null)) {
                    if (statusItem.getStatus().equalsIgnoreCase("INACTIVE")) {
                        // Removes only the first card whose id matches the inactive status,
                        // ignoring case. The break stops the loop before the removal can shift
                        // indexes. For example, cards [A, B, C] with B inactive become [A, C].
                        for (int j = 0; j < debitCardItemList.size(); j++) {
                            if (debitCardItemList.get(j).getCardId().equalsIgnoreCase(statusItem.getId())) {
                                debitCardItemList.remove(j);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Cleared so that a repeated call rebuilds the pages instead of adding to them.
        cardItemList.clear();
        if (debitCardItemList != null) {
            for (DebitCardItem cardItem : debitCardItemList) {
                // Each card is wrapped with an empty string and false. changeCardLockState later
                // changes the locked flag on the selected wrapper.
                CustomCardItem customCardItem =
                        new CustomCardItem("", false, cardItem);
                cardItemList.add(customCardItem);
            }
        }

        // The adapter is created empty and then given cardItemList, the same list that
        // changeCardLockState later sends again.
        adapter = new DebitCardsAdapter(new ArrayList<>());
        adapter.setData(cardItemList);
        cardsPager.setAdapter(adapter);
        // Keeping up to three pages on each side laid out lets the transformers show neighbouring
        // cards. MarginPageTransformer adds 30 pixels between pages.
        cardsPager.setOffscreenPageLimit(3);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(30));
        transformer.addTransformer(new CardTransformer(3));
        cardsPager.setPageTransformer(transformer);
        // The mediator needs the pager's adapter already set when it attaches, so tabs are added
        // only after setAdapter.
        addTabs();
        // A new callback is registered on each call. Every page selection syncs the indicator,
        // stores the position, publishes the subtitle and requests settings for that card.
        cardsPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                handleIndicatorPages(position);
                cardListPosition = position;
                setSubtitleHeaderText(cardItemList.get(position));
                // The card id of the selected page decides which settings showCardSettings
                // receives next.
                contract.getCardSettings(cardItemList.get(position).getCardId());
            }
        });

    }

    @Override
    public void showLoader() {
        // The cover stays until hideLoader runs, either directly or through closing the bottom
        // sheet.
        coverLoadingLayout.setVisibility(VISIBLE);
    }

    /**
     * Replaces the shared request with the one given, so later toggles send it. The lock switch
     * state itself is not changed here.
     */
    @Override
    public void showLockedCard(CardSettingsRequest cardSettingsRequest) {
        this.cardSettingsRequest = cardSettingsRequest;
        atmWithdrawalSwitch.setState(SwitchState.DISABLED);
        onlineTransactionsSwitch.setState(SwitchState.DISABLED);
        paymentsAbroadSwitch.setState(SwitchState.DISABLED);
        changeCardLockState(true);
    }

    @Override
    public void showSmsActivatedSuccessfullyMessage() {
        // Both messages use the shared success title. Only the message text differs between
        // enabling and disabling SMS.
        NudgeControllerUtil.showSuccessNotification(getContext().getString(R.string.success), getContext().getString(R.string.enable_sms_alarm_notification_message));
    }

    @Override
    public void showSmsDeactivatedSuccessfullyMessage() {
        NudgeControllerUtil.showSuccessNotification(getContext().getString(R.string.success), getContext().getString(R.string.disable_sms_alarm_notification_message));
    }

    /**
     * Only the lock switch is reset. The payment switches and the lock overlay are left as they
     * are.
     */
    @Override
    public void unlockCard() {
        lockCardSwitch.setState(SwitchState.UNSELECTED);
    }

    /**
     * For credit cards, shows or hides the lock overlay. For debit cards, sets the locked flag on
     * the selected pager item; for example, at position 1 only the second card changes.
     */
    private void changeCardLockState(boolean isLocked) {
        if ("CREDIT_CARD".equals(arrangementType)) {
            lockedCardLayout.setVisibility(isLocked ? VISIBLE : GONE);
        } else if ("DEBIT_CARD".equals(arrangementType)) {
            CustomCardItem cardItem = cardItemList.get(cardListPosition);
            cardItem.setLocked(isLocked);
            cardItemList.set(cardListPosition, cardItem);
            // The same list is passed again so the adapter redraws the changed item.
            adapter.setData(cardItemList);
        }
    }
}
