package com.ralmelor.bc.utils;

import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;

import java.util.Date;

/**
 * Growth reference for weight (1700, kg), height (1800, cm) and head size (1900, cm) from birth
 * to five years, boys and girls: a median per age (months 0 to 24, then 36, 48, 60), read between
 * ages by straight lines, with a spread taken as a fixed share of the median (normal model).
 * Entries store weight in ounces (28.4 g each) and height and head size in cm.
 */
public class GrowthPercentiles {

	private static final int[] AGES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 36, 48, 60};

	private static final double[] WEIGHT_BOY = {3.3, 4.5, 5.6, 6.4, 7.0, 7.5, 7.9, 8.3, 8.6, 8.9, 9.2, 9.4, 9.6, 9.9, 10.1, 10.3, 10.5, 10.7, 10.9, 11.1, 11.3, 11.5, 11.8, 12.0, 12.2, 14.3, 16.3, 18.3};
	private static final double[] WEIGHT_GIRL = {3.2, 4.2, 5.1, 5.8, 6.4, 6.9, 7.3, 7.6, 7.9, 8.2, 8.5, 8.7, 8.9, 9.2, 9.4, 9.6, 9.8, 10.0, 10.2, 10.4, 10.6, 10.9, 11.1, 11.3, 11.5, 13.9, 16.1, 18.2};
	private static final double[] HEIGHT_BOY = {49.9, 54.7, 58.4, 61.4, 63.9, 65.9, 67.6, 69.2, 70.6, 72.0, 73.3, 74.5, 75.7, 76.9, 78.0, 79.1, 80.2, 81.2, 82.3, 83.2, 84.2, 85.1, 86.0, 86.9, 87.8, 96.1, 103.3, 110.0};
	private static final double[] HEIGHT_GIRL = {49.1, 53.7, 57.1, 59.8, 62.1, 64.0, 65.7, 67.3, 68.7, 70.1, 71.5, 72.8, 74.0, 75.2, 76.4, 77.5, 78.6, 79.7, 80.7, 81.7, 82.7, 83.7, 84.6, 85.5, 86.4, 95.1, 102.7, 109.4};
	private static final double[] HEAD_BOY = {34.5, 37.3, 39.1, 40.5, 41.6, 42.6, 43.3, 44.0, 44.5, 45.0, 45.4, 45.8, 46.1, 46.3, 46.6, 46.8, 47.0, 47.2, 47.4, 47.5, 47.7, 47.8, 48.0, 48.1, 48.3, 49.5, 50.2, 50.7};
	private static final double[] HEAD_GIRL = {33.9, 36.5, 38.3, 39.5, 40.6, 41.5, 42.2, 42.8, 43.4, 43.8, 44.2, 44.6, 44.9, 45.2, 45.4, 45.7, 45.9, 46.1, 46.2, 46.4, 46.6, 46.7, 46.9, 47.0, 47.2, 48.5, 49.3, 49.9};

	/** Spread (standard deviation over median) of weight, height and head size. */
	private static final double SPREAD_WEIGHT = 0.125;
	private static final double SPREAD_HEIGHT = 0.037;
	private static final double SPREAD_HEAD = 0.030;

	private static final double DAYS_PER_MONTH = 30.4375;

	/**
	 * Value at percentile p (0.5 = median) for the kid's age on date, in kg or cm; -1 before
	 * birth, past five years, without a birth date or for another category.
	 */
	public static double getValue(int category, Date date, BCKid kid, double p) {
		double median = getMedian(category, date, kid);
		if (median < 0) return -1;
		return median * (1 + getSpread(category) * zForPercentile(p));
	}

	public static double getWeight(Date date, BCKid kid, double p) {
		return getValue(1700, date, kid, p);
	}

	/**
	 * Percentile (0 to 100) of an entry's value (weight in oz, height and head size in cm) for the
	 * kid's age on date; 0 when there is no reference for it.
	 */
	public static int getPercentileForCategory(int category, Date date, BCKid kid, double value) {
		double median = getMedian(category, date, kid);
		if (median < 0) return 0;
		double v = category == BCStatus.SCSTATUS_WEIGHT ? value * 28.4 / 1000.0 : value;
		double z = (v / median - 1) / getSpread(category);
		return (int) Math.round(cumulative(z) * 100);
	}

	private static double getMedian(int category, Date date, BCKid kid) {
		Date start = kid == null ? null : kid.dateForGrowthPercentile();
		if (start == null || date == null) return -1;
		boolean girl = kid.gender == BCKid.GENDER_GIRL;
		double[] table;
		switch (category) {
			case BCStatus.SCSTATUS_WEIGHT: table = girl ? WEIGHT_GIRL : WEIGHT_BOY; break;
			case BCStatus.SCSTATUS_HEIGHT: table = girl ? HEIGHT_GIRL : HEIGHT_BOY; break;
			case BCStatus.SCSTATUS_HEADSIZE: table = girl ? HEAD_GIRL : HEAD_BOY; break;
			default: return -1;
		}
		double months = (date.getTime() - start.getTime()) / (1000.0 * 60 * 60 * 24) / DAYS_PER_MONTH;
		if (months < 0 || months > AGES[AGES.length - 1]) return -1;
		for (int i = 1; i < AGES.length; i++) {
			if (months <= AGES[i]) {
				double f = (months - AGES[i - 1]) / (AGES[i] - AGES[i - 1]);
				return table[i - 1] + f * (table[i] - table[i - 1]);
			}
		}
		return table[table.length - 1];
	}

	private static double getSpread(int category) {
		return category == BCStatus.SCSTATUS_WEIGHT ? SPREAD_WEIGHT : category == BCStatus.SCSTATUS_HEIGHT ? SPREAD_HEIGHT : SPREAD_HEAD;
	}

	/** Share of a normal population below z (Abramowitz and Stegun 7.1.26). */
	private static double cumulative(double z) {
		double x = Math.abs(z) / Math.sqrt(2);
		double t = 1 / (1 + 0.3275911 * x);
		double erf = 1 - t * (0.254829592 + t * (-0.284496736 + t * (1.421413741 + t * (-1.453152027 + t * 1.061405429)))) * Math.exp(-x * x);
		return z >= 0 ? (1 + erf) / 2 : (1 - erf) / 2;
	}

	/** z whose cumulative share is p, found by halving the interval. */
	private static double zForPercentile(double p) {
		double lo = -6, hi = 6;
		for (int i = 0; i < 60; i++) {
			double mid = (lo + hi) / 2;
			if (cumulative(mid) < p) lo = mid; else hi = mid;
		}
		return (lo + hi) / 2;
	}
}
