/*
 * Shows a full-width dropdown of the childcares held by an IChildcareDropdownViewModel and passes
 * the picked one back to it. Each ViewChildcare becomes one item that uses its name as both list
 * text and selected text and keeps its own selected flag. The model, not this component, therefore
 * decides which entry appears chosen, and a pick only calls selectChildcare. A preview renders the
 * dropdown with an empty list and a no-op selection.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ralmelor.bc.ui.theme.DCNoDataThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField

@Composable
fun ChildcareDropdown(model: IChildcareDropdownViewModel,
                      modifier: Modifier = Modifier,
                      selectedTextStyle: TextStyle = MaterialTheme.typography.headlineSmall,
                      selectedTextAlign: TextAlign = TextAlign.Center) {
    // The item list is rebuilt from childcares.value on each composition, and fillMaxWidth is
    // added after whatever the caller's modifier already holds.
    DropDownField(
        DropDownHolder(
            model.childcares.value.map { childcare ->
                DropDownItemField(
                    displayText = childcare.name,
                    selectedText = childcare.name,
                    selected = childcare.selected,
                    element = childcare
                )
            }
        ),
        modifier = modifier.fillMaxWidth(),
        selectedTextStyle = selectedTextStyle,
        selectedTextAlign = selectedTextAlign
    ) {
        // The chosen item's element is the ViewChildcare itself, because element = childcare
        // above, so the model gets back the same object it supplied.
        model.selectChildcare(it)
    }
}

@Preview
@Composable
private fun Preview(@PreviewParameter(DCNoDataThemingPreviewDataProvider::class) data: ThemingPreviewData<String>) {
    ThemingPreview(data) {
        // An anonymous model with an empty list shows the empty dropdown in each theme variant the
        // provider supplies.
        ChildcareDropdown(object : IChildcareDropdownViewModel {
            override val childcares = mutableStateOf(listOf<IChildcareDropdownViewModel.ViewChildcare>())
            override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
            }
        })
    }
}
