/*
 * Turns one child's logged entries into per-kind counts, totals, average gaps between entries and
 * per-type maps. A single day is built by scanning its raw entries in recalc; a week, month or
 * all-time summary is built by merging day or month summaries through add. Sleep that crosses
 * midnight is split: each day keeps its own share and records the spill onto the previous and next
 * day, which recalcForMonth, recalcForWeek and getTotalSleepDuration stitch back together. Gaps
 * are chained through the last* entries and calcInterval. writeObject and readObject stream a
 * fixed, version-gated list of fields, and the format methods divide totals by the countDay*
 * divisors to render per-day averages.
 */
package com.ralmelor.bc.core;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * An instance plays two roles: a day summary filled from raw entries, or an accumulator that other
 * summaries are merged into. In the second role most numeric fields are sums over the merged
 * summaries, and the countDay* fields turn them into per-day averages.
 */
public class BCKidSummary implements Serializable {
    /**
     * The stream layout is hand-written in writeObject and readObject, so this id stays fixed and
     * format changes are tracked by the version long that heads the stream instead.
     */
    private static final long serialVersionUID = 1;

    public BCKidLocalInfo kid;
    /**
     * Deserialization does not run this initializer; readObject sets the value from the stream
     * head, and recalc resets it to version.
     */
    public long savedVersion = 16;
    /**
     * Day stamp of the summarised day, in the form month stamp * 100 + day that recalcForMonth
     * builds, so dividing it by 100 gives the month; recalcForWeek sets it to the week's first
     * day.
     */
    public long dayTS;
    /**
     * Cut-off time of day for recalc and getTotalSleepDuration; 0 or less means the whole day. It
     * is not streamed, so it is 0 after readObject.
     */
    long untilTime;
    boolean isForMonth = false;
    boolean isForWeek = false;
    /**
     * Interval preference in force when the gaps were computed; it is streamed, and needsRecalc
     * compares it with the current preference so a change forces a recompute.
     */
    boolean intervalFromStart;
    boolean needRecalc = false;
    /**
     * Current stream format; raising it must go with a new trailing write in writeObject and a
     * matching gated read in readObject.
     */
    private static final long version = 16;

    // diapers

    public long nrOfDiapers;
    public long nrOfWetDiapers;
    public long nrOfBMDiapers;
    public long timeOfLastDiaper;
    /**
     * Each interval*Total holds seconds returned by calcInterval, and the matching interval*Nr
     * counts the gaps summed; the format methods divide Total by Nr * 60 to show an average in
     * minutes.
     */
    public long intervalDiapersTotal;
    public long intervalDiapersNr;

    // potty

    public long nrOfPotty;
    public long nrOfWetPotty;
    public long nrOfBMPotty;
    public long timeOfLastPotty;
    public long intervalPottyTotal;
    public long intervalPottyNr;


    // sleep
    private long nrOfSleep;
    /**
     * Only the part of each sleep that falls on this day; the parts spilling onto the neighbouring
     * days go to sleepDurationPrevDay and sleepDurationNextDay instead.
     */
    private long totalSleepDuration;
    public long timeOfLastWakeup;
    public long longuestSleepDuration;
    /**
     * Zero means no sleep seen yet; both recalc and add treat 0 as unset, so the first real
     * duration replaces it.
     */
    public long shortestSleepDuration;
    /**
     * Spill of this period's sleeps onto the day before it; a merged week or month keeps only its
     * first day's value here.
     */
    public long sleepDurationPrevDay;
    /**
     * Spill of this period's sleeps onto the day after it; merging adds each day's value into the
     * next day's total and leaves the last day's value here.
     */
    public long sleepDurationNextDay;
    public long intervalSleepTotal;
    public long intervalSleepNr;

    // nursing
    public long nrOfNursingL;
    public long nrOfNursingR;
    public long nrOfNursing;
    public long totalNursingDuration;
    public long totalNursingL;
    public long totalNursingR;
    public long timeOfLastNursing;
    public boolean nursingIsLastSideRight;
    public boolean nursingIsLastSideLeft;
    public long intervalNursingTotal;
    public long intervalNursingNr;

    // bottle
    public long nrOfBottle;
    /**
     * Kept in ounces: recalc converts any entry whose unit is not 0 with ML2OZ before adding.
     */
    public double totalBottleSize;
    public long timeOfLastBottle;
    public long intervalBottleTotal;
    public long intervalBottleNr;
    /**
     * Keyed by the trimmed drink type, which can be null; HashMap accepts a null key.
     */
    public Map<String, Integer> nrOfBottleMap;
    public Map<String, Double> totalBottleSizeMap;

    // cup
    public long nrOfCup;
    public double totalCupSize;
    public long timeOfLastCup;
    public long intervalCupTotal;
    public long intervalCupNr;
    public Map<String, Integer> nrOfCupMap;
    public Map<String, Double> totalCupSizeMap;

    // solid food
    public long nrOfSolidFood;
    public long timeOfLastSolid;
    /**
     * Keyed by food type, or by the whole first parameter when the entry gives no type; see the
     * solid-food branch of recalc.
     */
    public Map<String, Double> totalSolidFoodSizeMap;

    // pumping
    public long nrOfPumping;
    public double totalPumpingSize;
    public long timeOfLastPumping;
    public long totalPumpingDuration;
    public long intervalPumpingTotal;
    public long intervalPumpingNr;

    // day entries
    public long countDayDiapers;
    public long countDaySleep;
    public long countDayNursing;
    public long countDayPotty;
    public long countDayPumping;
    public long countDayBottle;
    public long countDayCup;

    /**
     * Previous entry of each kind, from which calcInterval measures the gap to the next one; these
     * are not streamed, so a deserialized summary starts without them.
     */
    BCStatus lastNursing;
    BCStatus lastDiaper;
    BCStatus lastSleep;
    BCStatus lastBottle;
    BCStatus lastCup;
    BCStatus lastPotty;
    BCStatus lastPumping;

    // start/stop timer duration
    public long totalStartStopDuration;


    /**
     * True either because the stream was older than version or because the interval preference has
     * changed since intervalFromStart was stored.
     */
    public boolean needsRecalc() {
        return needRecalc || intervalFromStart != BCPreferences.isIntervalCalcFromStart();
    }

    /**
     * Empty accumulator with every total at zero, filled through add; week, month and overall
     * summaries start this way.
     */
    public BCKidSummary(BCKidLocalInfo ki1) {
        super();

        kid = ki1;
        intervalFromStart = BCPreferences.isIntervalCalcFromStart();
    }

    /**
     * Day summary: recalc reads the kid's entries for dayTS1 straight away, stopping after
     * untilTime1 when that is positive.
     */
    public BCKidSummary(BCKidLocalInfo ki1, long dayTS1, long untilTime1) {
        super();
        kid = ki1;
        dayTS = dayTS1;
        untilTime = untilTime1;
        intervalFromStart = BCPreferences.isIntervalCalcFromStart();
        recalc();
    }

