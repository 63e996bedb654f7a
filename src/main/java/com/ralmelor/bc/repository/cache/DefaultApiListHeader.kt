package com.ralmelor.bc.repository.cache

import com.ralmelor.bc.repository.childcares.dto.ApiListHeader

/**
 * The header of a list that has nothing cached: no item in total.
 */
val defaultApiListHeader = ApiListHeader(0)
