/*
 * Generic wrapper for a payload whose items sit under the key list.
 */
package com.ralmelor.bc.repository.childcares.dto

data class ApiList<T>(val list: List<T>)
