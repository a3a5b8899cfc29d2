/*
 * Two ways an error can be presented: as a popup or as a full page.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.extra.error

enum class ErrorDisplayType {
    POPUP, FULL_PAGE
}
