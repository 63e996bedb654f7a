/*
 * IChildcareHome variant that carries only an enrollment video URL.
 */
package com.ralmelor.bc.business.user.model

data class ChildcareHome(
    val enrollmentVideoUrl: String,
) : IChildcareHome