    public void recalcForMonth(long yearMonthTS) {
        // yearMonthTS * 100 + 1 is the day stamp of the 1st of that month; the loop walks day by
        // day until Date rolls over into the next month.
        Date date = BCDateUtils.getDateWithDayTimeStamp(yearMonthTS * 100 + 1, 0L);
        int month = date.getMonth();
        while (date.getMonth() == month) {
            BCKidSummary s1 = kid.getSummaryForDay(date, false);
            if (s1 != null) {
                // The previous day's sleep that spilled past midnight falls on this day, which is
                // inside the month, so it is added before this day is merged.
                totalSleepDuration += sleepDurationNextDay; // when looking for month add missed stuff from evening before
                sleepDurationNextDay = 0;
                add(s1, s1);
                // On the 1st the spill onto the previous day lies outside the month, so it is kept
                // as the month's sleepDurationPrevDay; on later days it lands on a day already in
                // the month and is added.
                if (date.getDate() > 1) {
                    totalSleepDuration += s1.sleepDurationPrevDay; // when looking for month add missed stuff
                } else {
                    sleepDurationPrevDay = s1.sleepDurationPrevDay;
                }

                // After the last day this holds that day's spill into the next month, which is the
                // month's own sleepDurationNextDay.
                sleepDurationNextDay = s1.sleepDurationNextDay;
            }

            date.setDate(date.getDate() + 1);
        }

        isForMonth = true;
    }

    public void recalcForWeek(long weekDayTS) {
        // Walks from weekDayTS through the last day of its week as getLastDayTSOfWeek gives it,
        // stitching sleep spill the same way as recalcForMonth.
        Date firstDay = BCDateUtils.getDateWithDayTimeStamp(weekDayTS);
        Date lastDay = BCDateUtils.getDateWithDayTimeStamp(BCDateUtils.getLastDayTSOfWeek(firstDay));
        while (firstDay.getTime() <= lastDay.getTime()) {
            BCKidSummary s1 = kid.getSummaryForDay(firstDay, false);
            if (s1 != null) {
                totalSleepDuration += sleepDurationNextDay;
                sleepDurationNextDay = 0;
                add(s1, s1);
                // Date.getDay() is 0 on Sunday, so a Sunday's previous-day spill is kept aside as
                // the week's sleepDurationPrevDay instead of being added.
                if (firstDay.getDay() > 0) {
                    totalSleepDuration += s1.sleepDurationPrevDay;
                } else {
                    sleepDurationPrevDay = s1.sleepDurationPrevDay;
                }

                sleepDurationNextDay = s1.sleepDurationNextDay;
            }

            firstDay.setDate(firstDay.getDate() + 1);
        }

        // getTotalSleepDuration reads dayTS to find the days just before and after the week.
        dayTS = weekDayTS;
        isForWeek = true;
    }

