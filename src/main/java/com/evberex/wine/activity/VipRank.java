/*
 * Holds one VIP rank parsed from JSON: title, rank id, min and max score, grade, and per-privilege
 * status. Each listed privilege name is mapped to a slot through VIPClubActivity.PRIVILEGE_INDEX.
 * Its status is stored in the seven-slot privilegeStatus array, and its bit is set in
 * privilegeMask.
 */
package com.evberex.wine.activity;

import org.json.JSONArray;
import org.json.JSONObject;

class VipRank {

    String title;
    int rankId;
    int minScore;
    int maxScore;
    String grade;
    int[] privilegeStatus;
    int privilegeMask;
    final VIPClubActivity activity;

    public VipRank(VIPClubActivity vipclubactivity, JSONObject jsonobject) {
        activity = vipclubactivity;
        title = jsonobject.optString("title");
        rankId = jsonobject.optInt("rank_id");
        minScore = jsonobject.optInt("min_score");
        maxScore = jsonobject.optInt("max_score");
        grade = jsonobject.optString("grade");
        privilegeMask = 0;
        // Privileges not listed keep status 0 and a clear bit.
        privilegeStatus = new int[7];
        JSONArray privileges = jsonobject.optJSONArray("privileges");
        if (privileges != null) {
            for (int i = 0; i < privileges.length(); i++) {
                JSONObject privilege = privileges.optJSONObject(i);
                int status = privilege.optInt("status");
                String key = privilege.optString("privilege");
                int index = ((Integer) VIPClubActivity.PRIVILEGE_INDEX.get(key)).intValue();
                privilegeStatus[index] = status;
                // A listed privilege sets its bit whatever its status, even 0. For example,
                // privileges at indices 0 and 3 give a mask of 1 | 8 = 9.
                privilegeMask = 1 << index | privilegeMask;
            }

        }
    }
}
