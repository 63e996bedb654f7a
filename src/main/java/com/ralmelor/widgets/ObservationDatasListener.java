package com.ralmelor.widgets;

import org.json.JSONObject;

/**
 * Receives the indicators picked in ObservationDatasDialog (id to path), its cancel, or a request to change the learning framework.
 */
public interface ObservationDatasListener {

	void onReturn(JSONObject selectedIndicators);

	void onCancel();

	void onChangeLfk();
}
