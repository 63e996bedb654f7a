package com.ralmelor.bc.business.user.model

/**
 * An authentication that needs no further step: success or failure.
 */
interface AuthenticationFinal : Authentication
