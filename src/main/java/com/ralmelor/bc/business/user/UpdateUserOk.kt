/*
 * Success outcome of a user update, holding the resulting user.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.core.BCUser

data class UpdateUserOk(val user: BCUser) : UpdateUserResult
