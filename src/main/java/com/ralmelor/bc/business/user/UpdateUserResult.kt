package com.ralmelor.bc.business.user

/**
 * Outcome of reloading the user from the server.
 */
interface UpdateUserResult
