package com.ralmelor.bc.repository.http

/**
 * One part of a multipart body: a file (FileUriPart) or a plain value (ParameterPart).
 */
sealed interface Part {
    val name: String
}
