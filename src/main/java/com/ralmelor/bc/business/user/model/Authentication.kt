package com.ralmelor.bc.business.user.model

/**
 * Outcome of a login: final (success or failure) or a second factor still to be entered.
 */
interface Authentication
