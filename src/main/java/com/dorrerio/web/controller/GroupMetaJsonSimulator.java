/*
 * Builds, for each measure group in a GroupMetaDataRequest, a nested tree of subject values from
 * that group's vectors in the request's test run. The vectors and the group's hierarchy component
 * names are split on ">". Request tag keys are mapped to indices in that hierarchy, skipping
 * mode-64 tags, and getHierarchy recurses one level per mapped index, narrowing the vectors to
 * those under the chosen parent value. main feeds a fixed sample request and prints the resulting
 * response as JSON.
 */
package com.dorrerio.web.controller;

import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.metadata.GroupHierarchyData;
import com.dorrerio.tsdb.dto.metadata.GroupMetaData;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataRequest;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ReportData;

public class GroupMetaJsonSimulator {

    public static void main(String[] args) {
        try {
            showGroupMetaByQuery();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void showGroupMetaByQuery() {
        // Sample request with three group queries, each tagging Tier as mode 64 and Server as mode
        // 2, so only the Server level is built.
        String req = "{\"opType\":21,\"cctx\":{\"cck\":\"cavisson.11170.1632462292892\",\"pk\":\"cavisson" +
            ":192.168" +
            ".8" +
            ".88:09-24-2021 00-44-51" +
            "\",\"u\":\"dorrerio\",\"prodType\":\"NetDiagnostics\"},\"duration\":{\"st\":1632447897757,\"et\":1632462297757,\"preset\":\"LIVE5\",\"viewBy\":600},\"tr\":\"11170\",\"clientId\":\"Default\",\"appId\":\"Default\",\"etag\":\"version_for_etag_provided_by_tsdb\",\"grpQuery\":[{\"measure\":{\"mgType\":\"NA\",\"mgTypeId\":-1,\"mg\":\"TCP states counts\",\"mgId\":10013,\"metric\":\"Established\",\"metricId\":1,\"showTogether\":0},\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"NA\",\"mode\":64},{\"key\":\"Server\",\"value\":\"NA\",\"mode\":2}]}},{\"measure\":{\"mgType\":\"NA\",\"mgTypeId\":-1,\"mg\":\"Memory Stats\",\"mgId\":10007,\"metric\":\"Total Memory (MB)\",\"metricId\":1,\"showTogether\":0},\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"NA\",\"mode\":64},{\"key\":\"Server\",\"value\":\"NA\",\"mode\":2}]}},{\"measure\":{\"mgType\":\"NA\",\"mgTypeId\":-1,\"mg\":\"SysStats Linux Extended\",\"mgId\":10108,\"metric\":\"IOWait CPU (Pct)\",\"metricId\":17,\"showTogether\":0},\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"NA\",\"mode\":64},{\"key\":\"Server\",\"value\":\"NA\",\"mode\":2}]}}]}";
        GroupMetaDataRequest request = new Gson().fromJson(req, GroupMetaDataRequest.class);
        System.out.println("res = " + new Gson().toJson(getGroupMetaData(request)));


    }

    public static GroupMetaDataResponse getGroupMetaData(GroupMetaDataRequest request) {
        int testRun = request.getTr();
        // Vector and hierarchy data come from the graph names of the test run given in the
        // request.
        GraphNames graphNames = new ReportData(testRun).createGraphNamesObj();

        GroupMetaDataResponse groupMetaDataResponse = new GroupMetaDataResponse();
        List<GroupMetaData> arrGroupsM = new ArrayList<>();

        for (SubjectMeasureCtx sub : request.getGrpQuery()) {

            GroupMetaData gp = new GroupMetaData();

            int groupId = sub.getMeasure().getMgId();
            gp.setMgId(groupId);
            List<List<String>> vec = getTokens(graphNames.getAvailableGroupVectorList(groupId, false));

            List<String> meta = getStringTokens(graphNames.getHirarchicalComponentByGroupId(groupId));
            List<Integer> arrG = getGroupHM(meta, sub.getSubject().getTags());

            // Groups with no matched tag or no vectors are left out of the response entirely, not
            // returned empty.
            if (arrG == null || arrG.isEmpty() || vec == null || vec.isEmpty()) continue;

            // max is the number of matched tags, so the tree is exactly that many levels deep.
            gp.setData(getHierarchy(arrG.size(), 0, null, arrG, vec, meta));
            arrGroupsM.add(gp);
        }

        groupMetaDataResponse.setGroups(arrGroupsM);
        return groupMetaDataResponse;

    }


    private static List<Integer> getGroupHM(List<String> meta, List<SubjectTags> tags) {

        // A null return is treated by the caller the same as an empty list.
        if (meta == null || meta.isEmpty()) return null;
        if (tags == null) return null;

        List<Integer> arrHM = new ArrayList<>();

        for (SubjectTags tag : tags) {
            // Mode-64 tags and keys absent from the hierarchy add no level. The indices follow tag
            // order, not hierarchy order: with meta [Tier, Server], tags Tier(64) and Server(2)
            // give [1].
            if(tag.getMode() == 64) continue;
            int index = meta.indexOf(tag.getKey());
            if (index >= 0) arrHM.add(index);
        }

        return arrHM;
    }


    private static List<GroupHierarchyData> getHierarchy(int max, int start, String name, List<Integer> arrG, List<List<String>> vec, List<String> meta) {

        // inLvl is the token index shown at this depth; lvl is the parent's index (0 at the top),
        // used to match the parent name.
        int inLvl = arrG.get(start);
        int lvl = 0;
        if (start > 0) lvl = arrG.get(start - 1);
        Set<String> rs = getGroupHData(vec, lvl, inLvl, name);
        List<GroupHierarchyData> gh = new ArrayList<>();
        // rs is a HashSet, so sibling order in the output is not defined.
        for (String tt : rs) {
            GroupHierarchyData groupHierarchyData = new GroupHierarchyData();
            groupHierarchyData.setKey(meta.get(inLvl));
            groupHierarchyData.setName(tt);
            int newStart = start + 1;
            // Children see only vectors whose token at this level equals tt. For vectors T1>S1 and
            // T1>S2 with arrG [0,1], T1 gets children S1 and S2.
            if (newStart < max) groupHierarchyData.setValue(getHierarchy(max, newStart, tt, arrG, vec.stream().filter(t -> inLvl < t.size() && t.get(inLvl).equals(tt)).collect(Collectors.toList()), meta));
            gh.add(groupHierarchyData);
        }
        return gh;
    }

    private static List<List<String>> getTokens(List<String> vec) {
        List<List<String>> result = new ArrayList<>();
        for (String vector : vec) {
            // Vectors of different depths are kept as they are; shorter token lists are skipped
            // later by size checks.
            result.add(Stream.of(vector.split(">")).collect(Collectors.toList()));
        }
        return result;
    }

    private static List<String> getStringTokens(String vec) {

        return Stream.of(vec.split(">")).collect(Collectors.toList());
    }

    private static Set<String> getGroupHData(List<List<String>> vec, int level, int inputLvl, String name) {

        Set<String> rs = new HashSet<>();
        // At the top level (no parent name) every distinct value at inputLvl is collected.
        if (name == null) {
            for (List<String> token : vec) {
                if (inputLvl < token.size()) rs.add(token.get(inputLvl));
            }
            return rs;
        }

        for (List<String> token : vec) {
            // Below the top, only vectors whose parent-level token equals name contribute.
            if (token.get(level).equals(name) && inputLvl < token.size()) {
                rs.add(token.get(inputLvl));
            }
        }

        return rs;
    }
}
