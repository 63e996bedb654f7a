/*
 * Wraps a single phone string as an implementation of IPhoneDto.
 */
package com.ralmelor.bc.repository.childcares.dto

data class GenericPhoneDto(val phone: String) : IPhoneDto
