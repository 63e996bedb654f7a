package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.ChildMenuAbstractActivity
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.theme.components.AutoSizeConstraint
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.CircleCheckbox
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
private fun ChildMenuAbstractActivity.AddOneTimeCharge(
    replaceView: (@Composable () -> Unit) -> Unit,
    close: () -> Unit,
) {

    // The view model comes from Hilt, so the form's state lives in the model rather than in this
    // composable.
    val model: AddOneTimeChargeViewModel = hiltViewModel()
    // This is the shared 14sp style for the field labels. The greyed variants below copy it and
    // change only colour, style and size.
    val textStyle = bcTextStyleDefaults().copy(fontSize = 14.sp)

    // init runs on every resume, not just the first composition. The charge list and the
    // next-invoice availability are reloaded when the user returns to this screen.
    OnResume {
        model.init()
    }

    Scaffold(
        topBar = {
            Column(
                Modifier.background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel gets replaceView and this activity, while the close button next to it
                    // only calls close.
                    BCBackgroundButton(
                        onClick = addOneTimeChargeCancel(
                            replaceView,
                            this@AddOneTimeCharge,
                            close
                        ),
                        containerColor = MaterialTheme.colorScheme.surface,
                        content = addOneTimeChargeCancelContent()
                    )
                    BCBackgroundButton(
                        onClick = close,
                        containerColor = MaterialTheme.colorScheme.surface,
                        content = addOneTimeChargeCloseContent()
                    )
                }
                Spacer(Modifier.height(10.dp))
            }
        },
        bottomBar = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The save button sits in the bottom bar, outside the scrolling column, so it
                // stays reachable however long the form grows. Its spinner follows model.loading.
                BCButton(
                    content = addOneTimeChargeSaveContent(),
                    onClick = saveOneTimeCharge(model, this@AddOneTimeCharge, close),
                    loading = model.loading
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.surface,
        content = { contentPadding ->
            Column(
                Modifier
                    .padding(contentPadding)
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // Only this inner column scrolls. The top bar and the bottom bar stay fixed.
                Column(
                    Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The picker appears only when there are predefined charges. With an empty
                    // list, the user fills in every field by hand.
                    if (model.charges.value.isNotEmpty()) {
                        DropDownField(
                            DropDownHolder(model.charges.value.map {
                                // Each entry shows the charge name and carries the whole charge as
                                // its payload, which chargeSelected receives.
                                DropDownItemField(it.name, null, null, it)
                            }),
                            Modifier
                                .padding(bottom = 15.dp)
                                .border(
                                    1.dp,
                                    MaterialTheme.colorScheme.secondary,
                                    RoundedCornerShape(5.dp)
                                ),
                            stringResource(R.string.home_add_one_time_charge_select_charge),
                            labelStyle = MaterialTheme.typography.bodyMedium
                                .copy(color = MaterialTheme.colorScheme.onBackground),
                            onSelected = chargeSelected(model)
                        )
                    }

                    // These four requesters chain the keyboard's Next action through the form:
                    // name moves to description (focus1), description to note (focus2), note to
                    // quantity (focus3), and quantity to amount per unit (focus4). If you reorder
                    // or insert a field, rewire both the onNext target and the focusRequester
                    // modifier. remember keeps the same requesters across recompositions so the
                    // links stay attached.
                    val focus1 = remember { FocusRequester() }
                    val focus2 = remember { FocusRequester() }
                    val focus3 = remember { FocusRequester() }
                    val focus4 = remember { FocusRequester() }

                    BCText(
                        stringResource(R.string.home_add_one_time_charge_name),
                        Modifier.padding(bottom = 5.dp),
                        style = textStyle
                    )
                    // The name field is first in the chain, so it has no focusRequester. Nothing
                    // moves focus back to it.
                    BCTextField(
                        value = model.name,
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focus1.requestFocus() }
                        )
                    )

                    BCText(
                        stringResource(R.string.home_add_one_time_charge_description),
                        Modifier.padding(bottom = 5.dp),
                        style = textStyle
                    )
                    BCTextField(
                        value = model.chargeDescription,
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .fillMaxWidth()
                            .focusRequester(focus1),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focus2.requestFocus() }
                        ),
                    )

                    BCText(
                        stringResource(R.string.home_add_one_time_charge_note),
                        Modifier.padding(bottom = 5.dp),
                        style = textStyle
                    )
                    BCTextField(
                        value = model.note,
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .fillMaxWidth()
                            .focusRequester(focus2),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focus3.requestFocus() }
                        ),
                    )

                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With weights 4, 1 and 4, each input column gets 4/9 of the row and the
                        // spacer gets 1/9. For example, a 360dp row gives 160dp, 40dp and 160dp.
                        Column(
                            Modifier.weight(4f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            BCText(
                                stringResource(R.string.home_add_one_time_charge_quantity),
                                Modifier.padding(bottom = 5.dp),
                                style = textStyle
                            )
                            // Quantity and amount use a decimal keyboard, but their text is
                            // whatever the model receives. Parsing happens outside this screen.
                            BCTextField(
                                value = model.quantity,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Decimal,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = { focus4.requestFocus() }
                                ),
                                modifier = Modifier.focusRequester(focus3)
                            )
                        }
                        Spacer(Modifier.weight(1f))
                        Column(
                            Modifier.weight(4f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            AutoSizeText(
                                text = stringResource(R.string.home_add_one_time_charge_amount_per_unit),
                                modifier = Modifier.padding(bottom = 5.dp),
                                style = textStyle,
                                maxLines = 1,
                                constraint = AutoSizeConstraint(12.sp, null)
                            )
                            // Amount is the last field in the chain, so it uses Done instead of
                            // pointing to another requester.
                            BCTextField(
                                value = model.amount,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Decimal,
                                    imeAction = ImeAction.Done
                                ),
                                modifier = Modifier.focusRequester(focus4)
                            )
                        }
                    }

                    Column(
                        Modifier.padding(top = 10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            Modifier.padding(bottom = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // This checkbox is enabled only when the model reports a next-invoice
                            // option. The clickable label below follows the same flag, so both
                            // must stay in sync.
                            CircleCheckbox(
                                checked = model.nextInvoice,
                                Modifier.padding(end = 5.dp),
                                enabled = model.hasNextInvoiceOption.value,
                                onCheckChange = toggleNextInvoice(model)
                            )
                            // When the next-invoice option is unavailable, the label is not
                            // clickable and the checkbox above is disabled, so the option cannot
                            // be selected from either. The greyed italic label and an explanation
                            // take its place.
                            if (model.hasNextInvoiceOption.value)
                                AutoSizeText(
                                    text = stringResource(R.string.home_add_one_time_charge_on_next_invoice),
                                    style = textStyle,
                                    modifier = Modifier.clickable(onClick = selectNextInvoice(model)),
                                    maxLines = 1,
                                    constraint = AutoSizeConstraint(12.sp, null)
                                )
                            else Column(
                                Modifier,
                                horizontalAlignment = Alignment.Start
                            ) {
                                AutoSizeText(
                                    text = stringResource(R.string.home_add_one_time_charge_on_next_invoice),
                                    style = textStyle.copy(
                                        color = MaterialTheme.colorScheme.secondary,
                                        fontStyle = FontStyle.Italic
                                    ),
                                    maxLines = 1,
                                    constraint = AutoSizeConstraint(12.sp, null)
                                )
                                AutoSizeText(
                                    text = stringResource(R.string.home_add_one_time_charge_next_disabled_explanation),
                                    style = textStyle.copy(
                                        color = MaterialTheme.colorScheme.secondary,
                                        fontStyle = FontStyle.Italic,
                                        fontSize = 12.sp,
                                        lineHeight = 14.sp,
                                    ),
                                    maxLines = 2,
                                    constraint = AutoSizeConstraint(12.sp, null)
                                )
                            }
                        }
                        Row(
                            Modifier.padding(bottom = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Unlike next invoice, this checkbox is always enabled.
                            CircleCheckbox(
                                checked = model.immediately,
                                Modifier.padding(end = 5.dp),
                                onCheckChange = toggleImmediately(model)
                            )
                            AutoSizeText(
                                text = stringResource(R.string.home_add_one_time_charge_immediately),
                                style = textStyle,
                                modifier = Modifier.clickable(onClick = selectImmediately(model)),
                                maxLines = 2,
                                constraint = AutoSizeConstraint(12.sp, null)
                            )
                        }
                        // The payment-due input appears only while "immediately" is checked.
                        // Unchecking it removes the field from the layout.
                        if (model.immediately.value) {
                            Spacer(Modifier.height(10.dp))
                            BCText(
                                stringResource(R.string.home_add_one_time_charge_payment_due),
                                style = textStyle
                            )
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The payment-due value is entered as a number of days, as the
                                // label beside it shows. Its fixed 120dp width leaves room for
                                // that label on the same row.
                                BCTextField(
                                    value = model.paymentDue,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Decimal,
                                        imeAction = ImeAction.Done
                                    ),
                                    modifier = Modifier
                                        .width(120.dp)
                                        .padding(end = 15.dp)
                                )
                                AutoSizeText(
                                    text = stringResource(R.string.home_add_one_time_charge_payment_due_days_after),
                                    style = bcTextStyleDefaults().copy(fontSize = 14.sp),
                                    maxLines = 1,
                                    constraint = AutoSizeConstraint(12.sp, null)
                                )
                            }
                        }
                        // This is always composed, so schedule errors from the model appear under
                        // the scheduling options whichever one is selected.
                        BCError(model.scheduleError.value)
                    }
                }
            }
        }
    )
}
