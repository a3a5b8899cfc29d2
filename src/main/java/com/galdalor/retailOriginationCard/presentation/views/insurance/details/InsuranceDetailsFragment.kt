/*
 * Shows the details of one insurance item received as a navigation argument and lets the user mark
 * interest in it and accept it. initUI fills the texts from that argument, sets both check rows to
 * the item's checked state, and then attaches the listeners. handleSuccessResult fills the limit
 * card with a formatted amount. The binding is only usable between onCreateView and onDestroyView.
 * isCurrentFragmentValid passes unless the user is interested but has not accepted.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance.details

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.entities.CellItemListener
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.databinding.FragmentCardInsuranceDetailsBinding
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty
import com.galdalor.retailOriginationCard.presentation.views.insurance.entities.InsuranceItemView
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Insurance Details Fragment View class.
 */
class InsuranceDetailsFragment : AbstractFragment(), View.OnClickListener, CellItemListener {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws if it
     * is read outside that window.
     */
    private var fragmentBinding: FragmentCardInsuranceDetailsBinding? = null
    private val binding: FragmentCardInsuranceDetailsBinding get() = fragmentBinding!!

    private val detailsFragmentArgs: InsuranceDetailsFragmentArgs by navArgs()

    /**
     * Built on first use in initUI, with this fragment as the cell listener.
     */
    private val cellAdapter: CellAdapter by lazy { CellAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        fragmentBinding = FragmentCardInsuranceDetailsBinding.inflate(inflater, container, false).also {
            fragmentBinding = it
        }
        return binding.root
    }

    override fun onItemClicked(view: View, id: Int?) {
        TODO("Not yet implemented")
    }

    private fun handleClickListeners(item: InsuranceItemView) {
        // This line only ever shows the container; if the item is unchecked, the container keeps
        // the visibility the layout gives it.
        if (item.isChecked) binding.insuranceDetailsContainer.visibility = View.VISIBLE
        // The isPressed check lets only touch-driven changes through, so check changes made from
        // code do not toggle the details.
        binding.interestedInInsurance.setOnCheckChangedListener { view, isChecked ->
            if (view.isPressed) {
                handleInsuranceViewState(isChecked)
            }
        }
        binding.acceptInsurance.setOnCheckChangedListener { view, _ ->
            if (view.isPressed) {
                onViewChanged()
            }
        }
        // Goes back to the previous screen without passing any result.
        binding.primaryButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun handleInsuranceViewState(isChecked: Boolean) {
        binding.insuranceDetailsContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
        onViewChanged()
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.primaryButton.isEnabled = isEnabled
    }

    override fun cleanup() {
    }

    override fun handleErrorResult(error: Throwable) {
    }

    override fun handleLoadingState() {
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        detailsFragmentArgs.insurnaceItem
        // Falls back to an empty title when the fragment has no context.
        val title = context?.getString(R.string.cards_up_to_5_years) ?: ""
        // Uses the final offer amount when it formats to a non-empty string, otherwise the
        // requested card amount. For example, a null finalOfferData makes it use
        // cardRequest.amount, and if both are null the subtext is empty.
        val subtext = if (data.finalOfferData?.amount?.let { amount ->
                amount.toCurrency(

                    requireContext()
                )
            }.isNotNullOrEmpty()
        ) {
            data.finalOfferData?.amount?.let { amount -> amount.toCurrency(requireContext()) } ?: ""
        } else {
            data.cardRequest?.amount?.let { amount -> amount.toCurrency(requireContext()) } ?: ""
        }

        binding.cardviewLimitMonthlyPayment.setUpData(subtext, title)
    }

    override fun initUI() {

        binding.cellList.setUpNameValueList(cellAdapter)

        // The resource's format placeholder receives the item title lowercased with the device
        // locale, so a title "Life" is inserted as "life".
        val interestedInText =
            getString(R.string.cards_interested_insurance).format(
                detailsFragmentArgs.insurnaceItem.title.lowercase(Locale.getDefault())
            )
        binding.interestedInInsurance.setCheckText(interestedInText)

        binding.insuranceRow.setInsuranceDetails(
            detailsFragmentArgs.insurnaceItem.title,
            detailsFragmentArgs.insurnaceItem.subtitle
        )

        // The foot note, a space, then the agent text coloured with colorPrimary and made bold
        // over its whole length, from 0 to length.
        binding.insuranceFootNote.text = SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.cards_insurance_foot_note))
            append(" ")
            append(SpannableString(getString(R.string.cards_insurance_agent_text)).apply {

                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    ), 0, length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                setSpan(
                    StyleSpan(Typeface.BOLD), 0, length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            })
        })

        // Both rows start from the same checked value taken from the navigation argument.
        binding.interestedInInsurance.setChecked(detailsFragmentArgs.insurnaceItem.isChecked)
        binding.acceptInsurance.setChecked(detailsFragmentArgs.insurnaceItem.isChecked)
        // Listeners are attached only after the initial states are set above.
        handleClickListeners(detailsFragmentArgs.insurnaceItem)
    }

    override fun isCurrentFragmentValid(): Boolean {
        // An unchecked interest row is always valid. A checked one is valid only if acceptance is
        // also checked.
        return if (binding.interestedInInsurance.isChecked()) {
            binding.acceptInsurance.isChecked()
        } else true
    }

    /**
     * Navigates to the coverage screen whichever view was clicked.
     */
    override fun onClick(v: View) {
        findNavController().navigate(
            InsuranceDetailsFragmentDirections.actionInsuranceFragmentToInsuranceCoverageFragment()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        fragmentBinding = null
    }
}
