/*
 * Flips the model's sendInvitation value: it reads the current value, then writes back its
 * negation.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

internal class SendInvitationToggle(private val model: IAddNewParentViewModel) : Function0<Unit> {
    override fun invoke() {
        model.sendInvitation.value = !model.sendInvitation.value
    }
}
