package com.ralmelor.bc.utils;

/**
 * Level shown by the assessment and observation lists: the age groups, the areas of one age, or
 * the topics of one area.
 */
public enum AssesmentStatus {
	AGE,
	AREA,
	TOPIC
}
