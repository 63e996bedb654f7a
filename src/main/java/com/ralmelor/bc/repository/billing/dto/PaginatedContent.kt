package com.ralmelor.bc.repository.billing.dto

/**
 * An item of a paged list; rank is its position in the list as received.
 */
interface PaginatedContent {
    var rank: Int
}
