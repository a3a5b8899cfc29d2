/*
 * Shows a card offer and lets the user pick a credit limit with a slider before submitting it.
 * Views are bound in onCreateView, and initUI wires the submit button, the cell list adapter and a
 * row that opens a PDF; both need the binding to exist. A successful response fills the header
 * title, card details and image, slider range and cell list. Submitting stores the slider value on
 * the shared viewModel and sends it, and the loading and error callbacks switch the button between
 * loading and enabled.
 */
package com.galdalor.retailOriginationCard.presentation.views.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.entities.CellItemListener
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.common.widgets.getCardProductTitle
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.CardItem
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.CardDetailCellMapper
import com.galdalor.retailOriginationCard.databinding.FragmentCardDetailBinding
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity

import org.koin.android.ext.android.inject

internal class CardDetailFragment : AbstractFragment(), CellItemListener {

    private var cardBinding: FragmentCardDetailBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView or cleanup; both clear cardBinding, so
     * reading it outside that window throws a NullPointerException.
     */
    private val binding get() = cardBinding!!

    private val cellAdapter: CellAdapter by lazy { CellAdapter(this) }
    /**
     * Resolved through Koin on first access, with no lock around that first resolution.
     */
    private val cardDetailCellMapper: CardDetailCellMapper by inject(mode = LazyThreadSafetyMode.NONE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): NestedScrollView {
        cardBinding = FragmentCardDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isCurrentFragmentValid(): Boolean {
        return true
    }

    override fun initUI() {
        // Each press sends the slider value as it is at that moment, not the value shown when the
        // data loaded.
        binding.primaryButton.setOnClickListener { submitCardOffer() }
        binding.cellList.setUpNameValueList(cellAdapter)

        binding.infoRow.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            val bookURI = Uri.parse("https://www.bank.example/krediti-tveganja")
            // Setting the MIME type asks the chooser for apps that can open a PDF rather than any
            // browser.
            intent.setDataAndType(bookURI, "application/pdf")
            val chooserIntent = Intent.createChooser(intent, getString(R.string.cards_pdf_title))
            // The chooser is launched in a new task.
            chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(chooserIntent)
        }
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        data.anchorData?.let {
            val revolving = it.productType == "NEW_CARD-REVOLVING"
            // The row is hidden only here and is left untouched for revolving products.
            if (!revolving) binding.infoRow.visibility = View.GONE
            // Falls back to an empty title part when productId or the looked-up title is null.
            val productTitle = it.productId?.let { code -> context.getCardProductTitle(code) } ?: ""
            val title =
                if (revolving) getString(R.string.cards_details_revolving_title, productTitle)
                else getString(R.string.cards_details_pay_later_title, productTitle)
            (requireActivity() as CardFlowActivity).setHeaderTitle(title)
        }

        data.cardOfferApproved?.let {
            binding.cardDetails.setupData(it)

            // A nonzero stored limit means the user submitted before, so the slider returns to
            // that value; otherwise it starts at the maximum, e.g. min 500, max 3000, stored 0
            // gives a slider at 3000. Missing bounds become 0.
            if(viewModel.choosenCardLimit!= 0f)
                binding.slider.setValues(SliderItemView.Amount(it.creditLimitMin?.toFloat() ?: 0f,
                    it.creditLimitMax?.toFloat() ?: 0f,viewModel.choosenCardLimit,50f))
            else binding.slider.setValues(SliderItemView.Amount(it.creditLimitMin?.toFloat() ?: 0f,
                it.creditLimitMax?.toFloat() ?: 0f,it.creditLimitMax?.toFloat() ?: 0f,50f))
        }

        data.anchorData?.let {
            binding.cardDetails.setupCardImage(it)
        }

        // The whole list is rebuilt from the response and replaces the previous one on each
        // success.
        val items = cardDetailCellMapper.map(data)
        cellAdapter.submitList(items)
    }

    private fun submitCardOffer(){
        // Saved before submitting so that a later handleSuccessResult restores this value instead
        // of the maximum.
        viewModel.choosenCardLimit = binding.slider.getValue()
        viewModel.submitViewStep(
            "offer-card",
            SubmitItem.SubmitCardOffer(CardItem.CardLimitRequest(binding.slider.getValue().toDouble()))
        )
    }


    override fun onItemClicked(view: View, id: Int?) {
        // Ids 103 and 102 both open the annual fee popup, each with its own detail text; any other
        // id, including null, does nothing.
        when (id) {
            103 -> showInfoDialog(
                R.string.cards_annual_fee_popup_title,
                R.string.cards_annual_fee_popup_details_txt3
            )
            102 -> showInfoDialog(
                R.string.cards_annual_fee_popup_title,
                R.string.cards_annual_fee_popup_details_txt2
            )
        }
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        // nothing to do
    }

    override fun cleanup() {
        // Also drops the binding, so any later binding access fails until onCreateView runs again.
        cardBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cardBinding = null
    }
}
