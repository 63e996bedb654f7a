/*
 * Keeps a lazily loaded in-memory list of lessons that is backed by a file named after the current
 * sync account. Lessons arriving as JSON or as objects are merged into that list, replacing
 * entries with matching ids, and the whole list is then written back. Queries copy the cached
 * list, drop deleted entries, keep one lesson type with a matching parent id, and sort by order.
 * reloadAllLessons clears the cache so the next access reads the file again.
 */
package com.ralmelor.bc.ui.lesson;

import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCLesson;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.json.JSONArray;

public class LessonHelper {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static LessonHelper INSTANCE;

    /**
     * Null means not loaded yet, and every query and merge loads it first. It is the single list
     * shared by every query and merge.
     */
    private List<BCLesson> listLessons;

    public LessonHelper() {
    }

    public static LessonHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LessonHelper();
        }
        return INSTANCE;
    }

    public void saveLessons() {
        // A positive account id picks a per-account file, so id 7 gives "BCLessons-7"; otherwise
        // the shared "BCLessons" file is used. getAllLessons must use the same naming.
        long idSyncAccount = BCPreferences.getIdOfLessonSynch();
        if (idSyncAccount > 0) {
            BCUtils.writeToFile("BCLessons-" + idSyncAccount, listLessons);
        } else {
            BCUtils.writeToFile("BCLessons", listLessons);
        }

    }

    private List getAllLessons() {
        if (listLessons != null) return listLessons;

        long idSyncAccount = BCPreferences.getIdOfLessonSynch();
        if (idSyncAccount > 0) {
            // If reading yields null, the list falls back to an empty list, so callers can always
            // iterate it.
            listLessons = (List) BCUtils.readFromFile("BCLessons-" + idSyncAccount);
        } else {
            listLessons = (List) BCUtils.readFromFile("BCLessons");
        }


        if (listLessons == null) {
            listLessons = new ArrayList();
        }
        return listLessons;
    }

    public void updateLessons(JSONArray listLesson) {
        List<BCLesson> listLessons = new ArrayList<BCLesson>();

        // Each element is parsed on its own, so a malformed one is logged and skipped without
        // losing the rest.
        for (int i = 0; i < listLesson.length(); i++) {
            try {
                BCLesson lesson = new BCLesson();
                lesson.setFromJSON(listLesson.getJSONObject(i));
                listLessons.add(lesson);
            } catch (Exception e) {
                BCUtils.log(Level.SEVERE, "Error while parsing event", e);
            }
        }
        updateLessons(listLessons);
    }

    public void updateLessons(List<BCLesson> listLesson) {
        // The cache must be loaded first because addOrReplaceLesson edits listLessons directly.
        if (listLessons == null) {
            getAllLessons();
        }

        // For null or empty input nothing is merged and the file is not rewritten.
        if (listLesson != null && listLesson.size() > 0) {
            for (BCLesson c : listLesson) {
                addOrReplaceLesson(c);
            }
            saveLessons();
        }
    }

    // remove all lessons with same id as cLesson
    private void removeLesson(BCLesson cLesson) {
        Iterator<BCLesson> iterator = listLessons.iterator();
        while (iterator.hasNext()) {
            BCLesson cLessonFromList = iterator.next();
            // Ids of zero or less never match. An incoming lesson with lessonId 0 and localId 5
            // removes entries whose localId is 5, and one with neither id positive is simply
            // appended.
            if (cLesson.getLessonId() > 0 && cLessonFromList.getLessonId() == cLesson.getLessonId()) {
                iterator.remove();
            } else if (cLesson.getLocalId() > 0 && cLesson.getLocalId() == cLessonFromList.getLocalId()) {
                iterator.remove();
            }
        }
    }

    private void addOrReplaceLesson(BCLesson cLesson) {
        // Removing before adding leaves one copy of the lesson, now at the end of the list.
        removeLesson(cLesson);
        listLessons.add(cLesson);
    }

    private List<BCLesson> sortLessons(List<BCLesson> list, final boolean isAscending) {
        Collections.sort(list, new Comparator<BCLesson>() {
            @Override
            public int compare(BCLesson cEvent1, BCLesson cEvent2) {
                // The highest order comes first, so orders 3, 1, 2 become 3, 2, 1. Equal orders
                // keep their list position because Collections.sort is stable.
                if (cEvent1.getOrder() > cEvent2.getOrder()) {
                    return -1;
                }
                if (cEvent1.getOrder() < cEvent2.getOrder()) {
                    return 1;
                }
                return 0;
            }
        });

        return list;
    }

    public void reloadAllLessons() {
        listLessons = null;
    }

    public List<BCLesson> getLessonsPlans() {
        if (listLessons == null) {
            getAllLessons();
        }

        // Filtering a shallow copy leaves the cache intact, though the lesson objects are still
        // shared with it.
        List<BCLesson> list = new ArrayList<BCLesson>(listLessons);
        CollectionUtils.filter(list, new Predicate<BCLesson>() {
            @Override
            public boolean evaluate(BCLesson cLesson) {
                // Deleted lessons stay in the cache and file but are hidden from every query.
                return !cLesson.isDeleted() && cLesson.getType() == BCLesson.LESSONTYPE_LESSONPLAN;
            }
        });
        return sortLessons(list, true);
    }

    public List<BCLesson> getCourses(final long idLessonPlan) {
        if (listLessons == null) {
            getAllLessons();
        }

        List<BCLesson> list = new ArrayList<BCLesson>(listLessons);
        CollectionUtils.filter(list, new Predicate<BCLesson>() {
            @Override
            public boolean evaluate(BCLesson cLesson) {
                return !cLesson.isDeleted() && cLesson.getType() == BCLesson.LESSONTYPE_COURSE && cLesson.getLessonPlanId() == idLessonPlan;
            }
        });
        return sortLessons(list, true);
    }

    public List<BCLesson> getLessons(final long idCourse) {
        if (listLessons == null) {
            getAllLessons();
        }

        List<BCLesson> list = new ArrayList<BCLesson>(listLessons);
        CollectionUtils.filter(list, new Predicate<BCLesson>() {
            @Override
            public boolean evaluate(BCLesson cLesson) {
                return !cLesson.isDeleted() && cLesson.getType() == BCLesson.LESSONTYPE_LESSON && cLesson.getCourseId() == idCourse;
            }
        });
        return sortLessons(list, true);
    }

    public BCLesson getLessonById(long idLesson) {
        if (listLessons == null) {
            getAllLessons();
        }

        // This is a linear scan that returns the first match even if it is marked deleted, or null
        // when nothing matches.
        for (BCLesson c : listLessons) {
            if (c.getLessonId() == idLesson) {
                return c;
            }
        }
        return null;
    }
}