    /**
     * Builds a day summary in one pass over the day's entries, dispatching on the normalized
     * category; each kind updates its count, totals, last time and interval chain. Only the
     * timeOfLast* fields and the version flags are reset here; the counters start from whatever
     * the object holds, which is zero when the constructor calls it.
     */
    public void recalc() {
        // -1 is below any time of day, so the first entry of each kind always passes the time >=
        // timeOfLast* test.
        timeOfLastBottle = -1;
        timeOfLastCup = -1;
        timeOfLastNursing = -1;
        timeOfLastSolid = -1;
        timeOfLastWakeup = -1;
        timeOfLastDiaper = -1;
        timeOfLastPotty = -1;
        timeOfLastPumping = -1;
        needRecalc = false;
        savedVersion = version;

        // The neighbour day stamps let a sleep crossing midnight be split into this day's share
        // and the spill onto each neighbour; Date.setDate rolls over months and years.
        Date date = BCDateUtils.getDateWithDayTimeStamp(dayTS, 0L);
        date.setDate(date.getDate() - 1);
        long prevDayTS = BCDateUtils.getDayTimeStampFromDate(date);
        date.setDate(date.getDate() + 2);
        long nextDayTS = BCDateUtils.getDayTimeStampFromDate(date);

        // Scans the list from its last element to its first; the break ends the scan at the first
        // entry later than untilTime.
        ArrayList<BCStatus> all = kid.getEntriesForDay(dayTS);
        for (int i = all.size() - 1; i >= 0; i--) {
            BCStatus s = all.get(i);
            long time = s.getReportedDate().getTimeTS();
            if (untilTime > 0 && untilTime < time)
                break;
            int cat = BCStatus.normalizeCategory(s.category);
            // Graph counters are fed before the per-kind branches, so entries of every kind,
            // including those no branch handles, reach addForGraph.
            addForGraph(s, cat);
            if (cat == BCStatus.SCSTATUS_BIB) { // bottle
                // A flag, not a count; add turns it into a count of days.
                countDayBottle = 1;
                double q = s.drinkGetQty();
                int unit = s.drinkGetUnit();
                if (q < 0) // negative quantities are counted as positive
                    q = -q;
                nrOfBottle++;
                // Unit 0 is ounces; any other unit is taken as millilitres and converted, so all
                // sizes are summed in one unit.
                if (unit != 0) // not oz
                    q = BCUtils.ML2OZ(q);
                // A bottle with no readable quantity (NaN) still counts in nrOfBottle but touches
                // neither the size total, the maps nor the interval chain.
                if (!Double.isNaN(q)) {
                    totalBottleSize += q;
                    if (nrOfBottleMap == null)
                        nrOfBottleMap = new HashMap<String, Integer>();
                    String drinkType = s.drinkGetDrinkType();
                    if (drinkType != null)
                        drinkType = drinkType.trim();
                    // Example: entries typed " formula" and "formula" both land under "formula"
                    // after the trim, giving a count of 2 and the sum of both quantities.
                    if (nrOfBottleMap.containsKey(drinkType)) {
                        nrOfBottleMap.put(drinkType, nrOfBottleMap.get(drinkType) + 1);
                    } else {
                        nrOfBottleMap.put(drinkType, 1);
                    }
                    if (totalBottleSizeMap == null)
                        totalBottleSizeMap = new HashMap<String, Double>();
                    if (totalBottleSizeMap.containsKey(drinkType)) {
                        totalBottleSizeMap.put(drinkType, totalBottleSizeMap.get(drinkType) + q);
                    } else {
                        totalBottleSizeMap.put(drinkType, q);
                    }

                    // An entry earlier than the latest one already seen does not advance the
                    // chain, so it neither adds an interval nor becomes lastBottle.
                    if (time >= timeOfLastBottle) {
                        if (lastBottle == null) {
                            // The first bottle of the day has no predecessor in this scan, so one
                            // is searched for in up to seven earlier days.
                            lastBottle = findLastStatusForCategory(300);
                        }

                        // Seconds since the predecessor; 0 when there is none or the gap is
                        // outside the accepted range, and a 0 is not counted.
                        long ii = calcInterval(s, lastBottle);
                        if (ii > 0) {
                            intervalBottleTotal += ii;
                            intervalBottleNr++;
                        }
                        lastBottle = s;

                        timeOfLastBottle = time;
                    }
                }
            } else if (cat == BCStatus.SCSTATUS_CUP) { // cup
                countDayCup = 1;
                double q = s.drinkGetQty();
                int unit = s.drinkGetUnit();
                if (q < 0) // negative quantities are counted as positive
                    q = -q;
                nrOfCup++;
                if (unit != 0) // not oz
                    q = BCUtils.ML2OZ(q);
                // Unlike bottles, a cup without a quantity still enters the maps and the interval
                // chain, adding 0 to the sizes.
                if (Double.isNaN(q)) // no recorded quantity adds nothing to the totals
                    q = 0;
                totalCupSize += q;
                if (nrOfCupMap == null)
                    nrOfCupMap = new HashMap<String, Integer>();
                String drinkType = s.drinkGetDrinkType();
                if (drinkType != null)
                    drinkType = drinkType.trim();
                if (nrOfCupMap.containsKey(drinkType)) {
                    nrOfCupMap.put(drinkType, nrOfCupMap.get(drinkType) + 1);
                } else {
                    nrOfCupMap.put(drinkType, 1);
                }
                if (totalCupSizeMap == null)
                    totalCupSizeMap = new HashMap<String, Double>();
                if (totalCupSizeMap.containsKey(drinkType)) {
                    totalCupSizeMap.put(drinkType, totalCupSizeMap.get(drinkType) + q);
                } else {
                    totalCupSizeMap.put(drinkType, q);
                }

                if (time >= timeOfLastCup) {
                    if (lastCup == null) {
                        lastCup = findLastStatusForCategory(2700);
                    }
                    long ii = calcInterval(s, lastCup);
                    if (ii > 0) {
                        intervalCupTotal += ii;
                        intervalCupNr++;
                    }
                    lastCup = s;
                    timeOfLastCup = time;
                }
            } else if (cat == BCStatus.SCSTATUS_NURSING) { // nursing
                countDayNursing = 1;
                long dd = s.duration;
                boolean nursingIsLastLeft = s.nursingIsLastLeft();
                boolean nursingIsLastRight = s.nursingIsLastRight();
                long nursingLDuration = s.nursingGetLeftDurationInMn();
                long nursingRDuration = s.nursingGetRightDurationInMn();
                nrOfNursing++;
                // A side counts when it has minutes or when the entry's own category is that
                // single side, so a one-sided entry without a time is still counted.
                if (nursingLDuration > 0 || s.category == BCStatus.SCSTATUS_NURSING_L) {
                    totalNursingL += nursingLDuration;
                    nrOfNursingL++;
                }
                if (nursingRDuration > 0 || s.category == BCStatus.SCSTATUS_NURSING_R) {
                    totalNursingR += nursingRDuration;
                    nrOfNursingR++;
                }
                // A plain nursing entry with no side times counts once for each side. Example: a
                // NURSING entry with 0 and 0 minutes raises both nrOfNursingL and nrOfNursingR by
                // one.
                if (nursingRDuration == 0 && nursingLDuration == 0 && s.category == BCStatus.SCSTATUS_NURSING) {
                    nrOfNursingR++;
                    nrOfNursingL++;
                }
                totalNursingDuration += dd;
                if (time >= timeOfLastNursing) {
                    if (lastNursing == null) {
                        lastNursing = findLastStatusForCategory(350);
                    }

                    long ii = calcInterval(s, lastNursing);
                    if (ii > 0) {
                        intervalNursingTotal += ii;
                        intervalNursingNr++;
                    }
                    lastNursing = s;
                    timeOfLastNursing = time;
                    // The last-side flags are updated together with timeOfLastNursing, so they
                    // always describe the latest nursing entry.
                    nursingIsLastSideLeft = nursingIsLastLeft;
                    nursingIsLastSideRight = nursingIsLastRight;
                }
            } else if (cat == BCStatus.SCSTATUS_EATING) { // solid food
                if (time >= timeOfLastSolid) {
                    timeOfLastSolid = time;
                }
                nrOfSolidFood++;
                if (s.params != null) {
                    String quant = "";
                    String drinkType = "";
                    // params holds a quantity and a type separated by ';'. Example: "banana" has
                    // one part, so "banana" becomes the key with an amount of 1; with two parts
                    // the second is the key and extractDouble of the first is the amount.
                    String parts[] = s.params.split(";");
                    if (parts.length > 0)
                        quant = parts[0];
                    if (parts.length > 1)
                        drinkType = parts[1];
                    if (drinkType != null && quant != null) {
                        if (totalSolidFoodSizeMap == null)
                            totalSolidFoodSizeMap = new HashMap<String, Double>();
                        double q = 1;
                        // With an empty type the first part names the food and each entry adds 1.
                        if (drinkType != null && !drinkType.equals("")) {
                            q = BCUtils.extractDouble(quant);
                        } else
                            drinkType = quant;
                        if (totalSolidFoodSizeMap.containsKey(drinkType)) {
                            totalSolidFoodSizeMap.put(drinkType, totalSolidFoodSizeMap.get(drinkType) + q);
                        } else {
                            totalSolidFoodSizeMap.put(drinkType, q);
                        }
                    }
                }
            } else if (cat == BCStatus.SCSTATUS_SLEEP) { // sleep
                countDaySleep = 1;
                long s_duration = s.duration;
                // A SLEEP_START entry adds nothing here, neither counts, durations nor the
                // interval chain.
                if (s.category != BCStatus.SCSTATUS_SLEEP_START) // not sleeping
                {
                    if (time >= timeOfLastWakeup)
                    {
                        // The wake-up time comes from the sleep's end, not from its reported time.
                        BCTimeStamp end = s.getEndTime();
                        timeOfLastWakeup = end.getTimeTS();
                        // Times are HHMM-style (addForGraph compares with 700 for 07:00), so
                        // adding 24 * 100 puts a wake-up on the next day after every same-day
                        // time. Example: waking at 06:30 the next day stores 630 + 2400 = 3030.
                        if (end.getDateTS() == nextDayTS)
                            timeOfLastWakeup += 24 * 100;

                        if (lastSleep == null) {
                            lastSleep = findLastStatusForCategory(500);
                        }
                        long ii = calcInterval(s, lastSleep);
                        if (ii > 0) {
                            intervalSleepTotal += ii;
                            intervalSleepNr++;
                        }
                        lastSleep = s;
                    }
                    if (s_duration > 0) {
                        // The three calls share one sleep out between this day and its two
                        // neighbours, each taking the part that getDurationForDay assigns to that
                        // day.
                        totalSleepDuration += s.getDurationForDay(dayTS);
                        sleepDurationNextDay += s.getDurationForDay(nextDayTS);
                        sleepDurationPrevDay += s.getDurationForDay(prevDayTS);
                        nrOfSleep++;
                        // Longest and shortest use the whole duration, not this day's share.
                        if (s_duration > longuestSleepDuration) {
                            longuestSleepDuration = s_duration;
                        }

                        if (shortestSleepDuration == 0 || s_duration < shortestSleepDuration) {
                            shortestSleepDuration = s_duration;
                        }
                    }
                }
            } else if (cat == BCStatus.SCSTATUS_DIAPERS) { // diapers
                countDayDiapers = 1;
                if (time >= timeOfLastDiaper) {
                    timeOfLastDiaper = time;
                    if (lastDiaper == null) {
                        lastDiaper = findLastStatusForCategory(400);
                    }
                    long ii = calcInterval(s, lastDiaper);
                    if (ii > 0) {
                        intervalDiapersTotal += ii;
                        intervalDiapersNr++;
                    }
                    lastDiaper = s;
                }

                nrOfDiapers++;
                // BMWET raises both the BM and the wet counts, so their sum can exceed
                // nrOfDiapers.
                if (s.category == BCStatus.SCSTATUS_DIAPERS_BM) {
                    nrOfBMDiapers++;
                } else if (s.category == BCStatus.SCSTATUS_DIAPERS_BMWET) {
                    nrOfBMDiapers++;
                    nrOfWetDiapers++;
                } else if (s.category == BCStatus.SCSTATUS_DIAPERS_WET) {
                    nrOfWetDiapers++;
                }
            } else if (cat == BCStatus.SCSTATUS_POTTY) { // potty
                countDayPotty = 1;
                if (time >= timeOfLastPotty) {
                    timeOfLastPotty = time;
                    if (lastPotty == null) {
                        lastPotty = findLastStatusForCategory(2500);
                    }
                    long ii = calcInterval(s, lastPotty);
                    if (ii > 0) {
                        intervalPottyTotal += ii;
                        intervalPottyNr++;
                    }
                    lastPotty = s;
                }

                nrOfPotty++;
                int v = 0;
                if (s.params != null && s.params.length() != 0) {
                    // The first character of params is read as a digit bit set. Example: "3" gives
                    // v = 3, counted as both BM and wet; "2" counts as wet only; empty params give
                    // 0, counted only in nrOfPotty.
                    v = s.params.charAt(0) - '0';
                }

                // bit 1: BM, bit 2: wet
                if ((v & 1) != 0) {
                    nrOfBMPotty++;
                }
                if ((v & 2) != 0) {
                    nrOfWetPotty++;
                }
            } else if (cat == BCStatus.SCSTATUS_PUMPING) { // pumping
                countDayPumping = 1;
                double q = BCStatus.pumpGetQtyValue(s.params);
                int unit = BCStatus.pumpGetUnit(s.params);
                nrOfPumping++;
                // Unit 0 is kept as ounces and any other unit is converted as for bottles, so
                // totalPumpingSize is in ounces.
                totalPumpingSize += (unit == 0 ? q : BCUtils.ML2OZ(q));
                totalPumpingDuration += s.duration;
                if (time >= timeOfLastPumping) {
                    if (lastPumping == null) {
                        lastPumping = findLastStatusForCategory(2200);
                    }

                    long ii = calcInterval(s, lastPumping);
                    if (ii > 0) {
                        intervalPumpingTotal += ii;
                        intervalPumpingNr++;
                    }
                    lastPumping = s;
                    timeOfLastPumping = time;
                }
            } else if (cat == BCStatus.SCSTATUS_STARTSTOP) { // timer
                if (s.category == BCStatus.SCSTATUS_PICKUP) { // stop
                    // Only pickups are measured; the drop-off is looked up from the pickup's
                    // start, and the pair is used only when that entry really is a drop-off.
                    BCStatus prev = kid.lastDropOffStatusForSummary(s.startTime, s.startDate);
                    if (prev != null && prev.category == BCStatus.SCSTATUS_DROPOFF) { // start
                        // Milliseconds to seconds, then minutes rounded. Example: a gap of 5430 s
                        // is 90.5 minutes, which Math.round turns into 91.
                        double dd = (s.getReportedDate().getDate().getTime() -
                                prev.getReportedDate().getDate().getTime()) / 1000.0;

                        if (dd > 0) {
                            totalStartStopDuration += Math.round(dd / 60);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an all-time summary by merging month summaries from the current month backwards, then
     * asks kli to save any summaries that need it. A null kid gives null.
     */
    static public BCKidSummary reloadOverallData(BCKid ki) {
        if (ki == null)
            return null;

        BCKidLocalInfo kli = ki.getLocalInfo();

        BCKidSummary overall = new BCKidSummary(kli);


        Date curMonth = new Date();
        // Moving to the 1st first keeps setMonth from rolling over: stepping back from the 31st
        // into a 30-day month would otherwise land in the wrong month.
        curMonth.setDate(1);

        // Dividing a day stamp by 100 drops the day, so the loop compares months only and runs
        // while the month is not before the first entry's month.
        while (BCDateUtils.getDayTimeStampFromDate(curMonth) / 100 >= kli.firstEntryTimeStamp / 100) {
            BCKidSummary s1 = kli.getSummaryForMonth(curMonth);
            if (s1 != null)
                overall.add(s1, s1);

            // Date normalizes month -1 to December of the previous year, so the walk crosses
            // years.
            curMonth.setMonth(curMonth.getMonth() - 1);
        }

        BCKidSummary summary = kli.getSummaryForMonth(curMonth);
        if (summary != null)
            overall.add(summary, summary);

        kli.saveSummaryIfNeeded();

        return overall;
    }

    /**
     * Searches at most the seven days before dayTS, nearest day first, and returns the first
     * match. It stops once a day's month is before the first entry's month, so earlier days in
     * that same month are still searched.
     */
    BCStatus findLastStatusForCategory(int category) {
        Date curDay = BCDateUtils.getDateWithDayTimeStamp(dayTS, 0L);

        for (int i = 0; i < 7; i++) {
            curDay.setDate(curDay.getDate() - 1);

            if (kid.firstEntryTimeStamp / 100 > BCDateUtils.getDayTimeStampFromDate(curDay) / 100)
                break;

            BCStatus s = null;
            // Sleep has its own search so that an in-progress SLEEP_START entry is never taken as
            // the predecessor.
            if (category == BCStatus.SCSTATUS_SLEEP)
                s = lastSleepStatus(curDay);
            else
                s = lastStatusOfCategory(category, curDay);
            if (s != null)
                return s;
        }

        return null;
    }

    /**
     * Returns the first entry in the day's list whose normalized category matches, so
     * subcategories match their main category.
     */
    BCStatus lastStatusOfCategory(int category, Date theDay) {
        ArrayList<BCStatus> all = kid.getEntriesForDay(BCDateUtils.getDayTimeStampFromDate(theDay));
        int n = all.size();
        int normCat = BCStatus.normalizeCategory(category);
        for (int i = 0; i < n; i++) {
            BCStatus s = all.get(i);
            if (BCStatus.normalizeCategory(s.category) == normCat)
                return s;
        }
        return null;
    }

    BCStatus lastSleepStatus(Date theDay) {
        ArrayList<BCStatus> all = kid.getEntriesForDay(BCDateUtils.getDayTimeStampFromDate(theDay));
        int n = all.size();
        for (int i = 0; i < n; i++) {
            BCStatus s = all.get(i);
            // Integer division makes category / 10 == 50 accept every code from 500 to 509, minus
            // the sleep-start code.
            if (s.category / 10 == 50 && s.category != BCStatus.SCSTATUS_SLEEP_START)
                return s;
        }
        return null;
    }

    /**
     * Seconds from the previous entry's start or end, chosen by intervalFromStart, to the current
     * entry's start. Example: a previous entry from 08:00 to 08:30 and a current one at 11:00 give
     * 10800 from start or 9000 from end. Gaps of 0 or less, or of 604800 s (7 days) or more,
     * return 0.
     */
    long calcInterval(BCStatus current, BCStatus prev) {
        if (prev != null && current != null) {
            BCTimeStamp save;
            if (intervalFromStart)
                save = prev.getStartTime();
            else
                save = prev.getEndTime();
            long ii = (current.getStartTime().getDate().getTime() - save.getDate().getTime()) / 1000;
            if (ii > 0 && ii < 7 * 24 * 3600)
                return ii;
        }
        return 0;
    }

    /**
     * Fields go out in a fixed order that readObject must mirror exactly; kid, dayTS, untilTime,
     * the period flags and the last* entries are not written. New fields belong at the end, read
     * behind a version check.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeLong(version);
        out.writeLong(nrOfDiapers);
        out.writeLong(nrOfBMDiapers);
        out.writeLong(nrOfWetDiapers);
        out.writeLong(timeOfLastDiaper);
        out.writeLong(intervalDiapersTotal);
        out.writeLong(intervalDiapersNr);
        out.writeBoolean(intervalFromStart);
        out.writeLong(nrOfSleep);
        out.writeLong(totalSleepDuration);
        out.writeLong(timeOfLastWakeup);
        out.writeLong(longuestSleepDuration);
        out.writeLong(shortestSleepDuration);
        out.writeLong(sleepDurationPrevDay);
        out.writeLong(sleepDurationNextDay);
        out.writeLong(intervalSleepTotal);
        out.writeLong(intervalSleepNr);
        out.writeLong(nrOfNursingL);
        out.writeLong(nrOfNursingR);
        out.writeLong(nrOfNursing);
        out.writeLong(totalNursingDuration);
        out.writeLong(totalNursingL);
        out.writeLong(totalNursingR);
        out.writeLong(timeOfLastNursing);
        out.writeBoolean(nursingIsLastSideLeft);
        out.writeBoolean(nursingIsLastSideRight);
        out.writeLong(intervalNursingTotal);
        out.writeLong(intervalNursingNr);
        out.writeLong(nrOfBottle);
        out.writeDouble(totalBottleSize);
        out.writeLong(timeOfLastBottle);
        out.writeLong(intervalBottleTotal);
        out.writeLong(intervalBottleNr);
        out.writeObject(nrOfBottleMap);
        out.writeObject(totalBottleSizeMap);
        out.writeLong(nrOfCup);
        out.writeDouble(totalCupSize);
        out.writeLong(timeOfLastCup);
        out.writeLong(intervalCupTotal);
        out.writeLong(intervalCupNr);
        out.writeObject(nrOfCupMap);
        out.writeObject(totalCupSizeMap);
        out.writeLong(timeOfLastSolid);
        out.writeLong(nrOfSolidFood);
        out.writeObject(totalSolidFoodSizeMap);
        out.writeLong(nrOfPumping);
        out.writeDouble(totalPumpingSize);
        out.writeLong(timeOfLastPumping);
        out.writeLong(intervalPumpingTotal);
        out.writeLong(totalPumpingDuration);
        out.writeLong(intervalPumpingNr);
        out.writeLong(countDayDiapers);
        out.writeLong(countDaySleep);
        out.writeLong(countDayNursing);
        out.writeLong(countDayBottle);
        out.writeLong(countDayCup);
        out.writeLong(countDayPumping);
        out.writeLong(nrOfPotty);
        out.writeLong(nrOfBMPotty);
        out.writeLong(nrOfWetPotty);
        out.writeLong(timeOfLastPotty);
        out.writeLong(intervalPottyTotal);
        out.writeLong(intervalPottyNr);
        out.writeLong(countDayPotty);
        out.writeLong(totalStartStopDuration);
        out.writeLong(nrOfBath);
        out.writeLong(nrOfSleepDay);
        out.writeLong(totalSleepDayDuration);
        out.writeObject(sleepDurationMap);
        out.writeObject(activityNrMap);
        out.writeObject(activityDurationMap);
        out.writeObject(moodNrMap);
        out.writeObject(moodDurationMap);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // There is no defaultReadObject call, so every field not read keeps its Java default (kid
        // null, dayTS and untilTime 0, isForMonth false) and no field initializer runs.
        savedVersion = in.readLong();
        // Older streams load what they contain and set needRecalc, so needsRecalc reports them as
        // stale.
        if (savedVersion < version)
            needRecalc = true;
        nrOfDiapers = in.readLong();
        nrOfBMDiapers = in.readLong();
        nrOfWetDiapers = in.readLong();
        timeOfLastDiaper = in.readLong();
        intervalDiapersTotal = in.readLong();
        intervalDiapersNr = in.readLong();
        intervalFromStart = in.readBoolean();
        nrOfSleep = in.readLong();
        totalSleepDuration = in.readLong();
        timeOfLastWakeup = in.readLong();
        longuestSleepDuration = in.readLong();
        shortestSleepDuration = in.readLong();
        sleepDurationPrevDay = in.readLong();
        sleepDurationNextDay = in.readLong();
        intervalSleepTotal = in.readLong();
        intervalSleepNr = in.readLong();
        nrOfNursingL = in.readLong();
        nrOfNursingR = in.readLong();
        nrOfNursing = in.readLong();
        totalNursingDuration = in.readLong();
        totalNursingL = in.readLong();
        totalNursingR = in.readLong();
        timeOfLastNursing = in.readLong();
        nursingIsLastSideLeft = in.readBoolean();
        nursingIsLastSideRight = in.readBoolean();
        intervalNursingTotal = in.readLong();
        intervalNursingNr = in.readLong();
        nrOfBottle = in.readLong();
        totalBottleSize = in.readDouble();
        timeOfLastBottle = in.readLong();
        intervalBottleTotal = in.readLong();
        intervalBottleNr = in.readLong();

        // Each gate matches the version in which those fields were appended; reading a field an
        // older stream lacks would shift every value after it.
        if (savedVersion >= 7) {
            nrOfBottleMap = (HashMap<String, Integer>) in.readObject();
            totalBottleSizeMap = (HashMap<String, Double>) in.readObject();
        }

        if (savedVersion >= 7) {
            nrOfCup = in.readLong();
            totalCupSize = in.readDouble();
            timeOfLastCup = in.readLong();
            intervalCupTotal = in.readLong();
            intervalCupNr = in.readLong();
            nrOfCupMap = (HashMap<String, Integer>) in.readObject();
            totalCupSizeMap = (HashMap<String, Double>) in.readObject();
        }

        timeOfLastSolid = in.readLong();
        if (savedVersion >= 7) {
            nrOfSolidFood = in.readLong();
            totalSolidFoodSizeMap = (HashMap<String, Double>) in.readObject();
        }
        nrOfPumping = in.readLong();
        totalPumpingSize = in.readDouble();
        timeOfLastPumping = in.readLong();
        intervalPumpingTotal = in.readLong();
        totalPumpingDuration = in.readLong();
        intervalPumpingNr = in.readLong();
        countDayDiapers = in.readLong();
        countDaySleep = in.readLong();
        countDayNursing = in.readLong();
        countDayBottle = in.readLong();
        if (savedVersion >= 7)
            countDayCup = in.readLong();
        countDayPumping = in.readLong();
        if (savedVersion >= 4) {
            nrOfPotty = in.readLong();
            nrOfBMPotty = in.readLong();
            nrOfWetPotty = in.readLong();
            timeOfLastPotty = in.readLong();
            intervalPottyTotal = in.readLong();
            intervalPottyNr = in.readLong();
            countDayPotty = in.readLong();
        }

        if (savedVersion >= 7) {
            totalStartStopDuration = in.readLong();
        }

        // Streams before 16 leave the graph counters at 0 and the maps null, and needRecalc is
        // already set for them.
        if (savedVersion >= 16) {
            nrOfBath = in.readLong();
            nrOfSleepDay = in.readLong();
            totalSleepDayDuration = in.readLong();
            sleepDurationMap = (HashMap<String, Double>) in.readObject();
            activityNrMap = (HashMap<String, Integer>) in.readObject();
            activityDurationMap = (HashMap<String, Double>) in.readObject();
            moodNrMap = (HashMap<String, Integer>) in.readObject();
            moodDurationMap = (HashMap<String, Double>) in.readObject();
        }
    }

    /**
     * Merges s1 into this summary. For each kind, counts and totals are added only when
     * currentSummary has data of that kind, and then the matching countDay* rises by one; interval
     * totals are added unconditionally. Every call in this class passes the same summary twice.
     */
    public void add(BCKidSummary s1, BCKidSummary currentSummary) {
        if (currentSummary == null)
            currentSummary = s1;

        if (currentSummary.nrOfDiapers > 0) {
            countDayDiapers++;
            nrOfDiapers += s1.nrOfDiapers;
            nrOfBMDiapers += s1.nrOfBMDiapers;
            nrOfWetDiapers += s1.nrOfWetDiapers;
        }

        intervalDiapersTotal += s1.intervalDiapersTotal;
        intervalDiapersNr += s1.intervalDiapersNr;

        if (currentSummary.nrOfPotty > 0) {
            countDayPotty++;
            nrOfPotty += s1.nrOfPotty;
            nrOfBMPotty += s1.nrOfBMPotty;
            nrOfWetPotty += s1.nrOfWetPotty;
        }

        intervalPottyTotal += s1.intervalPottyTotal;
        intervalPottyNr += s1.intervalPottyNr;

        // Sleep is gated on minutes rather than on a count of sleeps.
        if (currentSummary.totalSleepDuration > 0) {
            countDaySleep++;
            nrOfSleep += s1.nrOfSleep;
            totalSleepDuration += s1.totalSleepDuration;
            if (s1.longuestSleepDuration > longuestSleepDuration) {
                longuestSleepDuration = s1.longuestSleepDuration;
            }
            if (shortestSleepDuration == 0 || shortestSleepDuration > s1.shortestSleepDuration) {
                shortestSleepDuration = s1.shortestSleepDuration;
            }
        }

        intervalSleepTotal += s1.intervalSleepTotal;
        intervalSleepNr += s1.intervalSleepNr;

        if (currentSummary.totalNursingDuration > 0 || currentSummary.nrOfNursing > 0) {
            countDayNursing++;
            nrOfNursingL += s1.nrOfNursingL;
            nrOfNursingR += s1.nrOfNursingR;
            nrOfNursing += s1.nrOfNursing;
            totalNursingDuration += s1.totalNursingDuration;
            totalNursingL += s1.totalNursingL;
            totalNursingR += s1.totalNursingR;
        }

        intervalNursingTotal += s1.intervalNursingTotal;
        intervalNursingNr += s1.intervalNursingNr;

        if (currentSummary.totalBottleSize > 0 || currentSummary.nrOfBottle > 0) {
            countDayBottle++;
            nrOfBottle += s1.nrOfBottle;
            totalBottleSize += s1.totalBottleSize;
        }
        if (currentSummary.nrOfBottleMap != null) {
            if (nrOfBottleMap == null)
                nrOfBottleMap = new HashMap<String, Integer>();

            for (String s : currentSummary.nrOfBottleMap.keySet()) {
                // A key whose count is null is merged as 0.
                Integer v = 0;
                if (currentSummary.nrOfBottleMap.get(s) instanceof Integer)
                    v = currentSummary.nrOfBottleMap.get(s);
                if (nrOfBottleMap.containsKey(s)) {
                    nrOfBottleMap.put(s, nrOfBottleMap.get(s) + v);
                } else {
                    nrOfBottleMap.put(s, v);
                }
            }
        }
        if (currentSummary.totalBottleSizeMap != null) {
            if (totalBottleSizeMap == null)
                totalBottleSizeMap = new HashMap<String, Double>();
            for (String s : currentSummary.totalBottleSizeMap.keySet()) {
                Double v = currentSummary.totalBottleSizeMap.get(s);
                if (totalBottleSizeMap.containsKey(s)) {
                    totalBottleSizeMap.put(s, totalBottleSizeMap.get(s) + v);
                } else
                    totalBottleSizeMap.put(s, v);
            }
        }

        intervalBottleTotal += s1.intervalBottleTotal;
        intervalBottleNr += s1.intervalBottleNr;

        if (currentSummary.totalCupSize > 0 || currentSummary.nrOfCup > 0) {
            countDayCup++;
            nrOfCup += s1.nrOfCup;
            totalCupSize += s1.totalCupSize;
        }
        if (currentSummary.nrOfCupMap != null) {
            if (nrOfCupMap == null)
                nrOfCupMap = new HashMap<String, Integer>();
            for (String s : currentSummary.nrOfCupMap.keySet()) {
                Integer v = 0;
                if (currentSummary.nrOfCupMap.get(s) instanceof Integer)
                    v = currentSummary.nrOfCupMap.get(s);
                if (nrOfCupMap.containsKey(s)) {
                    nrOfCupMap.put(s, nrOfCupMap.get(s) + v);
                } else
                    nrOfCupMap.put(s, v);
            }
        }
        if (currentSummary.totalCupSizeMap != null) {
            if (totalCupSizeMap == null)
                totalCupSizeMap = new HashMap<String, Double>();
            for (String s : currentSummary.totalCupSizeMap.keySet()) {
                Double v = currentSummary.totalCupSizeMap.get(s);
                if (totalCupSizeMap.containsKey(s)) {
                    totalCupSizeMap.put(s, totalCupSizeMap.get(s) + v);
                } else
                    totalCupSizeMap.put(s, v);
            }
        }

        intervalCupTotal += s1.intervalCupTotal;
        intervalCupNr += s1.intervalCupNr;

        // Solid food and start/stop time are gated on s1 itself and change no countDay* field.
        if (s1.nrOfSolidFood > 0)
            nrOfSolidFood += s1.nrOfSolidFood;
        if (s1.totalSolidFoodSizeMap != null) {
            if (totalSolidFoodSizeMap == null)
                totalSolidFoodSizeMap = new HashMap<String, Double>();
            for (String s : s1.totalSolidFoodSizeMap.keySet()) {
                Double v = s1.totalSolidFoodSizeMap.get(s);
                if (totalSolidFoodSizeMap.containsKey(s)) {
                    totalSolidFoodSizeMap.put(s, totalSolidFoodSizeMap.get(s) + v);
                } else
                    totalSolidFoodSizeMap.put(s, v);
            }
        }

        if (currentSummary.totalPumpingSize > 0 ||
                currentSummary.totalPumpingDuration > 0 ||
                currentSummary.nrOfPumping > 0) {
            countDayPumping++;
            nrOfPumping += s1.nrOfPumping;
            totalPumpingSize += s1.totalPumpingSize;
            totalPumpingDuration += s1.totalPumpingDuration;
        }
        intervalPumpingTotal += s1.intervalPumpingTotal;
        intervalPumpingNr += s1.intervalPumpingNr;

        if (s1.totalStartStopDuration > 0)
            totalStartStopDuration += s1.totalStartStopDuration;

        // The graph fields merge last, with day sleep behind the same gate as nrOfSleep.
        addForGraph(s1, currentSummary);
    }

    /**
     * On today's summary, a sleep timer started today counts as one more sleep; for any other day,
     * or a timer started on another day, the stored count is returned.
     */
    public long getNrOfSleep(BCTimer timer) {
        if (timer != null && timer.startDate != null) {
            long todayTS = BCDateUtils.getDayTimeStampFromDate(new Date());
            if (dayTS == todayTS &&
                    BCDateUtils.getDayTimeStampFromDate(timer.startDate) == todayTS) {
                return nrOfSleep + 1;
            }
        }
        return nrOfSleep;
    }

    public long getTotalSleepDuration(BCTimer timer) {
        long total = getTotalSleepDuration();

        if (timer != null && timer.startDate != null) {
            long todayTS = BCDateUtils.getDayTimeStampFromDate(new Date());
            if (dayTS == todayTS &&
                    BCDateUtils.getDayTimeStampFromDate(timer.startDate) == todayTS) {
                // getDuration divided by 60 is added to the minute total.
                total += timer.getDuration() / 60;
            }
        }
        return total;
    }

    /**
     * The period's own total plus the sleep spilled into it from both sides: the preceding day's
     * or month's sleepDurationNextDay and the following one's sleepDurationPrevDay.
     */
    public long getTotalSleepDuration() {
        Date date = BCDateUtils.getDateWithDayTimeStamp(dayTS, 0L);
        if (isForMonth)
            date.setMonth(date.getMonth() - 1);
        else
            date.setDate(date.getDate() - 1);
        BCKidSummary s = null;
        if (isForMonth)
            s = kid.getSummaryForMonth(date);
        else
            s = kid.getSummaryForDay(date, true);

        long sleep = (s == null) ? 0 : s.sleepDurationNextDay; // minutes


        // Counted from the day before the period: +2 days reaches the day after a single day, +8
        // the day after a seven-day week starting at dayTS, and +2 months the month after.
        if (isForMonth)
            date.setMonth(date.getMonth() + 2);
        else if (isForWeek)
            date.setDate(date.getDate() + 8);
        else
            date.setDate(date.getDate() + 2);

        if (isForMonth)
            s = kid.getSummaryForMonth(date);
        else
            s = kid.getSummaryForDay(date, true);

        long sleep2 = (s == null) ? 0 : s.sleepDurationPrevDay; // minutes

        // With a cut-off, the minutes from untilTime to midnight are taken off the spill. Example:
        // an untilTime of 14:30 gives untilMn 870, so 1440 - 870 = 570 minutes come off, and a
        // spill of 120 drops to 0.
        if (untilTime > 0 && sleep2 > 0) {
            int minutesInDay = 24 * 60;
            int untilMn = BCDateUtils.HourFromTimeStamp(untilTime) * 60 + BCDateUtils.MnFromTimeStamp(untilTime);
            sleep2 = sleep2 - (minutesInDay - untilMn);
            if (sleep2 < 0)
                sleep2 = 0;
        }

        return totalSleepDuration + sleep + sleep2;
    }

    /**
     * Per-day average sleep, with the sleeps per day and, when present, the longest sleep and the
     * average gap.
     */
    public String formatSleep(BCTimer timer) {
        if (countDaySleep == 0)
            return BCUtils.getLabel(R.string.None);

        long totSleep = getTotalSleepDuration(timer);

        if (totSleep > 0) {
            long nrOfSleepToDisplay = getNrOfSleep(timer);
            String max = "";
            if (nrOfSleepToDisplay > 1 && longuestSleepDuration > 0)
                max = ", " + BCUtils.getLabel(R.string.max) + ": " + BCDateUtils.formatDuration(longuestSleepDuration);
            String interval = "";
            if (intervalSleepNr > 0)
                interval = ", " + BCUtils.getLabel(R.string.intervalAbbrev) + ": " +
                        BCDateUtils.formatDuration(intervalSleepTotal / (intervalSleepNr * 60));
            // Example: 3 days with sleep, 1800 minutes and 10 sleeps show 600 minutes and "3x",
            // since 10 / 3 truncates.
            return BCDateUtils.formatDuration(totSleep / countDaySleep) + " (" +
                    nrOfSleepToDisplay / countDaySleep + "x" + max + interval + ")";
        } else
            return BCUtils.getLabel(R.string.None);
    }

    public String formatNursing(boolean longFormat) {
        if (countDayNursing == 0)
            return BCUtils.getLabel(R.string.None);

        String label = longFormat ? BCUtils.getLabel(R.string.Left) : BCUtils.getLabel(R.string.LeftShort);
        String label2 = longFormat ? BCUtils.getLabel(R.string.Right) : BCUtils.getLabel(R.string.RightShort);

        // Side totals and counts are averaged over the days with nursing; long division truncates,
        // so an average below one shows no count.
        String s = BCDateUtils.formatDuration(totalNursingL / countDayNursing) + " " + label;
        if (nrOfNursingL / countDayNursing > 0)
            s += " (" + (int) (nrOfNursingL / countDayNursing) + "x)";

        s += ", " + BCDateUtils.formatDuration(totalNursingR / countDayNursing) + " " + label2;
        if (nrOfNursingR / countDayNursing > 0)
            s += " (" + (int) (nrOfNursingR / countDayNursing) + "x)";
        if (intervalNursingNr > 0)
            s += ", " + BCUtils.getLabel(R.string.intervalAbbrev) + ": " +
                    BCDateUtils.formatDuration(intervalNursingTotal / (intervalNursingNr * 60));

        return s;
    }


    public String formatDiapers() {
        if (countDayDiapers == 0)
            return BCUtils.getLabel(R.string.None);
        // The plural label is chosen when the per-day average exceeds one.
        String str = Long.toString(nrOfDiapers / countDayDiapers) + " "
                + BCPreferences.getDiaperLabel(false, nrOfDiapers / countDayDiapers > 1);

        if (nrOfDiapers > 0) {
            String interval = "";
            if (intervalDiapersNr > 0) {
                interval = ", " + BCUtils.getLabel(R.string.intervalAbbrev) + ": " +
                        BCDateUtils.formatDuration(intervalDiapersTotal / (intervalDiapersNr * 60));
            }

            str += " (" + (int) nrOfBMDiapers / countDayDiapers + " "
                    + BCUtils.getLabel(R.string.BM)
                    + ", " + (int) nrOfWetDiapers / countDayDiapers + " "
                    + BCUtils.getLabel(R.string.Wet)
                    + interval + ")";
        }
        return str;
    }

    public String formatPotty() {
        if (countDayPotty == 0)
            return BCUtils.getLabel(R.string.None);
        String str = Long.toString(nrOfPotty / countDayPotty) + "x";

        if (nrOfPotty > 0) {
            String interval = "";
            if (intervalPottyNr > 0) {
                interval = ", " + BCUtils.getLabel(R.string.intervalAbbrev) + ": " +
                        BCDateUtils.formatDuration(intervalPottyTotal / (intervalPottyNr * 60));
            }

            str += " (" + (int) nrOfBMPotty / countDayPotty + " "
                    + BCUtils.getLabel(R.string.Poo)
                    + ", " + (int) nrOfWetPotty / countDayPotty + " "
                    + BCUtils.getLabel(R.string.Pee)
                    + interval + ")";
        }
        return str;
    }

    public String formatBottles() {
        if (countDayBottle == 0)
            return BCUtils.getLabel(R.string.None);

        int unit = BCPreferences.getBibUnit();
        double d = totalBottleSize;

        // Sizes are stored in ounces, so a millilitre preference converts them before averaging.
        if (unit == 1)
            d = BCUtils.OZ2ML(d);

        String str = BCUtils.formatNumber(d / countDayBottle, 2) + " "
                + BCUtils.getLabel(unit == 0 ? R.string.oz : R.string.ml);
        String interval = "";
        if (intervalBottleNr > 0)
            interval = ", " + BCUtils.getLabel(R.string.intervalAbbrev) + ": " +
                    BCDateUtils.formatDuration(intervalBottleTotal / (intervalBottleNr * 60));
        str += " (" + (nrOfBottle / countDayBottle) + "x" + interval + ")";
        return str;
    }

    public String formatCups() {
        if (countDayCup == 0)
            return BCUtils.getLabel(R.string.None);

        int unit = BCPreferences.getBibUnit();
        double d = totalCupSize;

        if (unit == 1)
            d = BCUtils.OZ2ML(d);

        String str = BCUtils.formatNumber(d / countDayCup, 2) + " "
                + BCUtils.getLabel(unit == 0 ? R.string.oz : R.string.ml);
        String interval = "";
        if (intervalCupNr > 0)
            interval = ", " + BCUtils.getLabel(R.string.intervalAbbrev) + ": " +
                    BCDateUtils.formatDuration(intervalCupTotal / (intervalCupNr * 60));
        str += " (" + (nrOfCup / countDayCup) + "x" + interval + ")";
        return str;
    }

    public String formatPumping() {
        if (countDayPumping == 0)
            return BCUtils.getLabel(R.string.None);

        int unit = BCPreferences.getBibUnit();
        double d = totalPumpingSize;

        if (unit == 1)
            d = BCUtils.OZ2ML(d);

        String str = BCUtils.formatNumber(d / countDayPumping, 2) + " "
                + BCUtils.getLabel(unit == 0 ? R.string.oz : R.string.ml);
        String interval = "";
        if (intervalPumpingNr > 0)
            interval = ", " + BCUtils.getLabel(R.string.intervalAbbrev) + ": " +
                    BCDateUtils.formatDuration(intervalPumpingTotal / (intervalPumpingNr * 60));

        // Pumping time is shown only when some was recorded.
        if (totalPumpingDuration <= 0)
            return str + " (" + (nrOfPumping / countDayPumping) + "x" + interval + ")";
        else
            return str + ", "
                    + BCDateUtils.formatDuration(totalPumpingDuration / countDayPumping)
                    + " (" + (nrOfPumping / countDayPumping) + "x" + interval + ")";

    }

    // Read by ui/graph/GraphView. recalc() fills them for a day (addForGraph(BCStatus, int)), add()
    // merges them for weeks and months, and the stream keeps them from version 16. Durations are
    // minutes like the sleep totals; the maps are keyed by the entry's text (the wheel choice, such
    // as "Emma slept in her crib" or "Emma is happy"), or the category label when it has none.
    public long nrOfBath;
    public Map<String, Double> sleepDurationMap;
    public Map<String, Integer> activityNrMap;
    public Map<String, Double> activityDurationMap;
    public Map<String, Integer> moodNrMap;
    public Map<String, Double> moodDurationMap;
    /**
     * Day sleep: a sleep counted in nrOfSleep that starts at 07:00 or later, before 19:00, and ends
     * the same day. Every other sleep is night sleep, so the sleep spilled in from the neighbouring
     * days (always a sleep across midnight) is night sleep too.
     */
    long nrOfSleepDay;
    long totalSleepDayDuration;

    /**
     * Called for each entry by recalc. An entry without text is keyed by its category label.
     */
    void addForGraph(BCStatus s, int cat) {
        String key = s.text != null ? s.text.trim() : BCStatus.getCategoryLabel(cat);
        if (cat == 3500) { // bath
            nrOfBath++;
        } else if (cat == BCStatus.SCSTATUS_SLEEP && s.category != BCStatus.SCSTATUS_SLEEP_START && s.duration > 0) { // sleep, as in nrOfSleep
            // The map gets this day's share of the sleep, and the day-sleep total adds the same
            // share.
            long d = s.getDurationForDay(dayTS);
            sleepDurationMap = sumIn(sleepDurationMap, key, d);
            if (s.startTime >= 700 && s.startTime < 1900 && s.getEndTime().getDateTS() == s.startDate) {
                nrOfSleepDay++;
                totalSleepDayDuration += d;
            }
        } else if (cat == BCStatus.SCSTATUS_ACTIVITIES) { // activities
            activityNrMap = countIn(activityNrMap, key, 1);
            activityDurationMap = sumIn(activityDurationMap, key, s.duration);
        } else if (cat == BCStatus.SCSTATUS_MOOD) { // mood
            moodNrMap = countIn(moodNrMap, key, 1);
            moodDurationMap = sumIn(moodDurationMap, key, s.duration);
        }
    }

    /**
     * Bath counts and all maps are merged unconditionally; day sleep is merged only when
     * currentSummary has sleep minutes, matching add.
     */
    void addForGraph(BCKidSummary s1, BCKidSummary currentSummary) {
        nrOfBath += s1.nrOfBath;
        if (currentSummary.totalSleepDuration > 0) { // same gate as nrOfSleep
            nrOfSleepDay += s1.nrOfSleepDay;
            totalSleepDayDuration += s1.totalSleepDayDuration;
        }
        if (s1.sleepDurationMap != null)
            for (String k : s1.sleepDurationMap.keySet())
                sleepDurationMap = sumIn(sleepDurationMap, k, s1.sleepDurationMap.get(k));
        if (s1.activityNrMap != null)
            for (String k : s1.activityNrMap.keySet())
                activityNrMap = countIn(activityNrMap, k, s1.activityNrMap.get(k));
        if (s1.activityDurationMap != null)
            for (String k : s1.activityDurationMap.keySet())
                activityDurationMap = sumIn(activityDurationMap, k, s1.activityDurationMap.get(k));
        if (s1.moodNrMap != null)
            for (String k : s1.moodNrMap.keySet())
                moodNrMap = countIn(moodNrMap, k, s1.moodNrMap.get(k));
        if (s1.moodDurationMap != null)
            for (String k : s1.moodDurationMap.keySet())
                moodDurationMap = sumIn(moodDurationMap, k, s1.moodDurationMap.get(k));
    }

    /**
     * Creates the map on first use and returns it, so every caller must store the result; sumIn
     * works the same way for doubles.
     */
    static Map<String, Integer> countIn(Map<String, Integer> map, String key, int n) {
        if (map == null)
            map = new HashMap<String, Integer>();
        map.put(key, map.containsKey(key) ? map.get(key) + n : n);
        return map;
    }

    static Map<String, Double> sumIn(Map<String, Double> map, String key, double q) {
        if (map == null)
            map = new HashMap<String, Double>();
        map.put(key, map.containsKey(key) ? map.get(key) + q : q);
        return map;
    }

    /**
     * A running sleep timer (counted by getNrOfSleep and getTotalSleepDuration for today) goes to
     * the day half when it started at 07:00 or later and before 19:00, else to the night half.
     */
    BCTimer dayTimer(BCTimer timer) {
        // Example: a timer started at 14:00 is returned; one started at 19:00 or at 06:59 gives
        // null.
        return timer != null && timer.startDate != null && timer.startDate.getHours() >= 7
                && timer.startDate.getHours() < 19 ? timer : null;
    }

    /**
     * Night is every sleep minus day sleep, so a running timer that dayTimer rejects falls to the
     * night side.
     */
    public long getNrOfSleepNight(BCTimer timer) {
        return getNrOfSleep(timer) - getNrOfSleepDay(timer);
    }

    public long getNrOfSleepDay(BCTimer timer) {
        // getNrOfSleep(dayTimer(timer)) - nrOfSleep is 1 only when a running day-hour timer is
        // counted. Example: 4 sleeps, 2 by day and a timer started today at 14:00 give 3 day
        // sleeps and 5 - 3 = 2 night sleeps.
        return nrOfSleepDay + getNrOfSleep(dayTimer(timer)) - nrOfSleep;
    }

    public long getTotalSleepNightDuration(BCTimer timer) {
        return getTotalSleepDuration(timer) - getTotalSleepDayDuration(timer);
    }

    public long getTotalSleepDayDuration(BCTimer timer) {
        // The difference of the two getTotalSleepDuration calls is the running timer's minutes
        // when dayTimer accepts it, else 0; neighbour spill is therefore always night time.
        return totalSleepDayDuration + getTotalSleepDuration(dayTimer(timer)) - getTotalSleepDuration();
    }
}
