/*
 * A Throwable, not an Exception, carrying only a fixed not-logged-in message.
 */
package com.ralmelor.bc.repository

class NotLoggedInException : Throwable("You are not logged in")
