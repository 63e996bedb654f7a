/*
 * The single failure outcome of a login; it carries no detail.
 */
package com.ralmelor.bc.business.user.model

object AuthenticationFailure : AuthenticationFinal
