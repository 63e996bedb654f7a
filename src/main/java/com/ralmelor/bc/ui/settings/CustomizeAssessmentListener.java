package com.ralmelor.bc.ui.settings;

/**
 * Row actions of the assessment and observation customization lists.
 */
public interface CustomizeAssessmentListener {
	void onClick(int position);

	void onRemove(int position);
}
