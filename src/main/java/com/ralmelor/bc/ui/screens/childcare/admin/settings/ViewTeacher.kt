package com.ralmelor.bc.ui.screens.childcare.admin.settings

/**
 * The teacher shown on the teacher screen: a new teacher (ViewTeacherCreation) or an existing
 * one (ViewTeacherEdition).
 */
sealed interface ViewTeacher
