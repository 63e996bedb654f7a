package com.ralmelor.bc.ui.theme

import androidx.compose.material3.Typography

/**
 * Material 3 type scale in the default font family.
 */
val Typography = Typography()
