package com.ralmelor.bc.business.childcares.model

/**
 * Whether a parent was invited to the app.
 */
enum class InvitationLevel {
    NOT_INVITED, INVITE_PENDING, INVITED
}
