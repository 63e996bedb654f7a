/*
 * The single trigger value that sends the summary email when a child is signed out.
 */
package com.ralmelor.bc.business.childcares.model

object SummaryEmailTriggerOnSignOut : SummaryEmailTrigger
