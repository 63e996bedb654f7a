/*
 * A no-argument click handler that selects EXTEND_FAMILY on the model, making the same call as the
 * radio-button handler.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import com.ralmelor.bc.core.ParentRelationShip

internal class SelectExtendFamilyRelationShipLabelClick(private val model: IAddNewParentViewModel) : Function0<Unit> {
    override fun invoke() {
        model.selectRelationShip(ParentRelationShip.EXTEND_FAMILY)
    }
}
