/*
 * Collects the express loan's anchor data (employment status, dependent family members, family
 * type, monthly expenses and consent) and submits it as one step through viewModel.submitViewStep.
 * handleSuccessResult fills the employment status and family type lists and the expense slider
 * from the LoanResponse. Selection listeners store each choice in the selected* fields and then
 * call onViewChanged. isCurrentFragmentValid checks those fields together with widget state, while
 * changeNextButtonState and the handle*State overrides set the primary button's state. submitData
 * reads everything when the button is clicked, so selectedStatus must already hold an employment
 * status selection by then.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.express

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.EmploymentStatus
import com.galdalor.androidretailoriginationloan.core.domain.entities.FamilyType
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.FamilyTypeRadioProvider
import com.galdalor.androidretailoriginationloan.core.domain.usecase.EmploymentStatusProvider
import com.galdalor.androidretailoriginationloan.core.domain.usecase.FamilyTypeProvider
import com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences.ProductIdPreference
import com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences.UserIdPreference
import com.galdalor.androidretailoriginationloan.databinding.FragmentExpressLoanBinding
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class ExpressFragment : AbstractFragment() {

    /**
     * Set in onCreateView and cleared in cleanup, so binding throws a NullPointerException if it
     * is used outside that span.
     */
    private var _binding: FragmentExpressLoanBinding? = null
    private val binding get() = _binding!!

    /**
     * Each dependency is resolved from Koin on first access, and the lazy delegate does no
     * synchronization.
     */
    private val familyTypeProvider: FamilyTypeProvider by inject(mode = LazyThreadSafetyMode.NONE)
    private val employmentStatusProvider: EmploymentStatusProvider by inject(mode = LazyThreadSafetyMode.NONE)
    private val userIdPreference: UserIdPreference by inject(mode = LazyThreadSafetyMode.NONE)
    private val productIdPreference: ProductIdPreference by inject(mode = LazyThreadSafetyMode.NONE)
    private val familyTypeRadioProvider: FamilyTypeRadioProvider by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Stays null until a family type is picked, and keeps its value even if the children count
     * later goes back to zero.
     */
    private var selectedFamilyType: String? = null
    /**
     * lateinit, so reading it before any employment status is picked throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedStatus: String
    /**
     * Holds the picked position in the children list rather than a parsed number, and position 0
     * counts as no children in the checks.
     */
    private var selectedNumChildren: Int = 0
    private var selectedNumAdults: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        _binding = FragmentExpressLoanBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun initUI() {
        with(binding) {
            employmentStatus.setHint(getString(R.string.loan_select_hint_text))
            dependentFamilyType.setHint(getString(R.string.loan_select_hint_text))
            // The button starts disabled and only changes through changeNextButtonState or the
            // loading, error and result handlers.
            primaryButton.setButtonState(ButtonState.DISABLED)
            // Without a movement method, links in sisbonText's text would not respond to taps.
            sisbonText.movementMethod = LinkMovementMethod()
            setupClickListeners()
            setupFamilyDependant()
        }
    }

    private fun handleFamilyDependantVisibility() {
        // With no radio selected, the id is null, so this is false and the container stays hidden.
        val isDependent =
            (binding.dependentFamilyMembersRow.getSelectedValue()?.id == "YES")

        val visibility = if (isDependent) View.VISIBLE else View.GONE
        binding.apply {
            dependentFamilyMembersContainer.visibility = visibility
        }
    }

    private fun isCheckValid(): Boolean = binding.agreeLoan.isChecked()

    /**
     * Consent is checked separately so the agreement listener can call isDataValid on its own,
     * before the box counts as checked.
     */
    override fun isCurrentFragmentValid(): Boolean = isDataValid() && isCheckValid()

    private fun isDataValid(): Boolean {
        return isDependentFamilyMembersValid() &&
                isFamilyTypeSelected() &&
                binding.employmentStatus.isValid()
    }

    private fun isDependentFamilyMembersValid(): Boolean {
        // With "NO" the counts are ignored. With "YES", or with nothing selected, at least one
        // count must be above zero: YES with 0 children and 0 adults gives false.
        return binding.dependentFamilyMembersRow.getSelectedValue()?.id == "NO"
                || selectedNumChildren > 0
                || selectedNumAdults > 0
    }

    // A family type is only required when there are dependent children
    private fun isFamilyTypeSelected(): Boolean {
        // For example, YES with 2 children and no family type picked gives false, while YES with 0
        // children gives true.
        return (binding.dependentFamilyMembersRow.getSelectedValue()?.id == "NO") ||
                (selectedNumChildren == 0) ||
                (selectedNumChildren > 0 && !selectedFamilyType.isNullOrEmpty())
    }

    private fun setDependentAdultsAdapter() {
        val dependentAdults = resources.getStringArray(R.array.adults_number).toList()

        // The list position is stored as the adult count, so the order of adults_number decides
        // the number sent.
        binding.dependentFamilyAdults.setAdapterItems(dependentAdults) { _, _, position, _ ->
            selectedNumAdults = position
            onViewChanged()
        }
    }

    private fun setDependentChildrenAdapter() {
        val dependentChildren = resources.getStringArray(R.array.children_number).toList()

        binding.dependentFamilyChildren.setAdapterItems(dependentChildren) { _, _, itemIndex, _ ->
            val visibility = if (itemIndex == 0) View.GONE else View.VISIBLE
            selectedNumChildren = itemIndex
            onViewChanged()

            with(binding) {
                dependentFamilyTypeLabel.visibility = visibility
                dependentFamilyType.visibility = visibility
                dependentFamilyTypeInfo.visibility = visibility
            }
        }
    }

    private fun setupClickListeners() {
        binding.whyNeedInfo.setOnClickListener {
            showNoTitleDialog(message = R.string.loan_why_need_info_body)
        }
        binding.dependentFamilyMembersInfo.setOnClickListener {
            showInfoDialog(
                title = R.string.loan_dependent_family_members_title,
                message = R.string.loan_dependent_family_members_body
            )
        }
        binding.dependentFamilyTypeInfo.setOnClickListener {
            showInfoDialog(
                title = R.string.loan_family_type_label,
                message = R.string.loan_family_type_body
            )
        }
        binding.primaryButton.setOnClickListener { submitData() }
    }

    private fun setupEmploymentStatus(employmentStatus: List<EmploymentStatus>) {
        employmentStatusProvider.getListOfValues(employmentStatus).let {
            binding.employmentStatus.setAdapterItems(it) { _, _, position, _ ->
                selectedStatus = employmentStatus[position].id
                onViewChanged()
            }
        }
    }

    /**
     * The maximum is passed as both end and amountValue, so the slider starts at its upper bound,
     * for example 3000 with the defaults.
     */
    private fun setupExpensesRow(minExpenses: Float, amount: Float, step: Float) {
        binding.monthlyExpensesRow.setValues(
            SliderItemView.Amount(
                start = minExpenses,
                end = amount,
                amountValue = amount,
                step = step
            )
        )
    }

    private fun setupFamilyDependant() {
        binding.dependentFamilyMembersRow.apply {
            // Loads the YES/NO options whose ids the validity checks compare against.
            addData(familyTypeRadioProvider.invoke())
            setOnCheckedChangeListener { _, _ ->
                handleFamilyDependantVisibility()
                onViewChanged()
            }
        }

        setDependentChildrenAdapter()
        setDependentAdultsAdapter()

        // The agreement can only be checked once the rest of the form is valid
        binding.agreeLoan.setOnCheckChangedListener { _, isChecked ->
            if (isChecked) {
                // Checking the box while the form is invalid reverts it at once, so consent can
                // only be set after the data checks pass.
                if (isDataValid()) {
                    onViewChanged()
                } else {
                    binding.agreeLoan.setChecked(false)
                }
            } else {
                onViewChanged()
            }
        }
    }

    private fun setupFamilyType(familyType: List<FamilyType>) {
        familyTypeProvider.getListOfValues(familyType).let {
            binding.dependentFamilyType.setAdapterItems(it) { _, _, position, _ ->
                selectedFamilyType = familyType[position].id
                onViewChanged()
            }
        }
    }

    private fun submitData() {
        val familyType = selectedFamilyType
        val productId = productIdPreference.productId
        val numberOfChildren = selectedNumChildren
        val numberOfAdults = selectedNumAdults
        val employmentStatus = selectedStatus
        val agreeLoan = binding.agreeLoan.isChecked()
        // The container is visible only when YES is selected, so this flag stands for that answer.
        // For example, picking YES with 2 children and then switching to NO sends null family
        // type, 0 children and 0 adults.
        val sisbon = binding.dependentFamilyMembersContainer.visibility == View.VISIBLE
        val userId = userIdPreference.userId
        // The slider value is truncated toward zero, so 149.9 becomes 149.
        val monthlyExpenses = binding.monthlyExpensesRow.getValue().toInt()

        val data = LoanItem.AnchorData(
            familyType = if (sisbon) familyType else null,
            productId = productId,
            children = if (sisbon) numberOfChildren else 0,
            adults = if (sisbon) numberOfAdults else 0,
            employmentStatus = employmentStatus,
            dependentFamilyMembers = sisbon,
            consent = agreeLoan,
            userId = userId,
            monthlyExpense = monthlyExpenses,
        )
        val item = SubmitItem.SubmitAnchorItem(anchorData = data)
        // The step name and the anchor item go to the shared view model, which reports back
        // through the handle* overrides.
        viewModel.submitViewStep("anchor-data-loan", item)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val buttonState = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(buttonState)
    }

    override fun cleanup() {
        _binding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // Re-enables the button after a failed submit so the user can try again.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: LoanResponse) {
        // A null list becomes an empty map, and if an id appears twice, associate keeps the last
        // key.
        val familyTypeValues = data.familyTypeList?.associate { it.id to it.key } ?: emptyMap()
        val employmentStatusValues =
            data.employmentStatusList?.associate { it.id to it.key } ?: emptyMap()

        val familyTypes = familyTypeProvider.createFromMap(familyTypeValues)
        val employmentStatus = employmentStatusProvider.createFromMap(employmentStatusValues)

        // Each list listener indexes the same list passed here, so the picked position selects the
        // matching id.
        setupFamilyType(familyTypes)
        setupEmploymentStatus(employmentStatus)
        // These defaults apply when loanConfig, or any one of its fields, is null. With all three
        // missing, the slider runs from 50 to 3000 in steps of 50.
        val min = data.loanConfig?.minMonthlyExpenses ?: 50.0f
        val max = data.loanConfig?.maxMonthlyExpenses ?: 3000.0f
        val step = data.loanConfig?.monthlyExpenseAbsUnitChange ?: 50.0f
        setupExpensesRow(min, max, step)
    }
}
