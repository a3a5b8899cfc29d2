/*
 * Renders the active-processes widget and resumes an in-progress card, loan or overdraft
 * origination that the user picks. On each resume it loads the product buttons into the view and
 * looks up an account number from the first product. It then runs any loan inquiry that a flow
 * deferred. When the view asks for a process by type, the widget fetches it. If an LAC_403 action
 * error is present, it shows a coming-soon dialog. Otherwise it maps the response into the
 * matching flow module's initialization item and starts that flow against the active-processes
 * endpoint. The widget is also the router listener for those flows, handling their close, error,
 * finish, inquiry and user-activity callbacks.
 */
package com.galdalor.model.view.widget.activeprocess.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.flow.ActionError;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse;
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
import com.galdalor.model.client.activeprocess.LoanAnotherProcessListener;
import com.galdalor.model.client.activeprocess.OverdraftAnotherProcessListener;
import com.galdalor.model.client.activeprocess.domain.AnotherProcessRequest;
import com.galdalor.model.client.activeprocess.domain.CardsInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.LoanInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.OverdraftInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.ProductResponse;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.listener.ProductsListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.activeprocess.core.contract.ActiveProcessesContract;
import com.galdalor.model.view.widget.activeprocess.core.contract.ActiveProcessesView;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse;
import com.galdalor.retailOriginationCard.core.domain.entities.CardInitializationItem;
import com.galdalor.retailOriginationCard.core.domain.mappers.ErrorFromAction;
import com.galdalor.retailOriginationCard.core.domain.mappers.ErrorMapper;
import com.galdalor.retailOriginationCard.presentation.start.CardFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * T is the view type built in start; the context, view and renderable fields used throughout are
 * inherited from NativeRenderer, not declared here.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ActiveProcessWidget<T extends ActiveProcessesView> extends NativeRenderer<T>
        implements ActiveProcessesContract,
        IRouterListener,
        com.galdalor.androidretailoriginationloan.presentation.start.IRouterListener,
        com.galdalor.retailOriginationCard.presentation.start.IRouterListener,
        com.galdalor.retailOriginationChangeCard.presentation.start.IRouterListener {

    static final String TAG = "ActiveProcessWidget";

    private final Backbase backbase;
    private final ActiveProcessClient activeProcessClient;
    private final ProductSummaryClientExtended productSummaryClientExtended;
    private final BBStorage bbStorage;

    // Filled in asynchronously by getAccountNumber with the first product's IBAN. It stays null
    // until a lookup succeeds with at least one product, and every AnotherProcessRequest built
    // before then carries null.
    @Nullable
    String accountNumber;

    // Holds a loan inquiry deferred by onInquiryInvoked. resume runs it once and then clears it,
    // and a second onInquiryInvoked before that resume replaces the first.
    @Nullable private IExecute executeFunction;

    public ActiveProcessWidget(@NonNull Context context) {
        // Delegates to the two-argument constructor with the shared Backbase instance.
        this(Backbase.getInstance(), context);
    }

    @SuppressWarnings("WeakerAccess")
    public ActiveProcessWidget(@NonNull Backbase backbase, @NonNull Context context) {
        super();
        this.backbase = backbase;
        this.context = context;
        // The clients and the storage plugin are looked up once here and kept for the widget's
        // lifetime.
        this.activeProcessClient = backbase.getClient(ActiveProcessClient.class);
        this.productSummaryClientExtended = backbase.getClient(ProductSummaryClientExtended.class);
        this.bbStorage = backbase.getRegisteredPlugin(PersistentStorage.class);
    }

    //----------------------------------------------------------------------------------------------
    // checkOriginationAvailability
    //----------------------------------------------------------------------------------------------
    final Boolean checkOriginationAvailability(@Nullable List<ActionError> actionErrors) {
        // On the first error keyed LAC_403 it shows the coming-soon dialog and returns false. A
        // null list, an empty list or one without that key returns true, so keys [X, LAC_403] give
        // one dialog and false. Objects.equals tolerates null keys.
        if (actionErrors != null) {
            for (ActionError actionError : actionErrors) {
                if (Objects.equals(actionError.getKey(), "LAC_403")) {
                    //not available
                    comingSoonInfoDialog();
                    return false;
                }
            }
        }
        return true;
    }

    private void comingSoonInfoDialog() {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.info_title))
                .setMessage(context.getString(R.string.new_feature_info_message))
                .setPositiveButton(context.getString(R.string.alert_button_ok), null)
                .show();
    }

    //----------------------------------------------------------------------------------------------
    // interaction methods for getting data from application
    //  getAccountNumber
    //  getCardsAnotherProcess
    //  getLoanAnotherProcess
    //  getOverdraftAnotherProcess
    //  getProducts
    //----------------------------------------------------------------------------------------------

    private void getAccountNumber() {
        // The result arrives later. Only a success with at least one product changes
        // accountNumber, taking the IBAN of products.get(0). An empty list or an error leaves the
        // previous value in place.
        productSummaryClientExtended.getProducts(2, -1, new ProductsListener() {
                    @Override
                    public void onSuccess(@NotNull List<Product> products) {
                        if (!products.isEmpty()) {
                            accountNumber = UtilProduct.extractIBANFromProduct(products.get(0));
                        }
                    }

                    @Override
                    public void onError(@NotNull Response response) {
                        BBLogger.error(TAG, response.getErrorMessage());
                    }
                });
    }

    private void getCardsAnotherProcess(final AnotherProcessRequest request) {
        activeProcessClient.getCardsAnotherProcess(request, new CardsAnotherProcessListener() {
            @Override
            public void onSuccess(@NonNull CardsInteractionResponse response) {
                // The card flow opens only when the availability check passes; on LAC_403 the user
                // sees the dialog instead.
                if (checkOriginationAvailability(response.getActionErrors()))
                    openCardsProcess(response, request);
            }

            @Override
            public void onError(@NonNull Response response, @Nullable CardsInteractionResponse interactionResponse) {
                BBLogger.error(TAG, response.getErrorMessage());
                // Unlike loan and overdraft, a card error still opens the card flow when a
                // response came back, skipping the availability check.
                if (interactionResponse != null) {
                    openCardsProcess(interactionResponse, request);
                }
            }
        });
    }

    private void getLoanAnotherProcess(final AnotherProcessRequest request) {
        // Unlike cards, a loan request that fails is only logged: no flow opens and the user gets
        // no message.
        activeProcessClient.getLoanAnotherProcess(request, new LoanAnotherProcessListener() {
            @Override
            public void onSuccess(@NonNull LoanInteractionResponse response) {
                if (checkOriginationAvailability(response.getActionErrors()))
                    openLoanProcess(response, request);
            }

            @Override
            public void onError(@NonNull Response response) {
                BBLogger.error(TAG, response.getErrorMessage());
            }
        });
    }

    private void getOverdraftAnotherProcess(final AnotherProcessRequest request) {
        // Overdraft behaves like loan: it is gated by the LAC_403 check on success and only logged
        // on error.
        activeProcessClient.getOverdraftAnotherProcess(request, new OverdraftAnotherProcessListener() {
            @Override
            public void onSuccess(@NonNull OverdraftInteractionResponse response) {
                if (checkOriginationAvailability(response.getActionErrors()))
                    openOverdraftProcess(response, request);
            }

            @Override
            public void onError(@NonNull Response response) {
                BBLogger.error(TAG, response.getErrorMessage());
            }
        });
    }

    private void getProducts() {
        activeProcessClient.getProducts(new ActiveProcessListener() {
            @Override
            public void onSuccess(@NotNull List<ProductResponse> products) {
                // This writes to view, which start creates, so start has to run before a resume
                // triggers this callback.
                view.showProductsButtons(products);
            }

            @Override
            public void onError(@NotNull Response response) {
                BBLogger.error(TAG, response.getErrorMessage());
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    // method for showing a popup with nudge when there was an error with flow
    //----------------------------------------------------------------------------------------------
    private void showFlowErrorNotification(String message) {
        // Shows a danger-colored nudge with the generic error title over the given message.
        NudgeControllerUtil.showNotification(
                R.color.support_danger,
                R.drawable.ic_session_expired,
                context.getString(R.string.error),
                message,
                3000);
    }

    //----------------------------------------------------------------------------------------------
    // method for open loan inquiry when one is invoked
    //----------------------------------------------------------------------------------------------
    private void openLoanInquiry(AnchorData anchorData) {
        try {
            // The formatter is built now, so a failure while building it lands in the catch below.
            // The navigation event itself is published 3000 ms later on the Looper of the thread
            // that created the Handler, so this has to run on a thread that has a Looper, such as
            // the main thread.
            FormatterJSON formatter = new FormatterJSON(anchorData);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The event is sent with the widget's renderable id and the anchor data
                    // serialized as a JSON object.
                    EventHelper.publishNavigationEvent(
                            "bb.action.consumer.loan.inquiry.open",
                            renderable.getId(),
                            formatter.formatterJSONObject()
                    );
                }
            }, 3000);

        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    //----------------------------------------------------------------------------------------------
    // methods for open origination flows and map response to flow specific objects
    //----------------------------------------------------------------------------------------------
    void openCardsProcess(CardsInteractionResponse cardsInteractionResponse, AnotherProcessRequest request) {

        // Steps default to 1 of 1 when the response has no body; otherwise both come from the
        // body's current step and total step count.
        CardFlowResponse body = cardsInteractionResponse.getBody();
        int startStep = 1;
        int endStep = 1;
        if (body != null) {
            startStep = body.getCurrentStep();
            endStep = body.getTotalNumberOfSteps();
        }

        // The step name falls back to "error" when the step is absent or its name is null or
        // empty.
        String currentStep = "error";
        if (cardsInteractionResponse.getStep() != null && !TextUtils.isEmpty(cardsInteractionResponse.getStep().getName())) {
            currentStep = cardsInteractionResponse.getStep().getName();
        }

        List<ErrorFromAction> errorsList = new ArrayList<>();
        // A null error list is replaced on the response object itself, so the loop below and any
        // later reader of this response see an empty list instead of null.
        if (cardsInteractionResponse.getActionErrors() == null) {
            cardsInteractionResponse.setActionErrors(new ArrayList<>());
        }
        // Copies each ActionError's key and message, in order, into the card module's own error
        // type, which ErrorMapper then wraps.
        for (ActionError s : cardsInteractionResponse.getActionErrors()) {
            errorsList.add(new ErrorFromAction(s.getKey(), s.getMessage()));
        }
        ErrorMapper errorMapper = new ErrorMapper(errorsList);

        // In the second argument, where the loan and overdraft items receive the request's user
        // id, the card item receives null.
        CardInitializationItem cardInitializationItem = new CardInitializationItem(
                cardsInteractionResponse.getInteractionId(),
                null,
                request.getProductId(),
                startStep,
                endStep,
                currentStep,
                body,
                errorMapper

        );
        // The flow's base URL is the configured server URL with /api/active-processes appended;
        // loan and overdraft use the same suffix.
        String serverUrl = backbase.getConfiguration().getExperienceConfiguration().getServerURL() + "/api/active-processes";

        // requireNonNull throws before the flow starts if context is null. This widget is
        // registered as the flow's router listener, so the flow's callbacks land in the methods
        // below.
        CardFlow.INSTANCE.initialize(Objects.requireNonNull(context), this, cardInitializationItem, serverUrl);
    }

    void openLoanProcess(LoanInteractionResponse loanInteractionResponse, AnotherProcessRequest request) {

        // Same mapping as openCardsProcess, with defaults of 1 of 1 steps and an "error" step
        // name, but it uses the loan module's error types and passes the request's user id.
        int startStep = 1;
        int endStep = 1;

        LoanResponse body = loanInteractionResponse.getBody();
        if (body != null) {
            startStep = body.getCurrentStep();
            endStep = body.getTotalNumberOfSteps();
        }

        String currentStep = "error";
        if (loanInteractionResponse.getStep() != null && !TextUtils.isEmpty(loanInteractionResponse.getStep().getName())) {
            currentStep = loanInteractionResponse.getStep().getName();
        }

        List<com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorFromAction> errorsList = new ArrayList<>();
        if (loanInteractionResponse.getActionErrors() == null) {
            loanInteractionResponse.setActionErrors(new ArrayList<>());
        }
        for (ActionError s : loanInteractionResponse.getActionErrors()) {
            errorsList.add(new com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorFromAction(s.getKey(), s.getMessage()));
        }
        com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorMapper errorMapper = new com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorMapper(errorsList);

        LoanInitializationItem cardInitializationItem = new LoanInitializationItem(
                loanInteractionResponse.getInteractionId(),
                request.getUserId(),
                request.getProductId(),
                startStep,
                endStep,
                currentStep,
                body,
                errorMapper
        );
        String serverUrl = backbase.getConfiguration().getExperienceConfiguration().getServerURL() + "/api/active-processes";

        LoanFlow.INSTANCE.initialize(Objects.requireNonNull(context), this, cardInitializationItem, serverUrl);
    }

    void openOverdraftProcess(OverdraftInteractionResponse overdraftInteractionResponse, AnotherProcessRequest request) {

        // Same mapping as the loan variant, using the overdraft module's types, plus the request's
        // account number.
        int startStep = 1;
        int endStep = 1;

        OverdraftResponse body = overdraftInteractionResponse.getBody();

        if (body != null) {
            startStep = body.getCurrentStep();
            endStep = body.getTotalNumberOfSteps();
        }

        String currentStep = "error";
        if (overdraftInteractionResponse.getStep() != null && !TextUtils.isEmpty(overdraftInteractionResponse.getStep().getName())) {
            currentStep = overdraftInteractionResponse.getStep().getName();
        }

        // As in the card and loan variants, a null error list is replaced on the response before
        // it is converted.
        if (overdraftInteractionResponse.getActionErrors() == null) {
            overdraftInteractionResponse.setActionErrors(new ArrayList<>());
        }

        List<com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.ErrorFromAction> errorsList = new ArrayList<>();
        for (ActionError s : overdraftInteractionResponse.getActionErrors()) {
            errorsList.add(new com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.ErrorFromAction(s.getKey(), s.getMessage()));
        }
        com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.ErrorMapper errorMapper = new com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.ErrorMapper(errorsList);

        OverdraftInitializationItem cardInitializationItem = new OverdraftInitializationItem(
                overdraftInteractionResponse.getInteractionId(),
                request.getUserId(),
                request.getProductId(),
                request.getAccountNumber(),
                startStep,
                endStep,
                currentStep,
                body,
                errorMapper
        );
        String serverUrl = backbase.getConfiguration().getExperienceConfiguration().getServerURL() + "/api/active-processes";

        OverdraftFlow.INSTANCE.initialize(Objects.requireNonNull(context), this, cardInitializationItem, serverUrl);
    }


    //----------------------------------------------------------------------------------------------
    // Implementation of view interface to widget
    //----------------------------------------------------------------------------------------------

    @Override
    public void getAnotherProcess(String activeProcessId, String userId, String type) {

        // The type must match exactly and with the same case. Any other value, for example "Card",
        // does nothing, and a null type makes the String switch throw NullPointerException.
        switch (type) {
            case "CARD":
                // Every branch builds a request from the same three values, taking accountNumber
                // as it is at this moment.
                getCardsAnotherProcess(new AnotherProcessRequest(userId, activeProcessId, accountNumber));
                break;
            case "LOAN":
                getLoanAnotherProcess(new AnotherProcessRequest(userId, activeProcessId, accountNumber));
                break;
            case "OVERDRAFT":
                getOverdraftAnotherProcess(new AnotherProcessRequest(userId, activeProcessId, accountNumber));
                break;
        }
    }

    @Override
    public Renderable getRenderable() {
        // Returns the inherited renderable field.
        return renderable;
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        // The view is created here and kept; the product callback later writes buttons into it.
        this.view = initializeView(Objects.requireNonNull(context), renderable, container, this);
    }

    //----------------------------------------------------------------------------------------------
    // Implementation of flow router listeners
    //----------------------------------------------------------------------------------------------
    @Override
    public void onFlowClosed() {
        // The closed event is published first, and then the Koin modules are reloaded. The cast
        // requires the application object to be a BackbaseApplication, or it throws
        // ClassCastException.
        EventHelper.publish("bb.action.active.processes.closed");
        ((BackbaseApplication) context.getApplicationContext()).reloadKoinModules();
    }

    @Override
    public void onFlowError(@NotNull Throwable e) {

        // Falls back to the generic error text when the throwable has no message or an empty one,
        // for example a bare new Exception().
        String errorMessage = (e.getMessage() == null || e.getMessage().isEmpty()) ?
                context.getString(R.string.alert_generic_error_message)
                :
                e.getMessage();

        // The nudge is shown 100 ms later, while the Koin reload below runs at once, so the reload
        // happens before the nudge appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFlowErrorNotification(errorMessage);
            }
        }, 100);

        ((BackbaseApplication) context.getApplicationContext()).reloadKoinModules();
    }

    @Override
    public void onFlowFinished() {
        // A finished flow only shows a long toast; unlike close and error, it triggers no event
        // and no module reload.
        Toast.makeText(Objects.requireNonNull(context),
                context.getString(R.string.flow_finished), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInquiryInvoked(@NotNull AnchorData anchorData) {
        // The inquiry is not opened now; it is stored with the anchor data captured and runs on
        // the next resume.
        executeFunction = new IExecute() {
            @Override
            public void execute() {
                openLoanInquiry(anchorData);
            }
        };
    }

    @Override
    public void onUserInteracted() {
        // Any exception from the cast or the timer reset is logged and swallowed, so a user
        // interaction never propagates one back to the flow.
        try {
            ((BackbaseApplication) context.getApplicationContext()).resetTimer();
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    //----------------------------------------------------------------------------------------------
    // overriding methods from NativeRenderer
    //----------------------------------------------------------------------------------------------
    @Override
    @CallSuper
    public void resume() {
        // Calls the NativeRenderer resume first, as @CallSuper requires of subclasses.
        super.resume();
        // load the products shown as buttons
        getProducts();
        // The account number is fetched again on every resume. Because the call is asynchronous, a
        // process requested right after resume may still use the previous value.
        getAccountNumber();
        // if loan inquiry was opened on top of previous screen when was a flow active
        // opening inquiry here after activity will be displayed again
        if (executeFunction != null) {
            executeFunction.execute();
            // Cleared so that a later resume does not open the same inquiry again.
            executeFunction = null;
        }
    }
}
