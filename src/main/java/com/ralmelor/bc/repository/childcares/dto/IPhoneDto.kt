package com.ralmelor.bc.repository.childcares.dto

/**
 * A phone as the server sends it: with its country (PhoneDto) or as typed (GenericPhoneDto).
 */
sealed interface IPhoneDto
