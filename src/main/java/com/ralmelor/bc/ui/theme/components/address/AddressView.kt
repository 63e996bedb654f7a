/*
 * Compose layouts for entering an address, with one composable per arrangement of fields. Each
 * reads and writes the field states held by an AddressFieldManager through BCTextField. Each
 * layout remembers one FocusRequester per field after the first and sets every field's Next action
 * to request focus on the following field, so pressing Next walks the form in a fixed order. Edits
 * clear validation errors, either through the manager or on single fields. Only the final field
 * takes keyboard options and actions from the caller, so the enclosing form decides what its Done
 * key does. AddressFormView is the public entry and always draws the DisplayCO arrangement.
 */
package com.ralmelor.bc.ui.theme.components.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCTextField



/*
 * Lays out the three address text fields in a column, moves focus between
 * them on "next" and clears their errors on change.
 */
@Composable
internal fun DisplayGeneric(
    manager: AddressFieldManager,
    requester: FocusRequester? = null,
    options: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    ),
    actions: KeyboardActions = KeyboardActions.Default
) {
    // The requesters are remembered so that the modifier on a field and the Next action of the
    // field before it refer to the same object across recompositions; the first field's requester
    // comes from the caller instead.
    val line2Focus = remember { FocusRequester() }
    val line3Focus = remember { FocusRequester() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first field reuses this modifier; the other two build their own fillMaxWidth
        // chains so they can attach their own requesters.
        val sizeModifier = Modifier.fillMaxWidth()
        BCTextField(
            manager.line1Field,
            modifier = if (requester == null) {
                // With no caller requester the first field gets width only, so nothing outside
                // this composable can move focus to it.
                sizeModifier
            } else {
                // Attaching the caller's requester lets the surrounding screen put the cursor in
                // the first line, for example when the form opens.
                sizeModifier.focusRequester(requester)
            },
            onValueChanged = { _, _ -> manager.clearErrors() },
            imeOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                line2Focus.requestFocus()
            })
        )
        // Editing the second line clears the errors of the first and third fields directly instead
        // of calling manager.clearErrors().
        BCTextField(
            manager.line2Field,
            modifier = Modifier
                .fillMaxWidth().focusRequester(line2Focus),
            onValueChanged = { _, _ ->
                manager.line1Field.clearErrors()
                manager.line3Field.clearErrors()
            },
            imeOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                line3Focus.requestFocus()
            })
        )
        // The last line uses the caller's options and actions; with the defaults the keyboard
        // shows the phone layout with a Done key, and KeyboardActions.Default supplies no handler
        // for it.
        BCTextField(
            manager.line3Field,
            modifier = Modifier.fillMaxWidth().focusRequester(line3Focus),
            onValueChanged = { _, _ ->
                manager.line2Field.clearErrors()
                manager.line1Field.clearErrors()
            },
            imeOptions = options,
            keyboardActions = actions
        )
    }
}

// Part of the address view: this section draws the street, additional, city,
// state and postal code fields and moves focus between them.
@Composable
internal fun DisplayAU(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester? = null,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    ),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Focus moves street, additional, city, state, postal code, which differs from the order in
    // which these requesters are declared.
    val line2FocusRequester = remember { FocusRequester() }
    val postalCodeFocusRequester = remember { FocusRequester() }
    val cityFocusRequester = remember { FocusRequester() }
    val stateFocusRequester = remember { FocusRequester() }

    // Every field's change callback calls manager.clearErrors(), so typing in any one field clears
    // the errors of the whole address.
    Column {
        // Modifier.then(Modifier) leaves the chain unchanged, so a null line1FocusRequester adds
        // no focus target to the street field.
        BCTextField(
            value = manager.line1Field,
            onValueChange = { _, _ ->
                manager.clearErrors()
            },
            modifier = Modifier
                .fillMaxWidth()
                .then(if (line1FocusRequester != null) Modifier.focusRequester(line1FocusRequester) else Modifier),
            label = stringResource(R.string.address_street),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { line2FocusRequester.requestFocus() })
        )

        BCTextField(
            value = manager.line2Field,
            onValueChange = { _, _ ->
                manager.clearErrors()
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(line2FocusRequester),
            label = stringResource(R.string.address_additional),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { cityFocusRequester.requestFocus() })
        )

        // The row splits its width by weight 4:2:2, so city takes half and state and postal code a
        // quarter each; on a 320 dp row, minus the two 5 dp end paddings, that is roughly 155, 77
        // and 77 dp.
        Row {
            // The end padding keeps a 5 dp gap between city and state; weight is only available
            // because the field sits directly in the Row scope.
            BCTextField(
                value = manager.cityField,
                onValueChange = { _, _ ->
                    manager.clearErrors()
                },
                modifier = Modifier
                    .weight(4f)
                    .padding(end = 5.dp)
                    .focusRequester(cityFocusRequester),
                label = stringResource(R.string.address_city),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { stateFocusRequester.requestFocus() })
            )

            // State hands focus on to the postal code field, the last stop in this layout.
            BCTextField(
                value = manager.stateField,
                onValueChange = { _, _ ->
                    manager.clearErrors()
                },
                modifier = Modifier
                    .weight(2f)
                    .padding(end = 5.dp)
                    .focusRequester(stateFocusRequester),
                label = stringResource(R.string.address_state),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { postalCodeFocusRequester.requestFocus() })
            )

            // No end padding here because postal code is the rightmost field; its keyboard
            // settings come from the caller, so its Done key ends the form.
            BCTextField(
                value = manager.postalCodeField,
                onValueChange = { _, _ ->
                    manager.clearErrors()
                },
                modifier = Modifier
                    .weight(2f)
                    .focusRequester(postalCodeFocusRequester),
                label = stringResource(R.string.address_postal_code),
                keyboardOptions = lastItemKeyboardOptions,
                keyboardActions = lastItemKeyboardActions
            )
        }
    }
}

