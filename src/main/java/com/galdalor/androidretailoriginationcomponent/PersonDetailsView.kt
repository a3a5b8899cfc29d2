/*
 * A titled list view: the title comes from the detailsView styled attribute, read once at
 * construction, and the rows come from setData. setData hands its items to a CellAdapter that init
 * has attached to the listDetails list.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.databinding.LayoutPersonDetailsBinding
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList

class PersonDetailsView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    private val binding: LayoutPersonDetailsBinding =
        LayoutPersonDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created on first use, which is the setUpNameValueList call in init, so setData always
     * reaches the adapter that the list already holds.
     */
    private val itemsAdapter: CellAdapter by lazy {
        CellAdapter()
    }

    init {
        context.theme?.obtainStyledAttributes(attributeSet, R.styleable.detailsView, 0, 0)
            .let { typedArray ->
                try {
                    // getResourceId yields -1 when the attribute is not a resource reference; the
                    // raw string value is then used, and a missing attribute gives an empty title.
                    typedArray?.getResourceId(R.styleable.detailsView_title, -1)?.let {
                        val text = if (it != -1) {
                            context.getString(it)
                        } else {
                            typedArray.getString(R.styleable.detailsView_title).orEmpty()
                        }
                        binding.detailsTitle.text = text
                    }
                } finally {
                    typedArray?.recycle()
                }
            }

        binding.listDetails.setUpNameValueList(itemsAdapter)
    }

    fun setData(items: List<CellItemView>) {
        itemsAdapter.submitList(items)
    }
}
