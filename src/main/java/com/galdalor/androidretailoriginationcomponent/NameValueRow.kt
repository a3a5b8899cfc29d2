/*
 * Shows a title and subtitle in an inflated row. Only when info text is given does it also show a
 * third info field, which reports clicks to the optional listener along with the caller's id.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galdalor.androidretailoriginationcomponent.databinding.LayoutNameValueRowBinding
import com.galdalor.androidretailoriginationcomponent.entities.CellItemListener

class NameValueRow(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private val binding: LayoutNameValueRowBinding =
        LayoutNameValueRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(title: String, subtitle: String, info: String? = null, infoClickListener: CellItemListener? = null, id:Int?){
        binding.rowTitle.text = title
        binding.rowSubtitle.text = subtitle
        // With null info, the info view is neither shown nor given a click handler, so its
        // visibility stays as the layout left it.
        info?.let {
            binding.rowInfo.text = it
            binding.rowInfo.visibility = VISIBLE

            binding.rowInfo.setOnClickListener { view ->
                infoClickListener?.onItemClicked(view, id)
            }
        }
    }
}
