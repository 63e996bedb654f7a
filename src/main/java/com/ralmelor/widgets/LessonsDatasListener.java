package com.ralmelor.widgets;

import com.ralmelor.bc.core.BCLesson;

/**
 * Receives the lesson picked in LessonsDatasDialog, or hears that it was cancelled.
 */
public interface LessonsDatasListener {

	void onReturn(BCLesson lesson);

	void onCancel();
}
