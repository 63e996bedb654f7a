package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

internal class OpenNavDrawerLambda2(
	private val openNavDrawer: () -> Unit,
): () -> Unit {
	override fun invoke() {
		openNavDrawer()
	}
}
