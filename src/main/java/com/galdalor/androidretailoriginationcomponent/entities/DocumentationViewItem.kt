/*
 * Models a documentation list as either plain section titles or documents carrying a link path,
 * check state and signing flag.
 */
package com.galdalor.androidretailoriginationcomponent.entities

sealed class DocumentationViewItem : ViewType {

    data class Document(
        val id: String,
        val title: String,
        val urlPath: String,
        val isChecked: Boolean,
        val neededToSign: Boolean,
        val type: String,
        val caseKey: String,
        val fileset: String
    ) : DocumentationViewItem() {
        /**
         * Document rows report 1, which keeps them apart from Title rows, which report 0.
         */
        override fun getViewType(): Int = 1
    }

    data class Title(
        val title: String
    ) : DocumentationViewItem() {
        override fun getViewType(): Int = 0
    }
}
