/*
 * Draws the add-a-parent form from its model and holds no state of its own. Every value shown is
 * read from the model, and every edit, radio choice and switch change goes back to it, so the
 * screen updates only when the model's state changes. The relationship rows share one private row
 * layout, and the additional fields follow the model's list in its order.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.core.ParentRelationShip
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.phone.PhoneField

/**
 * The add-a-parent form: name, e-mail, phone, relationship, the childcare's additional fields and
 * whether to send an invitation.
 */
@Composable
internal fun ScreenContent(model: IAddNewParentViewModel) {
    // The column scrolls vertically, so the additional fields and the invitation row stay
    // reachable on small screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each label has 10 dp above and 5 dp below before its field.
        BCText(stringResource(R.string.prefAccountName), Modifier.padding(top = 10.dp, bottom = 5.dp))
        BCTextField(value = model.name, modifier = Modifier.fillMaxWidth())

        BCText(stringResource(R.string.prefAccountEmail), Modifier.padding(top = 10.dp, bottom = 5.dp))
        // The e-mail field asks for an e-mail keyboard.
        BCTextField(
            value = model.email,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )

        BCText(stringResource(R.string.prefAccountPhone), Modifier.padding(top = 10.dp, bottom = 5.dp))
        // PhoneField takes its manager from the model; phoneFocusRequester is null here.
        PhoneField(manager = model.phone, phoneFocusRequester = null)

        BCText(stringResource(R.string.add_parent_relationship), Modifier.padding(top = 10.dp, bottom = 5.dp))
        // Each row passes one handler for the radio and one for the label, so a tap on either can
        // choose the relationship.
        RelationShipRow(model, ParentRelationShip.PARENT, R.string.add_parent_relationship_parent,
            SelectParentRelationShipRadioClick(model), SelectParentRelationShipLabelClick(model))
        RelationShipRow(model, ParentRelationShip.EXTEND_FAMILY, R.string.add_parent_relationship_extend_family,
            SelectExtendFamilyRelationShipRadioClick(model), SelectExtendFamilyRelationShipLabelClick(model))
        RelationShipRow(model, ParentRelationShip.NANNY, R.string.add_parent_relationship_nanny,
            SelectNannyRelationShipRadioClick(model), SelectNannyRelationShipLabelClick(model))
        RelationShipRow(model, ParentRelationShip.PICKUP, R.string.add_parent_relationship_pickup,
            SelectPickupRelationShipRadioClick(model), SelectPickupRelationShipLabelClick(model))
        // The emergency row passes lambdas; both call selectRelationShip with EMERGENCY.
        RelationShipRow(model, ParentRelationShip.EMERGENCY, R.string.add_parent_relationship_emergency,
            { model.selectRelationShip(ParentRelationShip.EMERGENCY) },
            { model.selectRelationShip(ParentRelationShip.EMERGENCY) })

        // One TextField per additional field, in list order. The field shows field.value and sends
        // each edit to the model, so typed text appears only once the model updates the list.
        model.additionalFields.value.forEach { field ->
            TextField(
                value = field.value,
                onValueChange = { model.onAdditionalFieldChange(field, it) },
                label = { FieldNameLabel(field)() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            )
        }

        // The invitation text and switch sit at opposite ends of the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // replace swaps every "%1" in the text with the app name. The text is clickable
            // through SendInvitationToggle(model).
            BCText(
                stringResource(R.string.RegisterKid2Invite).replace("%1", model.appName),
                Modifier.clickable(onClick = SendInvitationToggle(model))
            )
            // The switch shows sendInvitation from the model and reports changes through
            // SendInvitationSetter(model).
            Switch(
                checked = model.sendInvitation.value,
                onCheckedChange = SendInvitationSetter(model)
            )
        }
    }
}

/**
 * A radio button and its label for one relationship.
 */
@Composable
private fun RelationShipRow(
    model: IAddNewParentViewModel,
    relation: ParentRelationShip,
    label: Int,
    onSelect: () -> Unit,
    onLabelClick: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The radio is on only when the model's relationship equals this row's value, so picking
        // one row turns the others off.
        RadioButton(selected = model.relationship.value == relation, onClick = onSelect)
        // The label takes its own click handler, so tapping the text works like the radio.
        BCText(
            stringResource(label),
            Modifier.clickable(onClick = onLabelClick),
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}
