/*
 * Holds the outcome of a subsetting run: the payload sent for simulation, the generated insert
 * SQL, an overall status and a nested simulation result. The nested classes give the result a
 * two-level shape, so sample SQL is reached through
 * getSimulation_response().getOutputs().getSample_data_sql(), and any step on that path may be
 * null.
 */
package com.dorrerio.cavDbTools.model;

public class SubsetterResponse {

    /**
     * Field and accessor names stay in snake_case, so reflection-based mappers that match on field
     * names see keys such as simulation_payload as written.
     */
    private String simulation_payload;
    private String insert_sql_content;
    private SimulationResponse simulation_response;
    private String status;

    public String getSimulation_payload() { return simulation_payload; }
    public void setSimulation_payload(String simulation_payload) { this.simulation_payload = simulation_payload; }
    public String getInsert_sql_content() { return insert_sql_content; }
    public void setInsert_sql_content(String insert_sql_content) { this.insert_sql_content = insert_sql_content; }
    public SimulationResponse getSimulation_response() { return simulation_response; }
    public void setSimulation_response(SimulationResponse simulation_response) { this.simulation_response = simulation_response; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    /**
     * The simulation status is kept apart from the outer status, so the two can hold different
     * values.
     */
    public static class SimulationResponse {
        private String status;
        private Outputs outputs;

        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public Outputs getOutputs() { return outputs; }
        public void setOutputs(Outputs outputs) { this.outputs = outputs; }
    }

    public static class Outputs {
        private String sample_data_sql;

        public String getSample_data_sql() { return sample_data_sql; }
        public void setSample_data_sql(String sample_data_sql) { this.sample_data_sql = sample_data_sql; }
    }
}
