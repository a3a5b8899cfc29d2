/*
 * Reads transaction categories and reads and writes budgets and saving goals on three DBS
 * services, using the request builders and executor inherited from DBSDataImpl, turning response
 * bodies into objects through the injected PFMParser and reporting to the listener passed with
 * each call. Each list read keeps its result in an in-memory LinkedHashSet and answers from a copy
 * of it until a forced refresh, an invalidation or, for goals, a different arrangement id makes it
 * fetch again. Budget and saving goal writes drop the matching cache when they succeed, so the
 * next list read goes to the server. Every request first writes the caller's server URL into the
 * shared DbsClientPath for that service. Methods that take an id reject a blank one with a 400
 * error before sending anything.
 */
package com.galdalor.android.client.pfm.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.pfm.PFMParser;
import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.pfm.dto.Goal;
import com.galdalor.android.client.pfm.dto.GoalItem;
import com.galdalor.android.client.pfm.listeners.BudgetsListener;
import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.client.pfm.listeners.CategoryListener;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.client.pfm.listeners.SavingGoalListener;
import com.galdalor.android.client.pfm.listeners.SavingGoalsListener;
import com.galdalor.android.common.utils.dbs.DBSDataImpl;
import com.galdalor.android.common.utils.dbs.DbsClientPath;
import com.galdalor.android.common.utils.dbs.MutableParams;
import com.galdalor.android.common.utils.dbs.ResponseBodyListener;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.utils.net.response.Response;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The implementor of the {@link PFMData} interface.
 * <br>
 * Use this data implementor to perform CRUD operations with PFM budgets and saving goals, as well as read transaction categories.
 */
public class PFMDataImpl extends DBSDataImpl implements PFMData {

    /**
     * The service names are joined to the configured server URL when a default DbsClientPath is
     * built; they are public, so a caller can build its own override paths from them.
     */
    public static final String CATEGORIES_SERVICE = "transaction-category-collector";
    public static final String BUDGETS_SERVICE = "budget-planner";
    public static final String SAVING_GOAL_SERVICE = "saving-goal-planner";

    private static final String LOG_TAG = "PFMDataImpl";
    /**
     * These relative paths are passed next to the service's complete path when a request is built;
     * the %s forms get the id inserted as-is through String.format.
     */
    private static final String CATEGORIES_PATH = "/categories";
    private static final String CATEGORY_PATH = "/categories/%s";
    private static final String BUDGETS_PATH = "/budgets";
    private static final String BUDGET_PATH = "/budgets/%s";
    private static final String SAVING_GOALS_PATH = "/savinggoals";
    private static final String SAVING_GOAL_PATH = "/savinggoals/%s";
    private static final String PARSE_ERROR_MESSAGE = "Can't parse response";
    private static final String CATEGORY_ID_NAME = "Category ID";
    private static final String BUDGET_ID_NAME = "Budget ID";
    private static final String ARRANGEMENT_ID_NAME = "Arrangement ID";
    private static final String SAVING_GOAL_ID_NAME = "Saving goal ID";
    /**
     * Formatted with one of the ID names below, for example String.format(EMPTY_ID_MESSAGE,
     * BUDGET_ID_NAME) gives "Budget ID cannot be empty".
     */
    private static final String EMPTY_ID_MESSAGE = "%s cannot be empty";
    private final PFMParser parser;
    /**
     * A null cache means not loaded yet or invalidated, which forces a fetch; an empty set is a
     * valid loaded result and is served from memory.
     */
    private Set<CategoryItem> categoryItems;
    private Set<BudgetItem> budgetItems;
    private Set<GoalItem> goalItems;
    /** The arrangement id that the cached goal items were fetched for. */
    private String goalsArrangementId;
    /**
     * These paths are mutable and are shared by all calls for one service; each call overwrites
     * their server URL before reading the complete path.
     */
    private DbsClientPath categoriesPath;
    private DbsClientPath budgetsPath;
    private DbsClientPath savingGoalsPath;

    /**
     * Initializes the PFM client with the {@link PFMParser} implementor that will be used to parse the response bodies into data objects.
     * <br>Uses the {@link Backbase} instance singleton to access the server URL.
     *
     * @param parser The {@link PFMParser} implementor that will be used to parse the response bodies into data objects.
     */
    public PFMDataImpl(@NonNull PFMParser parser) {
        // Delegates with the instance from BackbaseInstance, so it behaves the same as the
        // two-argument constructor.
        this(BackbaseInstance.require(), parser);
    }

