package com.ralmelor.bc.repository.childcares.dto

/**
 * The admin home of a childcare: the regular home (HomeDto) or the onboarding (OnboardingDto).
 */
sealed interface IHomeDto
