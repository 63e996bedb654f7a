/*
 * Wraps a drawer-opening function as a class-based no-argument callback that forwards each call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

internal class OpenNavDrawerNoBadgeLambda(
	private val openNavDrawer: () -> Unit,
): () -> Unit {
	override fun invoke() {
		openNavDrawer()
	}
}
