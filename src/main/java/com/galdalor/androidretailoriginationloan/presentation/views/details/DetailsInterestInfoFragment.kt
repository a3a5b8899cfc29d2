/*
 * Renders a static info page of three paragraphs, each a bold heading followed by a space and
 * plain body text, all taken from string resources. The binding is created in onCreateView, filled
 * in onViewCreated and dropped in onDestroyView. The back button pops the navigation stack.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.details

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.databinding.FragmentDetailsInterestInfoBinding

class DetailsInterestInfoFragment : Fragment() {

    private var _fragmentBinding: FragmentDetailsInterestInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _fragmentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        _fragmentBinding = FragmentDetailsInterestInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment doesn't hold it after the view is gone.
        _fragmentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each builder is frozen into an immutable SpannedString, so the displayed text keeps its
        // spans but cannot be changed through the builder afterwards.
        binding.loanDetailsInfoParagraph1.text = SpannableStringBuilder().apply {
            append(getString(R.string.loan_details_info_bold_paragraph_1))
            // The span runs from 0 to the current length, which covers only the heading; with an
            // exclusive end, text appended afterwards is not bolded.
            setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(getString(R.string.loan_details_info_paragraph_1))
        }.let { SpannedString(it) }

        // Built the same way as the first paragraph, with the second heading and body.
        binding.loanDetailsInfoParagraph2.text = SpannableStringBuilder().apply {
            append(getString(R.string.loan_details_info_bold_paragraph_2))
            setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(getString(R.string.loan_details_info_paragraph_2))
        }.let { SpannedString(it) }

        binding.loanDetailsInfoParagraph3.text = SpannableStringBuilder().apply {
            append(getString(R.string.loan_details_info_bold_paragraph_3))
            setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(getString(R.string.loan_details_info_paragraph_3))
        }.let { SpannedString(it) }

        binding.loanDetailsInfoBackButton.setOnClickListener {
            // Returns to the previous destination.
            findNavController().popBackStack()
        }
    }
}
