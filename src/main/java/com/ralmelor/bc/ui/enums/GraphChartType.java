package com.ralmelor.bc.ui.enums;

/**
 * The period a chart groups its values by.
 */
public enum GraphChartType {
	DAILY,
	WEEKLY,
	MONTHLY
}
