package com.galdalor.android.client.pfm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.pfm.data.PFMData;
import com.galdalor.android.client.pfm.data.PFMDataImpl;
import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.Goal;
import com.galdalor.android.client.pfm.listeners.BudgetsListener;
import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.client.pfm.listeners.CategoryListener;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.client.pfm.listeners.SavingGoalListener;
import com.galdalor.android.client.pfm.listeners.SavingGoalsListener;
import com.galdalor.android.common.utils.dbs.DbsClientUtils;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of the {@link DBSClient} interface for  Backbase Personal Finance Management Service.
 * <p>
 * Use this PFMClient to get available categories, create and send budgets and saving goals.
 */
public class PFMClient implements DBSClient {

    private DBSDataProvider dataProvider;
    private PFMData pfmData;
    /**
     * This is passed to PFMData on every call, so a later setBaseURI applies to all following
     * requests.
     */
    private URI baseUri;

    /**
     * Creates an new instance of the PFMClient with a baseUri and without a {@link DBSDataProvider}.
     * If using this constructor, you can use {@code setDataProvider()} to set the Provider.
     *
     * @param baseUri the base URI of the PFM service
     * @see #setDataProvider(DBSDataProvider)
     */
    public PFMClient(URI baseUri) {
        // Delegates with a null provider. See setDataProvider.
        this(null, baseUri);
    }

    /**
     * Creates an new instance of the PFMClient with a baseUri and a {@link DBSDataProvider}.
     *
     * @param dataProvider a {@link DBSDataProvider} instance or {@code null} if not defined
     * @param baseUri the base URI of the PFM service
     */
    public PFMClient(DBSDataProvider dataProvider, URI baseUri) {
        // Defaults to the Gson-backed DefaultPFMParser.
        this(dataProvider, baseUri, new DefaultPFMParser());
    }

    /**
     * Creates an new instance of the PFMClient with a baseUri, a {@link DBSDataProvider} and a
     * parser.
     *
     * @param dataProvider a {@link DBSDataProvider} instance or {@code null} if not defined
     * @param baseUri the base URI of the PFM service
     * @param parser the parser to use
     */
    public PFMClient(DBSDataProvider dataProvider, URI baseUri, PFMParser parser) {
        // The parser is used only to build the PFMDataImpl. This client never keeps a reference to
        // it.
        this(dataProvider, baseUri, new PFMDataImpl(parser));
    }

    public PFMClient(DBSDataProvider dataProvider, URI baseUri, PFMData pfmData) {
        this.dataProvider = dataProvider;
        // The three calls chain, each taking the previous result, so the URI is checked against
        // every PFM service name in turn. setBaseURI repeats the same sequence. Keep both in step
        // so both paths yield the same base URI.
        this.baseUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(baseUri, "budget-planner");
        this.baseUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(this.baseUri, "transaction-category-collector");
        this.baseUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(this.baseUri, "saving-goal-planner");
        this.pfmData = pfmData;
    }

    /**
     * Creates a budget.
     * @param budget budget to be created
     * @param genericListener generic listener
     */
    public void createBudget(Budget budget, @NonNull GenericListener genericListener) {
        pfmData.createBudget(budget, baseUri, dataProvider, genericListener);
    }

    /**
     * Creates a goal
     * @param goal goal to be created
     * @param genericListener generic listener
     */
    public void createSavingGoal(@NonNull Goal goal, @NonNull GenericListener genericListener) {
        pfmData.createSavingGoal(goal, baseUri, dataProvider, genericListener);
    }

    /**
     * Delete a budget by id
     * @param id Budget identifier
     * @param genericListener generic listener
     */
    public void deleteBudgetById(@NonNull String id, @NonNull GenericListener genericListener) {
        pfmData.deleteBudgetById(id, baseUri, dataProvider, genericListener);
    }

