/*
 * Groups an SLO's descriptive fields in Metadata with its figures in Stats, and Stats in turn
 * holds the event-count and monitor series in RawData. Metadata repeats most SloConfigDTO fields
 * but keeps target and warn_threshold as strings and omits cctx, the timestamps and the creator
 * fields. All three nested classes are plain static holders with no logic, so nothing validates or
 * links their values.
 */
package com.dorrerio.slo.dto;

import java.util.List;

public class SLODTO {
    private Metadata metadata;
    private Stats stats;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public Stats getStats() {
        return stats;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public static class Metadata {
        private String id;
        private String name;
        /**
         * Primitive int, so an unset value reads as 0 rather than null.
         */
        private int type;
        private int time_window;
        /**
         * Strings here while SloConfigDTO holds doubles, so any conversion between the two happens
         * outside this class.
         */
        private String target;
        private String warn_threshold;
        /**
         * The setter stores the caller's list reference as is, so later changes to that list show
         * through getTags.
         */
        private List<String> tags;
        private String serviceTransaction;
        private String userJourney;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getServiceTransaction() {
            return serviceTransaction;
        }
        public void setServiceTransaction(String serviceTransaction) {
            this.serviceTransaction = serviceTransaction;
        }

        public String getUserJourney() {
            return userJourney;
        }
        public void setUserJourney(String userJourney) {
           this.userJourney = userJourney;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }

        public int getTime_window() {
            return time_window;
        }
        public void setTime_window(int time_window) {
            this.time_window = time_window;
        }

        public String getTarget() {
            return target;
        }
        public void setTarget(String target) {
            this.target = target;
        }

        public String getWarn_threshold() {
            return warn_threshold;
        }

        public void setWarn_threshold(String warn_threshold) {
            this.warn_threshold = warn_threshold;
        }

        public List<String> getTags() {
            return tags;
        }
        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }

    public static class Stats {
        private String subject;
        private RawData raw;
        /**
         * Boxed Double, unlike the primitives in Metadata, so status and eblp read null when never
         * set.
         */
        private Double status;
        private String state;
        private Double eblp;

        public String getSubject() {
            return subject;
        }
        public void setSubject(String subject) {
            this.subject = subject;
        }

        public RawData getRaw() {
            return raw;
        }
        public void setRaw(RawData raw) {
            this.raw = raw;
        }

        public Double getStatus() {
            return status;
        }
        public void setStatus(Double status) {
            this.status = status;
        }

        public String getState() {
            return state;
        }
        public void setState(String state) {
            this.state = state;
        }

        public Double getEblp() {
            return eblp;
        }
        public void setEblp(Double eblp) {
            this.eblp = eblp;
        }
    }

    /**
     * Getter names keep the underscores, so under JavaBeans naming getGood_event_counts maps to
     * the property good_event_counts.
     */
    public static class RawData {
        private List<Integer> good_event_counts;
        private List<Integer> total_event_counts;
        /**
         * Uptime is held as Double while the other three series are Integer, so only this series
         * can carry fractional values.
         */
        private List<Double> monitor_uptime;
        private List<Integer> monitor_no_data_duration;

        public List<Integer> getGood_event_counts() {
            return good_event_counts;
        }

        public void setGood_event_counts(List<Integer> good_event_counts) {
            this.good_event_counts = good_event_counts;
        }

        public List<Integer> getTotal_event_counts() {
            return total_event_counts;
        }

        public void setTotal_event_counts(List<Integer> total_event_counts) {
            this.total_event_counts = total_event_counts;
        }

        public List<Double> getMonitor_uptime() {
            return monitor_uptime;
        }

        public void setMonitor_uptime(List<Double> monitor_uptime) {
            this.monitor_uptime = monitor_uptime;
        }

        public List<Integer> getMonitor_no_data_duration() {
            return monitor_no_data_duration;
        }

        public void setMonitor_no_data_duration(List<Integer> monitor_no_data_duration) {
            this.monitor_no_data_duration = monitor_no_data_duration;
        }
    }
}
