package com.ralmelor.bc.utils;

import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatusUtils {

    /**
     * Group status by groupId. If a group has only one status, just add it to the list.
     *
     * @param list List<BCStatus> list of BCStatus absolutely not null (or the list will be empty !)
     * @return List<BCStatus> filter list
     */
    public static List<BCStatus> groupStatusByGroupId(List<BCStatus> list) {
        List<BCStatus> groupedList = new ArrayList<>();
        if (list == null || list.isEmpty())
            return groupedList;

        // A LinkedHashMap keeps the groups in input order, each where its first status stands.
        Map<String, List<BCStatus>> groupedStatus = new LinkedHashMap<>();

        for (BCStatus status : list) {
            // Deep clone status.
            status = status.clone();

            // Determine the status group key, if one status has no groupId add it statusId in group key.
            // A status read from JSON without "gid" has an empty groupId, which is no group either.
            String key = status.groupId != null && !status.groupId.isEmpty() ? status.groupId : String.valueOf(status.statusId);

            // Since it will be grouped, no need to have an array.
            status.setGroupStatus(null);

            if (groupedStatus.get(key) == null) {
                // If the group doesn't exist create it.
                groupedStatus.put(key, new ArrayList<>());
                // Note that computation of txtGrouped will be done in second HashMap iteration
            }

            // Add status to it group.
            groupedStatus.get(key).add(status);
        }

        // Iterate over grouped status to initialize txtGrouped and add them to the "real" list.
        for (Map.Entry<String, List<BCStatus>> entry : groupedStatus.entrySet()) {
            List<BCStatus> groupStatus = entry.getValue();
            if (groupStatus.size() == 1) {
                // If group has only one status, just add it
                groupedList.add(groupStatus.get(0));
            } else {
                // If group has several statuses, add the first one with the whole group as its group status array
                BCStatus statusGroup = groupStatus.get(0);
                // The first member stands for the group, and its groupStatus list contains itself.
                statusGroup.setGroupStatus(groupStatus);

                String names = buildNamesFromGroup(groupStatus);

                BCKid kid = BCUser.getActiveUser().findKid(statusGroup.kidId);
                if (kid != null) {
                    String grouped = "[" + names + "]";
                    // The kid's name in the first status text is replaced by the bracketed list.
                    // Example: "X ate" with members X and Y gives "[X, Y] ate". If the kid isn't
                    // found, txtGrouped stays unset.
                    statusGroup.txtGrouped = statusGroup.text.replace(kid.name, grouped);
                }

                groupedList.add(statusGroup);
            }
        }

        return groupedList;
    }

    /**
     * At most four list positions are read, and kids that aren't found are skipped but still use a
     * position. With five or more statuses, ", ..." follows the fourth name only if that kid is
     * found. Example: six statuses give "A, B, C, D, ...".
     */
    public static String buildNamesFromGroup(List<BCStatus> statusList) {
        StringBuilder s = new StringBuilder();
        int nb = Math.min(statusList.size(), 4);
        for (int i = 0; i < nb; ++i) {
            BCStatus status = statusList.get(i);
            BCKid kid = BCUser.getActiveUser().findKid(status.kidId);
            if (kid != null) {
                if (s.length() > 0)
                    s.append(", ");
                s.append(kid.name);
                // ... on 5 names or more
                if (i == 3 && statusList.size() > 4) {
                    s.append(", ...");
                    break;
                }
            }
        }

        return s.toString();
    }
}
