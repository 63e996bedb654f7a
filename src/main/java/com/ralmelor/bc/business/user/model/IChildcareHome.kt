package com.ralmelor.bc.business.user.model

/**
 * What the childcare admin home shows: the regular home or the onboarding steps.
 */
interface IChildcareHome
