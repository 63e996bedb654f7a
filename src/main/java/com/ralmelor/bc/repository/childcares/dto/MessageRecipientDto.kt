package com.ralmelor.bc.repository.childcares.dto

/**
 * Who a message goes to: classes, teachers, or a test send; "kind" tells them apart.
 */
interface MessageRecipientDto
