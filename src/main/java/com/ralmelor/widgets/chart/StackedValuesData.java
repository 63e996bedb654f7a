package com.ralmelor.widgets.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a stacked chart: its bars and the keys of all its series.
 */
public class StackedValuesData {

	private final List<String> listKey = new ArrayList<String>();
	private final List<ListStackedValue> listValues = new ArrayList<ListStackedValue>();

	public List<String> getListKey() {
		return listKey;
	}

	public List<ListStackedValue> getListValues() {
		return listValues;
	}
}
