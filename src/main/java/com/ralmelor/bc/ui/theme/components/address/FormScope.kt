package com.ralmelor.bc.ui.theme.components.address

/**
 * Receiver of the composables that make up a form.
 */
interface FormScope
