package com.ralmelor.widgets;

/**
 * Receives AssessmentDatasDialog's choice (age, area, topic), its cancel, or a request to customise the list from the level reached.
 */
public interface AssessmentDatasListener {

	void onReturn(String age, String area, String topic);

	void onCancel();

	void doCusto(String age, int areaIndex);
}
