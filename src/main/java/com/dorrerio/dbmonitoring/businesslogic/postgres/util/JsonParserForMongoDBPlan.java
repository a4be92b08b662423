/*
 * Turns an execution-stage JSON tree with stage, works, nReturned, docsExamined and inputStage
 * keys into a chain of Plan nodes and returns it as pretty-printed Gson JSON. parseMongoDBPlan
 * resets the static nodeId counter and parses the text with json-simple, then parseStage recurses
 * down inputStage, numbering nodes as it goes.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JsonParserForMongoDBPlan {

    private static final Logger logger = LogManager.getLogger(JsonParserForMongoDBPlan.class);
    /**
     * Shared by every call and instance; reset to 0 per parse so ids run in descent order, e.g.
     * root 1, its inputStage 2, that stage's inputStage 3.
     */
    static int nodeId = 0;

    public static void main(String[] args) {
        String fileWithPath = "E:/mongoPlan.json";
        try (FileInputStream fis = new FileInputStream(fileWithPath);
                BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {
            String plan = "";
            String line = null;
            while ((line = br.readLine()) != null) {
                // Lines are joined with no separator, which JSON tolerates because the dropped
                // newlines are only whitespace between tokens.
                plan += line;
            }
            new JsonParserForMongoDBPlan().parseMongoDBPlan(plan);
        } catch (IOException e) {
            logger.error("Exception Occured ", e);
        }
    }

    public String parseMongoDBPlan(String planString) {
        String planData = null;
        try {
            nodeId = 0;
            JSONParser parser = new JSONParser();
            JSONObject planJson = (JSONObject) parser.parse(planString);
            Plan plan = parseStage(planJson);
            MongoPlan mongoPlan = new MongoPlan();
            mongoPlan.getStatements().add(plan);

            // Creating Gson Object to convert parsed plan to JSON String
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            planData = gson.toJson(mongoPlan).toString();

        } catch (ParseException e) {
            logger.error("Exception:- ", e);
        }
        // Null when the text is not valid JSON, since that error is only logged.
        return planData;
    }

    private Plan parseStage(JSONObject jsonObject) {
        Plan plan = new Plan();
        Plan childPlan = null;

        // json-simple parses whole numbers as Long, so works, nReturned and docsExamined must be
        // integral for these casts, and stage must be present or toUpperCase throws.
        plan.setEstimateCPU((Long) jsonObject.get("works"));
        plan.setEstimateRows((Long) jsonObject.get("nReturned"));
        if(jsonObject.containsKey("docsExamined"))
            plan.setAvgRowSize(((Long) jsonObject.get("docsExamined")).intValue());

        plan.setLabel((String) jsonObject.get("stage"));
        plan.setNodeType(((String) jsonObject.get("stage")).toUpperCase());
        plan.setNodeId(++nodeId);
        // Cost, cost value and startup cost are fixed constants here, not read from the stage
        // JSON.
        plan.setCost("-123.0");
        plan.setCostVal("-123.0");

        plan.setStartupCost(-123.0);

        // Nested stages are parsed recursively as children
        if (jsonObject.containsKey("inputStage")) {
            childPlan = parseStage((JSONObject) jsonObject.get("inputStage"));
            plan.getChildren().add(childPlan);
        }

        return plan;
    }

}