    /**
     * Initializes the PFM client with the {@link PFMParser} implementor that will be used to parse the response bodies into data objects.
     * <br>Uses the reference to the {@link Backbase} instance to access the server URL.
     *
     * @param backbase A reference to the {@link Backbase} instance on which the PFMClient is used.
     * @param parser   The {@link PFMParser} implementor that will be used to parse the response bodies into data objects.
     */
    public PFMDataImpl(@NonNull Backbase backbase, @NonNull PFMParser parser) {
        // Builds all three default paths here, so the null fallbacks in the five-argument
        // constructor never apply on this route.
        this(backbase, parser, createCategoriesPath(backbase), createBudgetsPath(backbase), createSavingGoalsPath(backbase));
    }

    /**
     * Initializes the PFM client with the {@link PFMParser} implementor that will be used to parse the response bodies into data objects.
     * Also overrides the path for the categories, budgets and saving goal DBS services.
     * <br>Uses the reference to the {@link Backbase} instance to access the server URL.
     *
     * @param backbase        A reference to the {@link Backbase} instance on which the PFMClient is used.
     * @param parser          The {@link PFMParser} implementor that will be used to parse the response bodies into data objects.
     * @param categoriesPath  The overridden {@link DbsClientPath} for the transaction-category-collector DBS service.
     * @param budgetsPath     The overridden {@link DbsClientPath} for the budget-planner DBS service.
     * @param savingGoalsPath The overridden {@link DbsClientPath} for the saving-goal-planner DBS service.
     */
    public PFMDataImpl(@NonNull Backbase backbase, @NonNull PFMParser parser, @Nullable DbsClientPath categoriesPath,
            @Nullable DbsClientPath budgetsPath, @Nullable DbsClientPath savingGoalsPath) {
        super(backbase);
        this.parser = parser;
        // A null override falls back to the default path built from the configured server URL, so
        // every path field is non-null after construction.
        this.categoriesPath = categoriesPath != null ? categoriesPath : createCategoriesPath(backbase);
        this.budgetsPath = budgetsPath != null ? budgetsPath : createBudgetsPath(backbase);
        this.savingGoalsPath = savingGoalsPath != null ? savingGoalsPath : createSavingGoalsPath(backbase);
    }

    /**
     * The default path pairs the configured experience server URL with the service name; the two
     * helpers below do the same for budgets and saving goals.
     */
    private static DbsClientPath createCategoriesPath(Backbase backbase) {
        return new DbsClientPath(backbase.getConfiguration()
                .getExperienceConfiguration()
                .getServerURL(), CATEGORIES_SERVICE);
    }

    private static DbsClientPath createBudgetsPath(Backbase backbase) {
        return new DbsClientPath(backbase.getConfiguration().getExperienceConfiguration().getServerURL(), BUDGETS_SERVICE);
    }

