/*
 * Starts the retail origination flows (new card, card change, loan and overdraft) for a product
 * and receives their callbacks. Each public entry shows the loader and builds an
 * AnotherProcessRequest. The matching client call is answered in a listener, which screens the
 * action errors for LAC_403. It then builds the module's initialization item, hides the loader and
 * starts the module's flow singleton against the server's active-processes endpoint. Overdraft
 * first resolves its process product id from the active-process product list. Every flow is given
 * this object as its router listener, so close, error, finish, inquiry and interaction events from
 * any module come back to the same instance.
 */
package com.galdalor.model.view.widget.activeprocess.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.flow.ActionError;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse;
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorFromAction;
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorMapper;
import com.galdalor.androidretailoriginationloan.presentation.start.LoanFlow;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftInitializationItem;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse;
import com.galdalor.androidretailoriginationoverdraft.presentation.start.IRouterListener;
import com.galdalor.androidretailoriginationoverdraft.presentation.start.OverdraftFlow;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.activeprocess.ActiveProcessClient;
import com.galdalor.model.client.activeprocess.ActiveProcessListener;
import com.galdalor.model.client.activeprocess.CardsAnotherProcessListener;
import com.galdalor.model.client.activeprocess.ChangeCardsAnotherProcessListener;
import com.galdalor.model.client.activeprocess.LoanAnotherProcessListener;
import com.galdalor.model.client.activeprocess.OverdraftAnotherProcessListener;
import com.galdalor.model.client.activeprocess.domain.AnotherProcessRequest;
import com.galdalor.model.client.activeprocess.domain.CardsInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.ChangeCardsInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.LoanInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.OverdraftInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.ProductResponse;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.listener.ProductsListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse;
import com.galdalor.retailOriginationCard.core.domain.entities.CardInitializationItem;
import com.galdalor.retailOriginationCard.presentation.start.CardFlow;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardInitializationItem;
import com.galdalor.retailOriginationChangeCard.presentation.start.ChangeCardFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the router listener of all four origination modules; the overdraft one is imported,
 * the other three are named in full because they share a simple name.
 */
