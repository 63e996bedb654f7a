/*
 * A no-argument click handler that selects PARENT on the model, making the same call as the label
 * handler.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import com.ralmelor.bc.core.ParentRelationShip

internal class SelectParentRelationShipRadioClick(private val model: IAddNewParentViewModel) : Function0<Unit> {
    override fun invoke() {
        model.selectRelationShip(ParentRelationShip.PARENT)
    }
}