    private static DbsClientPath createSavingGoalsPath(Backbase backbase) {
        return new DbsClientPath(backbase.getConfiguration().getExperienceConfiguration().getServerURL(), SAVING_GOAL_SERVICE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getCategories(boolean forceRefresh, @Nullable Map<String, String> queryParameters, @NonNull URI serverUrl,
            @NonNull DBSDataProvider dataProvider, @NonNull final CategoriesListener listener) {
        // The cache answers only when no refresh is forced and a previous fetch has filled it.
        if (forceRefresh || categoryItems == null) {
            // The cache is cleared before the request, so if the request fails it stays null and
            // the next call fetches again instead of serving stale data.
            clearCategoryItems();
            // Without query parameters no MutableParams is built, and null is passed to the
            // request builder.
            MutableParams params = queryParameters == null ? null : MutableParams.wrap(queryParameters);
            // The caller's serverUrl replaces whatever URL an earlier call left on categoriesPath,
            // which getCategoryById also uses.
            categoriesPath.setServerUrl(serverUrl.toString());
            executeRequest(buildGetRequest(categoriesPath.getCompletePath(), CATEGORIES_PATH, params,
                    dataProvider), dataProvider, new ResponseBodyListener() {
                @Override
                public void onError(Response error) {
                    listener.onError(error);
                }

                @Override
                public void onSuccess(String response) {
                    // A null result from the parser means the body could not be read, and it is
                    // reported as a parse error, not as an empty list.
                    final List<CategoryItem> list = parser.parseCategories(response);
                    if (list != null) {
                        // The cache was cleared before sending, so this normally builds a new set;
                        // the merge branch runs only when another response filled the cache in the
                        // meantime, for example two overlapping forced refreshes, and the set
                        // drops equal items while keeping arrival order.
                        if (categoryItems == null) {
                            categoryItems = new LinkedHashSet<>(list);
                        } else {
                            categoryItems.addAll(list);
                        }
                        // The listener gets the list parsed from this response, not the merged
                        // cache contents.
                        listener.onSuccess(list);
                    } else {
                        listener.onError(createError(PARSE_ERROR_MESSAGE));
                    }
                }
            });
        } else {
            // A new list is returned, so a listener that changes it cannot change the cache.
            listener.onSuccess(new ArrayList<>(categoryItems));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getCategoryById(@NonNull String id, @NonNull URI serverUrl, @NonNull DBSDataProvider dataProvider,
            @NonNull final CategoryListener listener) {
        // Whitespace-only ids count as empty: "  " trims to "" and yields a 400 error without any
        // request.
        if (id.trim().isEmpty()) {
            listener.onError(createError(String.format(EMPTY_ID_MESSAGE, CATEGORY_ID_NAME), HttpURLConnection.HTTP_BAD_REQUEST));
            return;
        }
        categoriesPath.setServerUrl(serverUrl.toString());
        // A single category is neither read from nor written into categoryItems.
        executeRequest(buildGetRequest(categoriesPath.getCompletePath(),
                String.format(CATEGORY_PATH, id), null, dataProvider), dataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(String response) {
                final CategoryItem category = parser.parseCategory(response);
                if (category != null) {
                    listener.onSuccess(category);
                } else {
                    listener.onError(createError(PARSE_ERROR_MESSAGE));
                }
            }
        });

    }

    /**
     * Called only from getCategories; nothing in this class invalidates categories after a write,
     * since categories are only read.
     */
    private void clearCategoryItems() {
        // invalidate previous data
        categoryItems = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getBudgets(boolean forceRefresh, @NonNull URI serverUrl, @NonNull DBSDataProvider dataProvider,
            @NonNull final BudgetsListener listener) {
        // Same caching flow as getCategories, but budgets take no query parameters.
        if (forceRefresh || budgetItems == null) {
            clearBudgetItems();
            budgetsPath.setServerUrl(serverUrl.toString());
            executeRequest(buildGetRequest(budgetsPath.getCompletePath(), BUDGETS_PATH, null, dataProvider), dataProvider,
                    new ResponseBodyListener() {
                @Override
                public void onError(Response error) {
                    listener.onError(error);
                }

                @Override
                public void onSuccess(String response) {
                    final List<BudgetItem> list = parser.parseBudgets(response);
                    if (list != null) {
                        if (budgetItems == null) {
                            budgetItems = new LinkedHashSet<>(list);
                        } else {
                            budgetItems.addAll(list);
                        }
                        listener.onSuccess(list);
                    } else {
                        listener.onError(createError(PARSE_ERROR_MESSAGE));
                    }
                }
            });
        } else {
            listener.onSuccess(new ArrayList<>(budgetItems));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createBudget(@NonNull Budget budget, @NonNull URI serverUrl, @NonNull DBSDataProvider dataProvider,
            @NonNull final GenericListener listener) {
        // The Budget object is handed to buildPostRequest as the request body.
        budgetsPath.setServerUrl(serverUrl.toString());
        executeRequest(buildPostRequest(budgetsPath.getCompletePath(),
                BUDGETS_PATH, dataProvider, budget), dataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(String response) {
                // Success is judged by a top-level "id" key in the body, not by the status alone;
                // a body that is not a JSON object gives false and ends in the "CRUD action
                // failed!" error.
                final boolean isSuccessful = responseHasId(response);
                if (isSuccessful) {
                    // The cache is dropped before the listener runs, so a getBudgets call made
                    // from inside the callback already fetches fresh data.
                    invalidateBudgetItems();
                }
                handleSaveResult(isSuccessful, response, listener);
            }
        });
    }

    /**
     * Returns false when the body is not a JSON object or has no "id" key; parse failures are
     * logged and not passed on.
     */
    private boolean responseHasId(String response) {
        boolean exists = false;
        try {
            exists = new JSONObject(response).has("id");
        } catch (JSONException e) {
            BBLogger.error(LOG_TAG, e);
        }
        return exists;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateBudgetById(@NonNull String id, @NonNull String name, @NonNull final Amount amount,
            @NonNull URI serverUrl,
            @NonNull DBSDataProvider dataProvider, @NonNull GenericListener listener) {
        if (id.trim().isEmpty()) {
            listener.onError(createError(String.format(EMPTY_ID_MESSAGE, BUDGET_ID_NAME), HttpURLConnection.HTTP_BAD_REQUEST));
            return;
        }
        // The update body is a map with only the two keys budgetName and spendingLimit; the Amount
        // is stored as an object and is not flattened here.
        final Map<String, Object> data = new HashMap<>();
        data.put("budgetName", name);
        data.put("spendingLimit", amount);
        budgetsPath.setServerUrl(serverUrl.toString());
        // BudgetResponseListener drops the budget cache on any successful response and forwards
        // the raw body.
        executeRequest(buildUpdateRequest(budgetsPath.getCompletePath(),
                String.format(BUDGET_PATH, id), dataProvider, data), dataProvider, new BudgetResponseListener(listener));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteBudgetById(@NonNull String id, @NonNull URI serverUrl, @NonNull DBSDataProvider dataProvider,
            @NonNull GenericListener listener) {
        if (id.trim().isEmpty()) {
            listener.onError(createError(String.format(EMPTY_ID_MESSAGE, BUDGET_ID_NAME), HttpURLConnection.HTTP_BAD_REQUEST));
            return;
        }
        budgetsPath.setServerUrl(serverUrl.toString());
        // A delete uses the same listener as an update, so a successful delete also invalidates
        // the budget cache.
        executeRequest(buildDeleteRequest(budgetsPath.getCompletePath(), String.format(BUDGET_PATH, id), dataProvider),
                dataProvider, new BudgetResponseListener(listener));
    }

    private void clearBudgetItems() {
        // invalidate previous data
        budgetItems = null;
    }

    /**
     * Used after budget writes, while clearBudgetItems is used before a fetch; both set the cache
     * to null.
     */
    private void invalidateBudgetItems() {
        clearBudgetItems();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getSavingGoals(boolean forceRefresh, @NonNull String arrangementId, @NonNull URI serverUrl,
            @NonNull DBSDataProvider dataProvider, @NonNull final SavingGoalsListener listener) {
        // The arrangement id is required because the goals query is scoped to it and the cache is
        // keyed by it.
        if (arrangementId.trim().isEmpty()) {
            listener.onError(
                    createError(String.format(EMPTY_ID_MESSAGE, ARRANGEMENT_ID_NAME), HttpURLConnection.HTTP_BAD_REQUEST));
            return;
        }
        // The cache is valid only for the arrangement it was fetched for: cached for "A1", a call
        // with "B2" fails the equals check and fetches again even without forceRefresh.
        if (forceRefresh || goalItems == null || !arrangementId.equals(goalsArrangementId)) {
            clearGoalItems();
            Map<String, String> queryParams = new HashMap<>();
            // The arrangement id is sent as the arrangementId query parameter.
            queryParams.put("arrangementId", arrangementId);
            savingGoalsPath.setServerUrl(serverUrl.toString());
            executeRequest(buildGetRequest(savingGoalsPath.getCompletePath(),
                    SAVING_GOALS_PATH, MutableParams.wrap(queryParams), dataProvider), dataProvider,
                    new ResponseBodyListener() {
                        @Override
                        public void onError(Response error) {
                            listener.onError(error);
                        }

                        @Override
                        public void onSuccess(String response) {
                            final List<GoalItem> list = parser.parseSavingGoals(response);
                            if (list != null) {
                                // If a response for another arrangement filled the cache
                                // meanwhile, it is replaced, not merged, and the new arrangement
                                // id is recorded; merging happens only for the same arrangement.
                                if (goalItems == null || !arrangementId.equals(goalsArrangementId)) {
                                    goalItems = new LinkedHashSet<>(list);
                                    goalsArrangementId = arrangementId;
                                } else {
                                    goalItems.addAll(list);
                                }
                                listener.onSuccess(list);
                            } else {
                                listener.onError(createError(PARSE_ERROR_MESSAGE));
                            }
                        }
                    });
        } else {
            // A copy of the cache is returned for the same reason as in getCategories.
            listener.onSuccess(new ArrayList<>(goalItems));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getSavingGoalById(@NonNull String id, @NonNull URI serverUrl, @NonNull DBSDataProvider dataProvider,
            @NonNull final SavingGoalListener listener) {
        if (id.trim().isEmpty()) {
            listener.onError(createError(String.format(EMPTY_ID_MESSAGE, SAVING_GOAL_ID_NAME), HttpURLConnection.HTTP_BAD_REQUEST));
            return;
        }
        // A single saving goal is not cached.
        savingGoalsPath.setServerUrl(serverUrl.toString());
        executeRequest(
                buildGetRequest(savingGoalsPath.getCompletePath(),
                        String.format(SAVING_GOAL_PATH, id), null, dataProvider), dataProvider, new ResponseBodyListener() {
                    @Override
                    public void onError(Response error) {
                        listener.onError(error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        final GoalItem goalItem = parser.parseSavingGoal(response);
                        if (goalItem != null) {
                            listener.onSuccess(goalItem);
                        } else {
                            listener.onError(createError(PARSE_ERROR_MESSAGE));
                        }
                    }
                });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createSavingGoal(@NonNull Goal goal, @NonNull URI serverUrl, @NonNull DBSDataProvider dataProvider,
            @NonNull final GenericListener listener) {
        savingGoalsPath.setServerUrl(serverUrl.toString());
        executeRequest(buildPostRequest(savingGoalsPath.getCompletePath(),
                SAVING_GOALS_PATH, dataProvider, goal), dataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(String response) {
                // Success is checked the same way as in createBudget: the JSON body must carry an
                // "id".
                final boolean isSuccessful = responseHasId(response);
                if (isSuccessful) {
                    invalidateGoalItems();
                }
                handleSaveResult(isSuccessful, response, listener);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateSavingGoalById(@NonNull String id, @NonNull String name, @NonNull Amount amount,
            @NonNull URI serverUrl, @NonNull DBSDataProvider dataProvider, @NonNull final GenericListener listener) {
        if (id.trim().isEmpty()) {
            listener.onError(createError(String.format(EMPTY_ID_MESSAGE, SAVING_GOAL_ID_NAME), HttpURLConnection.HTTP_BAD_REQUEST));
            return;
        }
        savingGoalsPath.setServerUrl(serverUrl.toString());
        // The update body is a GoalItem built from the id, name and amount given.
        executeRequest(buildUpdateRequest(savingGoalsPath.getCompletePath(),
                String.format(SAVING_GOAL_PATH, id), dataProvider, new GoalItem(id, name, amount)), dataProvider,
                new ResponseBodyListener() {
                    @Override
                    public void onError(Response error) {
                        listener.onError(error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Any successful response invalidates the goal cache, whatever the body
                        // holds, and the raw body is passed to the listener.
                        invalidateGoalItems();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteSavingGoalById(@NonNull String id, @NonNull URI serverUrl, @NonNull DBSDataProvider dataProvider,
            @NonNull final GenericListener listener) {
        if (id.trim().isEmpty()) {
            listener.onError(createError(String.format(EMPTY_ID_MESSAGE, SAVING_GOAL_ID_NAME), HttpURLConnection.HTTP_BAD_REQUEST));
            return;
        }
        savingGoalsPath.setServerUrl(serverUrl.toString());
        executeRequest(
                buildDeleteRequest(savingGoalsPath.getCompletePath(),
                        String.format(SAVING_GOAL_PATH, id), dataProvider), dataProvider, new ResponseBodyListener() {
                    @Override
                    public void onError(Response error) {
                        listener.onError(error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Same as for an update: the cache is dropped first and the raw body is
                        // forwarded.
                        invalidateGoalItems();
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * goalsArrangementId is kept, but a null goalItems still forces the next getSavingGoals call
     * to fetch.
     */
    private void clearGoalItems() {
        // invalidate previous data
        goalItems = null;
    }

    private void invalidateGoalItems() {
        clearGoalItems();
    }

    /**
     * On success the listener gets the "id" value as a string; if reading it throws JSONException,
     * the exception is only logged and the listener gets neither onSuccess nor onError.
     */
    private void handleSaveResult(boolean isSuccessful, String response, GenericListener listener) {
        if (isSuccessful) {
            try {
                listener.onSuccess(new JSONObject(response).getString("id"));
            } catch (JSONException e) {
                BBLogger.error(LOG_TAG, e);
            }
        } else {
            listener.onError(createError("CRUD action failed!"));
        }
    }

    /**
     * An inner class that holds the enclosing instance so it can invalidate that instance's budget
     * cache; the budget update and delete calls use it.
     */
    public class BudgetResponseListener implements ResponseBodyListener {

        @NonNull
        private GenericListener listener;

        public BudgetResponseListener(@NonNull GenericListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError(Response error) {
            listener.onError(error);
        }

        @Override
        public void onSuccess(String response) {
            // The cache is cleared before forwarding, so a budget read started from the callback
            // fetches fresh data.
            invalidateBudgetItems();
            listener.onSuccess(response);
        }
    }

}
