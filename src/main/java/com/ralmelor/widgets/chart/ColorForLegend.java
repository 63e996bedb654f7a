package com.ralmelor.widgets.chart;

/**
 * A legend entry of a stacked chart: the series key, its colour, whether the current chart uses
 * it, and whether it is shown (a tap on the legend toggles this; shown at first).
 */
public class ColorForLegend {

	private String key;
	private int color;
	private boolean used;
	private boolean selected = true;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public boolean isSelected() {
		return selected;
	}

	public void changeSelect() {
		selected = !selected;
	}
}
