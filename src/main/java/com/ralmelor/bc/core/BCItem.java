package com.ralmelor.bc.core;

/**
 * An item of a day's list: an entry (BCStatus), a calendar event (BCCalendarEvent) or a lesson
 * (BCLesson).
 */
public interface BCItem {
}
