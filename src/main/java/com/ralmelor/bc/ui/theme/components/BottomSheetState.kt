package com.ralmelor.bc.ui.theme.components

/**
 * What a bottom sheet's control is asked to do.
 */
enum class BottomSheetState {
    OPEN,
    CLOSE,
}
