package com.ralmelor.bc.ui.screens.childcare.admin.settings

/**
 * The teacher screen creates a new teacher.
 */
object ViewTeacherCreation : ViewTeacher
