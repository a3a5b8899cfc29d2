/*
 * An array adapter whose filter never narrows the list, so a text field using it keeps offering
 * every value whatever has been typed.
 */
package com.galdalor.engagementchannels.messages.compose

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.annotation.LayoutRes
import com.galdalor.engagementchannels.messages.R

class MaterialSpinnerAdapter(
        context: Context,
        val values: List<Any>,
        @LayoutRes layout: Int = R.layout.material_spinner_dropdown_item
) : ArrayAdapter<Any>(context, layout, values) {

    private val filterThatDoesNothing: Filter = object : Filter() {
        // Always reports the full values list as the result, ignoring the constraint, even a null
        // one.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().also {
                it.values = values
                it.count = values.size
            }
        }

        // The results are not applied; the adapter only redraws its unchanged data.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return filterThatDoesNothing
    }
}
