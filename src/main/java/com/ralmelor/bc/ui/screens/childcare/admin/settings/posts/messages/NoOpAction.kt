/*
 * Stateless zero-argument callback that does nothing when invoked.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