    /**
     * Delete a saving goal by id
     * @param id saving goal identifier
     * @param genericListener generic listener
     */
    public void deleteSavingGoalById(@NonNull String id, GenericListener genericListener) {
        pfmData.deleteSavingGoalById(id, baseUri, dataProvider, genericListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public URI getBaseURI() {
        // Returns the URI after the service-name steps, which may differ from the one passed in.
        return baseUri;
    }

    /**
     * Loads the user's current budgets
     * @param forceRefresh refresh flag
     * @param budgetsListener listeners that will be called in case of success or fail
     */
    public void getBudgets(boolean forceRefresh, @NonNull BudgetsListener budgetsListener) {
        pfmData.getBudgets(forceRefresh, baseUri, dataProvider, budgetsListener);
    }

    /**
     * Returns the category at the selected id
     * @param categoryId category id
     * @param categoryListener listener
     */
    public void getCategoryById(@NonNull String categoryId, @NonNull CategoryListener categoryListener) {
        pfmData.getCategoryById(categoryId, baseUri, dataProvider, categoryListener);
    }

    /**
     * Returns the data provider; use {@link #getDataProvider()} instead.
     */
    @Deprecated
    public DBSDataProvider getDBSDataProvider() {
        // Reads the same field as getDataProvider.
        return dataProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public @Nullable DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Retrieve a saving goal with the selected id
     * @param savingGoalId saving goal id
     * @param savingGoalListener listener
     */
    public void getSavingGoalById(@NonNull String savingGoalId, @NonNull SavingGoalListener savingGoalListener) {
        pfmData.getSavingGoalById(savingGoalId, baseUri, dataProvider, savingGoalListener);
    }

    /**
     * Returns the current list of saving goals from the selected user
     * @param forceRefresh refresh flag
     * @param userId user id
     * @param savingGoalsListener gets data or notify on fail
     */
    public void getSavingGoals(boolean forceRefresh, @NonNull String userId, @NonNull SavingGoalsListener savingGoalsListener) {
        pfmData.getSavingGoals(forceRefresh, userId, baseUri, dataProvider, savingGoalsListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBaseURI(URI baseURI) {
        // This is the same three-step chain as in the constructor. A change to one must be
        // mirrored in the other.
        this.baseUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(baseURI, "budget-planner");
        this.baseUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(this.baseUri, "transaction-category-collector");
        this.baseUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(this.baseUri, "saving-goal-planner");
    }

    /**
     * Sets the Provider of Data to an already initialized Client.
     * @param dataProvider The Provider of Data to be used by all interfaces of the Client.
     */
    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        // Takes effect on the next request, because every method reads this field when it calls
        // PFMData.
        this.dataProvider = dataProvider;
    }

    /**
     * Updates an existing budget.
     * @param budgetId budget id
     * @param amount budget amount
     * @param budgetName new budget name
     * @param genericListener listener
     */
    public void updateBudgetById(@NonNull String budgetId, @NonNull String budgetName, @NonNull Amount amount,
                                    @NonNull GenericListener genericListener) {
        pfmData.updateBudgetById(budgetId, budgetName, amount, baseUri, dataProvider, genericListener);
    }

    /**
     * Updates an existing saving goal.
     * @param goalId saving goal id
     * @param amount amount
     * @param goalName goal name
     * @param genericListener listener
     */
    public void updateSavingGoalById(@NonNull String goalId, @NonNull String goalName, @NonNull Amount amount,
                                     @NonNull GenericListener genericListener) {
        pfmData.updateSavingGoalById(goalId, goalName, amount, baseUri, dataProvider, genericListener);
    }

    /**
     * Retrieve all categories available
     * @param forceRefresh refresh flag
     * @param headers request headers
     * @param categoriesListener listener
     */
    public void getCategories(boolean forceRefresh, @NonNull Map<String, String> headers,
                              @NonNull CategoriesListener categoriesListener) {
        pfmData.getCategories(forceRefresh, headers, baseUri, dataProvider, categoriesListener);
    }

    public void getCategories(boolean forceRefresh, @NonNull CategoriesListener categoriesListener) {
        // A fresh empty map is passed, not null, so no extra headers are sent. It is new on each
        // call, so no two requests share it.
        getCategories(forceRefresh, new HashMap<String, String>(), categoriesListener);
    }
}