/**
 *  Address + Address Fields views for UI implementation
 *
 */


@Composable
fun FormScope.AddressFormView(
    addressFieldManager: AddressFieldManager,
    isActionEnabled: Boolean = false,
    onAction: () -> Unit = {},
    onTextClicked: () -> Unit = {},
    focusRequester : FocusRequester = FocusRequester(),
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied to the outer column before fillMaxWidth, so callers add to
    // the layout but cannot narrow its width. The default focusRequester is a new object made in
    // the call, so a caller that wants to focus the street field must pass its own requester.
    Column(modifier = modifier.fillMaxWidth()) {
        // Only the manager and the focus requester are forwarded; the CO layout's defaults apply
        // to its last field's keyboard.
        DisplayCO(
            addressFieldManager,
            focusRequester
        )
    }
}

/**
 * Draws street, additional, then a row with city and postal code, and below that a full-width
 * field for the manager's state value, labelled as administrative area. Focus moves street,
 * additional, city, postal code, administrative area. Unlike the other layouts, the default
 * keyboard for the last field is plain text with a Done key.
 */
@Composable
internal fun DisplayCO(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester? = null,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    ),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Four requesters cover every field after the street; the administrative area requester is
    // attached to the state field.
    val line2FocusRequester = remember { FocusRequester() }
    val cityFocusRequester = remember { FocusRequester() }
    val postalCodeFocusRequester = remember { FocusRequester() }
    val administrativeAreaFocusRequester = remember { FocusRequester() }


    // Each field calls manager.clearErrors() on change, so one edit resets errors on all the
    // address fields.
    Column {
        // The modifier is passed by position as the second argument.
        BCTextField(manager.line1Field,
            Modifier
                .fillMaxWidth()
                .let { fieldModifier ->
                    if (line1FocusRequester != null) {
                        // Without a caller requester the let block returns the width-only modifier
                        // unchanged.
                        fieldModifier.focusRequester(line1FocusRequester)
                    } else {
                        // don't apply anything
                        fieldModifier
                    }
                },
            onValueChange = { _, _ -> manager.clearErrors() }, label = stringResource(R.string.address_street),
            keyboardActions = KeyboardActions(onNext = {
                line2FocusRequester.requestFocus()
            }),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )
        BCTextField(manager.line2Field,
            Modifier
                .fillMaxWidth()
                .focusRequester(line2FocusRequester),
            onValueChange = { _ , _ -> manager.clearErrors() }, label = stringResource(R.string.address_additional),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                cityFocusRequester.requestFocus()
            })
        )

        // Only city and postal code share this row, weighted 4:2, so city gets two thirds of the
        // width and postal code one third. The state field is placed after the row to span the
        // full width.
        Row {
            // City
            BCTextField(manager.cityField,
                Modifier
                    .weight(4f)
                    .padding(end = 5.dp)
                    .focusRequester(cityFocusRequester),
                onValueChange = { _, _ -> manager.clearErrors() }, label = stringResource(R.string.address_city),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    postalCodeFocusRequester.requestFocus()
                })
            )

            // Postal code
            BCTextField(manager.postalCodeField,
                Modifier
                    .weight(2f)
                    .padding(end = 5.dp).focusRequester(postalCodeFocusRequester),
                onValueChange = { _, _ -> manager.clearErrors() }, label = stringResource(R.string.address_postal_code),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    administrativeAreaFocusRequester.requestFocus()
                })
            )

        }

        // State / Administrative area
        BCTextField(manager.stateField,
            Modifier.fillMaxWidth()
                .focusRequester(administrativeAreaFocusRequester),
            onValueChange = { _, _ -> manager.clearErrors() }, label = stringResource(R.string.address_administrative_area),
            keyboardOptions = lastItemKeyboardOptions,
            keyboardActions = lastItemKeyboardActions
        )
    }
}

