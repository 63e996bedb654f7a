/*
 * Writes the Boolean it is given into the model's sendInvitation value, replacing whatever was
 * there.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

internal class SendInvitationSetter(private val model: IAddNewParentViewModel) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        model.sendInvitation.value = checked
    }
}