public final class ActiveProcessHelper implements
        IRouterListener,
        com.galdalor.androidretailoriginationloan.presentation.start.IRouterListener,
        com.galdalor.retailOriginationCard.presentation.start.IRouterListener,
        com.galdalor.retailOriginationChangeCard.presentation.start.IRouterListener {

    /**
     * Used for dialogs, strings and toasts, and cast through its application context to
     * BackbaseApplication in the flow callbacks.
     */
    private final Context context;
    private final Backbase backbase;
    private final ActiveProcessClient activeProcessClient;
    private final ProductSummaryClientExtended productSummaryClientExtended;
    /**
     * Loader shared by every path: each public open method calls showLoader, and hideLoader runs
     * on client errors, on a LAC_403 denial, on an overdraft lookup with no match, or just before
     * a flow is initialized.
     */
    final ILoaderHelper loaderHelper;

    /**
     * Both clients are looked up once from the Backbase singleton and reused for every request
     * this instance makes.
     */
    public ActiveProcessHelper(Context context, ILoaderHelper loaderHelper) {
        this.context = context;
        this.loaderHelper = loaderHelper;
        this.backbase = Backbase.getInstance();
        this.activeProcessClient = backbase.getClient(ActiveProcessClient.class);
        this.productSummaryClientExtended = backbase.getClient(ProductSummaryClientExtended.class);
    }

    /**
     * Walks the action errors and stops at the first with key LAC_403: it hides the loader, shows
     * the coming-soon dialog and returns false, so the caller opens no flow. A null list or one
     * without that key yields true; for keys [A, LAC_403, B] the loop returns false at the second
     * entry and B is never read.
     */
    Boolean checkOriginationAvailability(final List<ActionError> actionErrors) {
        if (actionErrors != null) {
            for (ActionError error : actionErrors) {
                String key = error.getKey();
                // if 403 error then you are not supposed to see the process
                if (Objects.equals(key, "LAC_403")) {
                    // Hidden here because every caller stops when this returns false, and no other
                    // step would hide the loader on that path.
                    loaderHelper.hideLoader();
                    comingSoonInfoDialog();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Information dialog with a single OK button; the null listener only lets the button dismiss
     * the dialog, so it needs a context that can host an AlertDialog.
     */
    private void comingSoonInfoDialog() {
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.info_title)).setMessage(
                context.getString(R.string.new_feature_info_message)).setPositiveButton(
                context.getString(R.string.alert_button_ok), null).show();
    }

    /**
     * New-card entry: the request holds an empty string and the product id, with no account
     * number, and leads on to getCardsAnotherProcess.
     */
    public void openCardProcess(String productId) {
        loaderHelper.showLoader();
        AnotherProcessRequest cardAnotherProcessRequest = new AnotherProcessRequest("", productId);
        getCardsAnotherProcess(cardAnotherProcessRequest);
    }

    public void openLoanProcess(String productId) {
        loaderHelper.showLoader();
        AnotherProcessRequest loanAnotherProcessRequest = new AnotherProcessRequest("",
                productId);
        getLoanAnotherProcess(loanAnotherProcessRequest);
    }

    /**
     * Overdraft entry: the account number is the IBAN taken from the product, and the product id
     * sent to the server is resolved by process name instead of taken from this product.
     */
    public void openOverdraftProcess(Product product) {
        loaderHelper.showLoader();
        String accountNumber = UtilProduct.extractIBANFromProduct(product);
        getProcessNameFromProductId("OVERDRAFT", accountNumber);
    }

    private void openOverdraftProcess(final String accountNumber) {
        loaderHelper.showLoader();
        getProcessNameFromProductId("OVERDRAFT", accountNumber);
    }

    /**
     * Card-change entry: the product id serves as the account number, and when it is empty the
     * product must be a CreditCards, because its credit card account number is then read through a
     * cast that would throw otherwise.
     */
    public void openChangeCardsProcess(Product product) {
        loaderHelper.showLoader();
        String accountNumber = product.getId();
        if (TextUtils.isEmpty(accountNumber)) {
            accountNumber = ((CreditCards) product).getCreditCardAccountNumber();
        }
        // The external product id, not the product id read above, becomes the request's product
        // id.
        String productId = UtilProduct.extractExternalProductId(product);
        AnotherProcessRequest anotherProcessRequest = new
                AnotherProcessRequest("", productId, accountNumber);
        getChangeCardsAnotherProcess(anotherProcessRequest);
    }

    private void openChangeCardProcess(final String productId, final String accountNumber) {
        loaderHelper.showLoader();
        productSummaryClientExtended.getProducts(2, -1, new ProductsListener() {

            @Override
            public void onSuccess(List<Product> products) {
                if (!products.isEmpty()) {
                    AnotherProcessRequest anotherProcessRequest = new
                            AnotherProcessRequest("", productId, accountNumber);
                    getChangeCardsAnotherProcess(anotherProcessRequest);
                }
            }

            @Override
            public void onError(Response error) {
                loaderHelper.hideLoader();
                BBLogger.error(FormatterJSON.TAG, error.getErrorMessage());
            }
        });
    }


    /**
     * Only the card listener gets a response in onError: when one arrives the flow still opens
     * with it, without the LAC_403 check the success path runs; without one the loader is simply
     * hidden.
     */
    void getCardsAnotherProcess(final AnotherProcessRequest request) {
        activeProcessClient.getCardsAnotherProcess(request, new CardsAnotherProcessListener() {

            @Override
            public void onSuccess(CardsInteractionResponse cardsInteractionResponse) {

                if (checkOriginationAvailability(cardsInteractionResponse.getActionErrors())) {
                    openCardsProcess(cardsInteractionResponse, request);
                }
            }

            @Override
            public void onError(Response error, CardsInteractionResponse cardsInteractionResponse) {
                BBLogger.error(FormatterJSON.TAG, error.getErrorMessage());
                if (cardsInteractionResponse != null) {
                    openCardsProcess(cardsInteractionResponse, request);
                } else {
                    loaderHelper.hideLoader();
                }
            }
        });
    }

    /**
     * Turns a card interaction response into a CardInitializationItem and starts CardFlow. When
     * the body is missing the flow starts at step 1 of 1, and when the step or its name is missing
     * the title is the literal "error"; for a null body and an empty step name the item gets 1, 1
     * and "error".
     */
    void openCardsProcess(
            CardsInteractionResponse cardsInteractionResponse,
            AnotherProcessRequest request) {
        CardFlowResponse body = cardsInteractionResponse.getBody();

        int currentStep = 1;
        int currentTotalSteps = 1;

        if (body != null) {
            currentStep = body.getCurrentStep();
            currentTotalSteps = body.getTotalNumberOfSteps();
        }

        String title = "error";

        if (cardsInteractionResponse.getStep() != null &&
                !TextUtils.isEmpty(cardsInteractionResponse.getStep().getName())) {
            title = cardsInteractionResponse.getStep().getName();
        }

        ArrayList<com.galdalor.retailOriginationCard.core.domain
                .mappers.ErrorFromAction> actionErrors = new ArrayList<>();
        // Writes an empty list back into the response, so the loop below and any later reader of
        // this response see a list instead of null.
        if (cardsInteractionResponse.getActionErrors() == null) {
            cardsInteractionResponse.setActionErrors(new ArrayList<>());
        }
        // Copies each ActionError into the card module's own ErrorFromAction type, since the
        // module's ErrorMapper takes only that type.
        for (ActionError actionError : cardsInteractionResponse.getActionErrors()) {
            actionErrors.add(
                new com.galdalor.retailOriginationCard.core.domain
                        .mappers.ErrorFromAction(actionError.getKey(), actionError.getMessage()));
        }

        com.galdalor.retailOriginationCard.core.domain
                .mappers.ErrorMapper errorMapper = new com.galdalor.retailOriginationCard.core.domain
                .mappers.ErrorMapper(actionErrors);

        // This is the only flow whose user id is passed as null rather than read from the request.
        CardInitializationItem cardInitializationItem = new CardInitializationItem(
                cardsInteractionResponse.getInteractionId(),
                null,
                request.getProductId(),
                currentStep,
                currentTotalSteps,
                title,
                body,
                errorMapper);

        // The loader is hidden before initialize, so it is not left showing once the flow takes
        // over.
        loaderHelper.hideLoader();
        // Built the same way in all four open methods: the configured server URL with the
        // active-processes path appended.
        String originationUrl = backbase.getConfiguration().getExperienceConfiguration()
                .getServerURL() + "/api/active-processes";

        // requireNonNull makes a null context fail here, before CardFlow receives it.
        CardFlow.INSTANCE.initialize(Objects.requireNonNull(context), this, cardInitializationItem,
                originationUrl);
    }

    /**
     * Card-change request; on any error the loader is hidden and the message logged, and no flow
     * starts.
     */
    void getChangeCardsAnotherProcess(final AnotherProcessRequest request) {
        activeProcessClient.getChangeCardsAnotherProcess(request,
                new ChangeCardsAnotherProcessListener() {

                    @Override
                    public void onSuccess(ChangeCardsInteractionResponse
                            changeCardsInteractionResponse) {


                        if (checkOriginationAvailability(changeCardsInteractionResponse.getActionErrors())) {
                            openChangeCardsProcess(changeCardsInteractionResponse,
                                    request);
                        }
                        // Runs whatever the check returned, after checkOriginationAvailability or
                        // openChangeCardsProcess has already hidden the loader, so the loader
                        // helper sees two hide calls in a row on both outcomes.
                        loaderHelper.hideLoader();
                    }

                    @Override
                    public void onError(Response error) {
                        loaderHelper.hideLoader();
                        BBLogger.error(FormatterJSON.TAG, error.getErrorMessage());
                    }
                });
    }

    /**
     * Same construction as openCardsProcess with the card-change module's types, but the user id
     * comes from the request; defaults are step 1 of 1 and the title "error".
     */
    void openChangeCardsProcess(
            ChangeCardsInteractionResponse changeCardsInteractionResponse,
            AnotherProcessRequest request) {
        ChangeCardFlowResponse body = changeCardsInteractionResponse.getBody();
        int currentStep = 1;
        int currentTotalSteps = 1;

        if (body != null) {
            currentStep = body.getCurrentStep();
            currentTotalSteps = body.getTotalNumberOfSteps();
        }

        String title = "error";

        if (changeCardsInteractionResponse.getStep() != null &&
                !TextUtils.isEmpty(changeCardsInteractionResponse.getStep().getName())) {
            title = changeCardsInteractionResponse.getStep().getName();
        }

        ArrayList<com.galdalor.retailOriginationChangeCard.core.domain
                .mappers.ErrorFromAction> actionErrors = new ArrayList<>();
        // The null list is replaced on the response itself before iterating, as in the other open
        // methods.
        if (changeCardsInteractionResponse.getActionErrors() == null) {
            changeCardsInteractionResponse.setActionErrors(new ArrayList<>());
        }
        for (ActionError actionError : changeCardsInteractionResponse.getActionErrors()) {
            actionErrors.add(
                    new com.galdalor.retailOriginationChangeCard.core.domain
                            .mappers.ErrorFromAction(actionError.getKey(), actionError.getMessage()));
        }

        com.galdalor.retailOriginationChangeCard.core.domain
                .mappers.ErrorMapper errorMapper = new com.galdalor.retailOriginationChangeCard.core.domain
                .mappers.ErrorMapper(
                actionErrors);

        ChangeCardInitializationItem changeCardInitializationItem = new ChangeCardInitializationItem(
                changeCardsInteractionResponse.getInteractionId(),
                request.getUserId(),
                request.getProductId(),
                currentStep,
                currentTotalSteps,
                title,
                body,
                errorMapper);

        loaderHelper.hideLoader();
        String originationUrl = backbase.getConfiguration().getExperienceConfiguration()
                .getServerURL() + "/api/active-processes";

        ChangeCardFlow.INSTANCE.initialize(Objects.requireNonNull(context),
                this,
                changeCardInitializationItem,
                originationUrl);
    }

    /**
     * Loan request: opens the loan flow only when the success response passes the LAC_403 check;
     * an error hides the loader and logs.
     */
    void getLoanAnotherProcess(
            final AnotherProcessRequest request) {
        activeProcessClient.getLoanAnotherProcess(request,
                new LoanAnotherProcessListener() {
                    @Override
                    public void onSuccess(
                            LoanInteractionResponse loanInteractionResponse) {
                        if (checkOriginationAvailability(loanInteractionResponse.getActionErrors())) {
                            openLoanProcess(loanInteractionResponse, request);
                        }
                    }

                    @Override
                    public void onError(Response error) {
                        loaderHelper.hideLoader();
                        BBLogger.error(FormatterJSON.TAG, error.getErrorMessage());
                    }
                });
    }

    /**
     * Builds the loan module's item with the imported ErrorFromAction and ErrorMapper, defaulting
     * to step 1 of 1 and the title "error" when the body or step name is missing.
     */
    void openLoanProcess(LoanInteractionResponse loanInteractionResponse,
            AnotherProcessRequest request) {
        LoanResponse body = loanInteractionResponse.getBody();
        int currentStep = 1;
        int currentTotalSteps = 1;

        if (body != null) {
            currentStep = body.getCurrentStep();
            currentTotalSteps = body.getTotalNumberOfSteps();
        }

        String title = "error";

        if (loanInteractionResponse.getStep() != null &&
                !TextUtils.isEmpty(loanInteractionResponse.getStep().getName())) {
            title = loanInteractionResponse.getStep().getName();
        }

        ArrayList<ErrorFromAction> actionErrors = new ArrayList<>();
        if (loanInteractionResponse.getActionErrors() == null) {
            loanInteractionResponse.setActionErrors(new ArrayList<>());
        }
        for (ActionError actionError : loanInteractionResponse.getActionErrors()) {
            actionErrors.add(
                new ErrorFromAction(actionError.getKey(), actionError.getMessage()));
        }
        ErrorMapper errorMapper = new ErrorMapper(actionErrors);
        LoanInitializationItem loanInitializationItem = new LoanInitializationItem(
                loanInteractionResponse.getInteractionId(),
                request.getUserId(),
                request.getProductId(),
                currentStep,
                currentTotalSteps,
                title,
                body,
                errorMapper);

        loaderHelper.hideLoader();
        String originationUrl = backbase.getConfiguration().getExperienceConfiguration()
                .getServerURL() + "/api/active-processes";

        LoanFlow.INSTANCE.initialize(Objects.requireNonNull(context), this,
                loanInitializationItem, originationUrl);
    }

    /**
     * Overdraft request, reached only after a product id has been resolved; the success and error
     * handling match the loan path.
     */
    void getOverdraftAnotherProcess(final AnotherProcessRequest request) {
        activeProcessClient.getOverdraftAnotherProcess(request,
                new OverdraftAnotherProcessListener() {

                    @Override
                    public void onSuccess(OverdraftInteractionResponse overdraftInteractionResponse) {


                        if (checkOriginationAvailability(overdraftInteractionResponse.getActionErrors())) {
                            openOverdraftProcess(overdraftInteractionResponse, request);
                        }
                    }

                    @Override
                    public void onError(Response error) {
                        loaderHelper.hideLoader();
                        BBLogger.error(FormatterJSON.TAG, error.getErrorMessage());
                    }
                });
    }

    /**
     * A null response returns at once; otherwise it builds the item as the other flows do, and
     * this is the only item that also carries the request's account number.
     */
    void openOverdraftProcess(OverdraftInteractionResponse overdraftInteractionResponse,
            AnotherProcessRequest request) {
        if (Objects.isNull(overdraftInteractionResponse)) {
            return;
        }
        // Missing body leaves currentStep and currentTotalSteps at 1, so the flow reports step 1
        // of 1.
        OverdraftResponse body = overdraftInteractionResponse.getBody();
        int currentStep = 1;
        int currentTotalSteps = 1;

        if (body != null) {
            currentStep = body.getCurrentStep();
            currentTotalSteps = body.getTotalNumberOfSteps();
        }

        String title = "error";

        if (overdraftInteractionResponse.getStep() != null &&
                !TextUtils.isEmpty(overdraftInteractionResponse.getStep().getName())) {
            title = overdraftInteractionResponse.getStep().getName();
        }

        ArrayList<com.galdalor.androidretailoriginationoverdraft.core
                .domain.entities.mappers.ErrorFromAction> actionErrors =
                new ArrayList<>();
        if (overdraftInteractionResponse.getActionErrors() == null) {
            overdraftInteractionResponse.setActionErrors(new ArrayList<>());
        }
        for (ActionError actionError : overdraftInteractionResponse.getActionErrors()) {
            actionErrors.add(new com.galdalor.androidretailoriginationoverdraft.core
                    .domain.entities.mappers.ErrorFromAction(actionError.getKey(), actionError.getMessage()));
        }

        com.galdalor.androidretailoriginationoverdraft.core
                .domain.entities.mappers.ErrorMapper errorMapper =
                new com.galdalor.androidretailoriginationoverdraft
                        .core.domain.entities.mappers.ErrorMapper(actionErrors);
        // The account number comes from the request built in getProcessNameFromProductId or
        // getProcessNameFromProductIdTmp, which is the IBAN on the public overdraft entry.
        OverdraftInitializationItem overdraftInitializationItem = new OverdraftInitializationItem(
                overdraftInteractionResponse.getInteractionId(),
                request.getUserId(),
                request.getProductId(),
                request.getAccountNumber(),
                currentStep,
                currentTotalSteps,
                title,
                body,
                errorMapper);
        loaderHelper.hideLoader();
        String originationUrl = backbase.getConfiguration().getExperienceConfiguration()
                .getServerURL() + "/api/active-processes";

        OverdraftFlow.INSTANCE.initialize(Objects.requireNonNull(
                context), this, overdraftInitializationItem, originationUrl);
    }

    /**
     * Lists the active-process products and starts an overdraft request for every entry whose
     * process name equals processName, using that entry's id and the given account number. For
     * entries [LOAN id a, OVERDRAFT id b] and "OVERDRAFT" it sends one request with product id b;
     * with two matches it sends two. Any other processName still leads only to overdraft requests.
     * A null process name on an entry throws, because equals is called on it.
     */
    private void getProcessNameFromProductId(
            final String processName,
            final String accountNumber) {
        activeProcessClient.getProducts(new ActiveProcessListener() {
            @Override
            public void onSuccess(List<ProductResponse> productList) {

                boolean found = false;
                for (ProductResponse productResponse : productList) {
                    if (productResponse.getProcessName().equals(processName)) {
                        found = true;
                        AnotherProcessRequest anotherProcessRequest = new
                                AnotherProcessRequest(
                                "", productResponse.getId(), accountNumber);
                        getOverdraftAnotherProcess(anotherProcessRequest);
                    }
                }
                // With no match no request is sent, so this is the only place the loader is hidden
                // on that path.
                if (!found) {
                    loaderHelper.hideLoader();
                }
            }

            @Override
            public void onError(Response error) {
                loaderHelper.hideLoader();
                BBLogger.error(FormatterJSON.TAG, error.getErrorMessage());
            }
        });
    }

    /**
     * Resolves a known product id to its process and dispatches it: for each list entry whose id
     * equals productId, the process name picks loan, card or overdraft. It calls no showLoader of
     * its own, does nothing when no id matches or the name is something else, and the switch
     * throws on a null process name.
     */
    public void getProcessNameFromProductIdTmp(final String productId,
            final String accountNumber) {
        activeProcessClient.getProducts(new ActiveProcessListener() {
            @Override
            public void onSuccess(List<ProductResponse> productList) {
                for (ProductResponse productResponse : productList) {
                    if (productResponse.getId().equals(productId)) {
                        switch (productResponse.getProcessName()) {
                            case "LOAN":
                                AnotherProcessRequest loanAnotherProcessRequest = new
                                        AnotherProcessRequest(
                                        "", productId);
                                getLoanAnotherProcess(loanAnotherProcessRequest);
                                break;
                            case "CARD":
                                // With both ids set the card-change flow is requested; with only
                                // the product id the new-card flow; with an empty product id
                                // nothing is sent. For productId p1 and an empty accountNumber,
                                // getCardsAnotherProcess receives ("", p1).
                                if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(
                                        accountNumber)) {
                                    if (!TextUtils.isEmpty(productId)) {
                                        AnotherProcessRequest anotherProcessRequest = new
                                                AnotherProcessRequest(
                                                "", productId);
                                        getCardsAnotherProcess(anotherProcessRequest);
                                    }
                                } else {
                                    AnotherProcessRequest anotherProcessRequest = new
                                            AnotherProcessRequest(
                                            "", productId, accountNumber);
                                    getChangeCardsAnotherProcess(anotherProcessRequest);
                                }

                                break;
                            case "OVERDRAFT":
                                // The overdraft request uses the given productId directly,
                                // skipping the lookup by process name that the public overdraft
                                // entry performs.
                                AnotherProcessRequest anotherProcessRequest = new
                                        AnotherProcessRequest(
                                        "", productId, accountNumber);
                                getOverdraftAnotherProcess(anotherProcessRequest);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Response error) {
                loaderHelper.hideLoader();
                BBLogger.error(FormatterJSON.TAG, error.getErrorMessage());
            }
        });

    }

    /**
     * Builds a FormatterJSON from the anchor data and discards it, then one second later publishes
     * the data on the housing-loan event. The no-argument Handler binds to the calling thread's
     * Looper and throws on a thread without one; that exception is caught and logged. An exception
     * inside the delayed runnable is not, as it runs after this method returns.
     */
    @Override
    public void onInquiryInvoked(@NotNull final AnchorData data) {
        try {
            new FormatterJSON(data);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventHelper.publish("bb.event.housing.loan.handler", data);
                }
            }, 1000);
        } catch (final Exception e) {
            BBLogger.error(FormatterJSON.TAG, e);
        }
    }

    /**
     * Forwards user activity from a flow to the application's resetTimer; if the application
     * context is not a BackbaseApplication the cast throws and the error is only logged.
     */
    @Override
    public void onUserInteracted() {
        try {
            BackbaseApplication.class.cast(context.getApplicationContext()).resetTimer();
        } catch (Exception e) {
            BBLogger.error(FormatterJSON.TAG, e);
        }
    }

    /**
     * Publishes the active-processes-closed event and reloads the Koin modules; unlike
     * onUserInteracted, a failing cast here is not caught.
     */
    @Override
    public void onFlowClosed() {
        EventHelper.publish("bb.action.active.processes.closed");

        Context applicationContext = context.getApplicationContext();
        BackbaseApplication.class.cast(applicationContext).reloadKoinModules();
    }

    /**
     * Uses the throwable's message when it is non-null and non-empty, else the generic error
     * string; a null message gives the generic text. The notification is posted 100 ms later,
     * while the Koin modules reload right away in this call.
     */
    @Override
    public void onFlowError(@NotNull Throwable throwable) {
        final String messageUtil = throwable.getMessage() != null && !throwable
                .getMessage()
                .isEmpty() ? throwable.getMessage() : context.getString(
                R.string.alert_generic_error_message);

        Handler handler = new Handler();
        handler.postDelayed(() ->
                showFlowErrorNotification(messageUtil), 100);

        Context applicationContext = context.getApplicationContext();
        BackbaseApplication.class.cast(applicationContext).reloadKoinModules();
    }

    /**
     * Shows a long toast; requireNonNull makes a null context throw here rather than inside
     * makeText.
     */
    @Override
    public void onFlowFinished() {
        Toast.makeText(Objects.requireNonNull(context),
                context.getString(R.string.flow_finished), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the error text under the generic error title with the danger color and the
     * session-expired icon, passing 3000 as the final argument.
     */
    private void showFlowErrorNotification(String error) {
        NudgeControllerUtil.showNotification(
                R.color.support_danger,
                R.drawable.ic_session_expired,
                context.getString(R.string.error),
                error,
                3000);
    }
}
