/*
 * Holds shared list-screen state: a toolbar title and an action-mode flag as LiveData, plus
 * selection and action-mode callbacks. The callbacks are no-ops, or null for mark-as-read, until
 * they are assigned.
 */
package com.galdalor.engagementchannels.messages.messagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.deferredresources.DeferredText

internal class MessageListViewModel : ViewModel() {

    val toolbarTitle = MutableLiveData<String>()

    var deleteTitle: DeferredText? = null
    var deleteDrawable: DeferredDrawable? = null
    var markAsReadConversations: (() -> Unit)? = null

    val actionMode = MutableLiveData(false)

    var clearSelection: () -> Unit = {}
    var endActionMode: () -> Unit = {}
    var startActionMode: () -> Unit = {}
    var deleteSelection: () -> Unit = {}

}
