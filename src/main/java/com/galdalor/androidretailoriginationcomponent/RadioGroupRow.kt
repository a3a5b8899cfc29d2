/*
 * addData builds one radio button per item and keeps the items in selectedItemsDataSet in the same
 * order as the child views, so a child index also indexes its item. The chosen item is tracked in
 * selectedItem, which is set from items marked checked, from user taps and from setSelectedByTag,
 * and read back through getSelectedValue.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView

class RadioGroupRow(context: Context, attributeSet: AttributeSet) :
    RadioGroup(context, attributeSet) {

    private val selectedItemsDataSet = mutableListOf<RadioGroupItemView>()
    private var selectedItem: RadioGroupItemView? = null

    private fun createRadioButton(item: RadioGroupItemView) =
        LayoutInflater.from(context).inflate(R.layout.layout_radio_item_row, this, false)
            .let { view ->
                (view as RadioButton).apply {
                    this.text = item.title
                    this.tag = item.id
                    this.id = generateViewId()
                    this.isChecked = item.isChecked

                    // When several items are marked checked, the last one built becomes the
                    // selection.
                    if (item.isChecked) selectedItem = item

                    // Only user-initiated checks change the selection
                    this.setOnCheckedChangeListener { button, isChecked ->
                        if (button.isPressed && isChecked) {
                            selectedItem = item
                        }
                    }
                }
            }

    fun addData(items: List<RadioGroupItemView>) {
        // Clearing both the views and the items keeps their indices aligned for setSelectedByTag.
        this.removeAllViews()
        this.selectedItemsDataSet.clear()
        items.forEach { item ->
            this.addView(createRadioButton(item))
            this.selectedItemsDataSet.add(item)
        }
        this.invalidate()
    }

    fun changeTitleByTag(tag: String, title: String) {
        for (i in 0 until this.childCount) {
            val view = this.getChildAt(i)
            // Every child whose tag equals the given string is retitled; if none matches, nothing
            // changes.
            if (view.tag == tag) {
                (view as RadioButton).text = title
            }
        }
    }

    fun getSelectedValue() = selectedItem

    fun setSelectedByTag(tag: String) {
        for (i in 0 until this.childCount) {
            val view = this.getChildAt(i)
            if (view.tag == tag) {
                (view as RadioButton).isChecked = true
                // Sets selectedItem directly, because the check listener ignores checks that were
                // not pressed.
                selectedItem = selectedItemsDataSet[i]
            }
        }
    }
}
