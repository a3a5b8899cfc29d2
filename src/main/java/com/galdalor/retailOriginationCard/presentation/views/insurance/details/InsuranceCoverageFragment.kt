/*
 * Shows an insurance coverage screen with a back button, a title and one rich-text paragraph, all
 * built from string resources. The view binding is created in onCreateView and cleared in
 * onDestroyView. onViewCreated runs between the two, so its reads of binding are valid. The
 * paragraph is assembled once per view creation from nine pairs of bold heading and plain body
 * text. Nothing is kept across recreations: each new view rebuilds the text from resources.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance.details

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.databinding.FragmentCardInsuranceCoverageBinding

class InsuranceCoverageFragment : Fragment() {

    private var fragmentBinding: FragmentCardInsuranceCoverageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = fragmentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // The last argument is false because the fragment framework attaches the returned root to
        // the container itself.
        fragmentBinding = FragmentCardInsuranceCoverageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so dropping the
        // binding releases the old view hierarchy.
        fragmentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cardDetailsInfoBackButton.setOnClickListener {
            // Returns to the previous navigation destination.
            this@InsuranceCoverageFragment.findNavController().popBackStack()
        }

        binding.cardDetailsInfoParagraphTitle.text = getString(R.string.cards_insurannce_coverage_title)

        // Each pair is a bold heading, then a space and the body text, then a blank line: heading
        // 1 is text1, body 1 is text2, and so on up to text17/text18.
        val spanString =
            SpannableStringBuilder().apply {
                bold { append(getString(R.string.cards_insurannce_coverage_text1)) }
                append(" " + getString(R.string.cards_insurannce_coverage_text2) + "\n" + "\n")
                bold { append(getString(R.string.cards_insurannce_coverage_text3)) }
                append(" " + getString(R.string.cards_insurannce_coverage_text4) + "\n" + "\n")
                bold { append(getString(R.string.cards_insurannce_coverage_text5)) }
                append(" " + getString(R.string.cards_insurannce_coverage_text6) + "\n" + "\n")
                bold { append(getString(R.string.cards_insurannce_coverage_text7)) }
                append(" " + getString(R.string.cards_insurannce_coverage_text8) + "\n" + "\n")
                bold { append(getString(R.string.cards_insurannce_coverage_text9)) }
                append(" " + getString(R.string.cards_insurannce_coverage_text10) + "\n" + "\n")
                bold { append(getString(R.string.cards_insurannce_coverage_text11)) }
                append(" " + getString(R.string.cards_insurannce_coverage_text12) + "\n" + "\n")
                bold { append(getString(R.string.cards_insurannce_coverage_text13)) }
                append(" " + getString(R.string.cards_insurannce_coverage_text14) + "\n" + "\n")
                bold { append(getString(R.string.cards_insurannce_coverage_text15)) }
                append(" " + getString(R.string.cards_insurannce_coverage_text16) + "\n" + "\n")
                bold { append(getString(R.string.cards_insurannce_coverage_text17)) }
                // The last body ends with a single newline, so no blank line follows the final
                // pair.
                append(" " + getString(R.string.cards_insurannce_coverage_text18) + "\n")
            }
        // Wraps the builder's text and spans in an immutable copy before handing it to the view.
        binding.cardDetailsInfoParagraph1.text = SpannedString(spanString)
    }
}