// Lays out the US address fields and chains the focus from one field to the next.
@Composable
internal fun DisplayUS(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester?,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Focus requesters pour auto-enchaînement
    val line2FocusRequester = remember { FocusRequester() }
    // Focus moves street, additional, city, state, postal code, the same chain as the AU layout.
    val cityFocusRequester = remember { FocusRequester() }
    // line1FocusRequester has no default here, so callers must pass it explicitly, even when
    // passing null.
    val stateFocusRequester = remember { FocusRequester() }
    val postalCodeFocusRequester = remember { FocusRequester() }

    // As in the AU layout, every field clears all manager errors on change.
    Column {
        // Ligne 1
        BCTextField(
            textFieldState = manager.line1Field,
            label = stringResource(R.string.address_street),
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (line1FocusRequester != null) {
                        // Attaches the caller's requester so the form can focus the street line
                        // from outside.
                        Modifier.focusRequester(line1FocusRequester)
                    } else {
                        // The empty Modifier keeps the chain as fillMaxWidth alone when no
                        // requester is given.
                        Modifier
                    }
                ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                line2FocusRequester.requestFocus()
            }),
            onValueChange = { _, _ ->
                manager.clearErrors()
            }
        )

        // Ligne 2
        BCTextField(
            textFieldState = manager.line2Field,
            label = stringResource(R.string.address_additional),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(line2FocusRequester),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                cityFocusRequester.requestFocus()
            }),
            onValueChange = { _, _ ->
                manager.clearErrors()
            }
        )

        // Ligne 3 - City, State, Zip en fractions
        Row() {
            // City takes weight 4 of the row's 8, that is half of the width, with a 5 dp gap
            // before state.
            BCTextField(
                textFieldState = manager.cityField,
                label = stringResource(R.string.address_city),
                modifier = Modifier
                    .weight(4f)
                    .padding(end = 5.dp)
                    .focusRequester(cityFocusRequester),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    stateFocusRequester.requestFocus()
                }),
                onValueChange = { _, _ ->
                    manager.clearErrors()
                }
            )

            // State shares the remaining width equally with the postal code field, each taking
            // weight 2.
            BCTextField(
                textFieldState = manager.stateField,
                label = stringResource(R.string.address_state),
                modifier = Modifier
                    .weight(2f)
                    .padding(end = 5.dp)
                    .focusRequester(stateFocusRequester),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    postalCodeFocusRequester.requestFocus()
                }),
                onValueChange = { _, _ ->
                    manager.clearErrors()
                }
            )

            // The postal code ends the chain and uses the caller's keyboard options and actions,
            // by default a phone keyboard with Done.
            BCTextField(
                textFieldState = manager.postalCodeField,
                label = stringResource(R.string.address_postal_code),
                keyboardOptions = lastItemKeyboardOptions,
                keyboardActions = lastItemKeyboardActions,
                modifier = Modifier
                    .weight(2f)
                    .focusRequester(postalCodeFocusRequester),
                onValueChange = { _, _ ->
                    manager.clearErrors()
                }
            )
        }
    }
}

// DisplayFR lays out the street, additional, postal code and city fields,
// moves focus between them and clears errors on any change.

@Composable internal fun DisplayFR(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester?,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,    // to have '+' and valid numbers
        imeAction = ImeAction.Done            // to have 'Done' button
    ),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    /* On declare les focusRequesters */
    val line2FocusRequester = remember { FocusRequester() }
    // Focus moves street, additional, postal code, city, so the Next action on the additional line
    // skips straight to the postal code.
    val postalCodeFocusRequester = remember { FocusRequester() }
    // City is the last field here and carries the caller-supplied keyboard options and actions.
    val cityFocusRequester = remember { FocusRequester() }

    // Empty modifiers and top/start placement match Column's and Row's own defaults.
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        /* Champ 1 ie rue */
        BCTextField(value = manager.line1Field,
            modifier = line1FocusRequester?.let { Modifier.fillMaxWidth().focusRequester(it) } ?: Modifier.fillMaxWidth(),
            onValueChange = { _, _ -> manager.clearErrors() },
            // Gestion du clavier
            label = stringResource(R.string.address_street),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { line2FocusRequester.requestFocus() }))
        /* Champ 2 ie ligne auxiliaire */
        BCTextField(value = manager.line2Field,
            modifier = Modifier.fillMaxWidth().focusRequester(line2FocusRequester),
            onValueChange = { _, _ -> manager.clearErrors() },
            // Gestion du clavier
            label = stringResource(R.string.address_additional),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { postalCodeFocusRequester.requestFocus() }))
        /* Champs 3 et 4 sur la meme ligne */
        Row(modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            /* Code postal ( poids 1 ) */
            BCTextField(value = manager.postalCodeField,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 5.dp)
                    .focusRequester(postalCodeFocusRequester),
                onValueChange = { _, _ -> manager.clearErrors() },
                // Gestion du clavier
                label = stringResource(R.string.address_postal_code),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { cityFocusRequester.requestFocus() }))
            /* Ville ( poids 3 ) */
            BCTextField(value = manager.cityField,
                modifier = Modifier.weight(3f).focusRequester(cityFocusRequester),
                onValueChange = { _, _ -> manager.clearErrors() },
                // Gestion du clavier
                label = stringResource(R.string.address_city),
                keyboardOptions = lastItemKeyboardOptions,
                keyboardActions = lastItemKeyboardActions)
        }
    }
}
