/*
 * Holds one charge's id, name, amount, quantity, description and note.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

data class AddOneTimeChargeViewCharges(
    val id: String,
    val name: String,
    val amount: Float,
    val quantity: Float,
    val desc: String,
    val note: String
)
