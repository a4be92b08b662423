/*
 * Carries request parameters as plain mutable fields: a mode and environment numbers, a start and
 * end time, names and identifiers of groups, graphs, log groups and streams, log sequence bounds,
 * and boolean switches such as isFilter, isFollowStream and isMockEnabled. The class only stores
 * and returns values; no setter checks ranges or relations between fields, so a start after an end
 * or a negative limit is kept as given.
 */
package com.dorrerio.web.dto;

public class SplunkDataReqDTO {
    private int mode;
    /**
     * Both times start at 0 and stay 0 unless set, so a reader cannot tell an unset time from one
     * explicitly set to 0.
     */
    private long starttime = 0;//default is 0
    private long endtime = 0;//defaut is 0
    private String metadata;
    private String vector;
    private int realEnv;
    private boolean error;
    private int testRun;
    private String groupID;
    private String graphID;
    private boolean isFilter;
    private String logGroup;
    private String logStream;
    private String groupName;
    private String graphName;
    private long startlogSequence;
    private long endLogSequence;
    private String logsequenceId;
    private int followStreamLimit;
    private boolean isNSEnvelopEnabled;
    private String nsFilter;
    /**
     * The explicit 0 here, and false on isMockEnabled below, match what Java already gives unset
     * fields, so these initialisers do not change the starting state.
     */
    private long previousVal = 0;
    private boolean isFollowStream;
    private boolean isMockEnabled = false;
    private boolean isSplunkRequest;
    private String envelopGroupName;
    private String envelopGraphName;
    private String typeFilter;
    
    public String getTypeFilter() {
		return typeFilter;
	}

	public void setTypeFilter(String typeFilter) {
		this.typeFilter = typeFilter;
	}

	public String getEnvelopGroupName() {
		return envelopGroupName;
	}

	public void setEnvelopGroupName(String envelopGroupName) {
		this.envelopGroupName = envelopGroupName;
	}

	public String getEnvelopGraphName() {
		return envelopGraphName;
	}

	public void setEnvelopGraphName(String envelopGraphName) {
		this.envelopGraphName = envelopGraphName;
	}

	/**
	 * The accessor pair isSplunkRequest and setSplunkRequest forms the JavaBeans property
	 * splunkRequest, dropping the is prefix that the field name carries.
	 */
	public boolean isSplunkRequest() {
		return isSplunkRequest;
	}

	public void setSplunkRequest(boolean isSplunkRequest) {
		this.isSplunkRequest = isSplunkRequest;
	}

	public boolean isMockEnabled() {
		return isMockEnabled;
	}

	public void setMockEnabled(boolean isMockEnabled) {
		this.isMockEnabled = isMockEnabled;
	}

	public boolean isFollowStream() {
		return isFollowStream;
	}

	public void setFollowStream(boolean isFollowStream) {
		this.isFollowStream = isFollowStream;
	}

	public long getPreviousVal() {
		return previousVal;
	}

	public void setPreviousVal(long previousVal) {
		this.previousVal = previousVal;
	}

	/**
	 * Because the name after is starts with two capitals, JavaBeans introspection keeps the
	 * property as NSEnvelopEnabled rather than lowercasing its first letter; anything matching by
	 * accessor name expects that spelling.
	 */
	public boolean isNSEnvelopEnabled() {
		return isNSEnvelopEnabled;
	}

	public void setNSEnvelopEnabled(boolean isNSEnvelopEnabled) {
		this.isNSEnvelopEnabled = isNSEnvelopEnabled;
	}

	public String getNsFilter() {
		return nsFilter;
	}

	public void setNsFilter(String nsFilter) {
		this.nsFilter = nsFilter;
	}

	/**
	 * followStreamLimit has no initializer, so it is 0 until set.
	 */
	public int getFollowStreamLimit() {
        return followStreamLimit;
    }

    public void setFollowStreamLimit(int followStreamLimit) {
        this.followStreamLimit = followStreamLimit;
    }

    public String getLogsequenceId() {
        return logsequenceId;
    }

    public void setLogsequenceId(String logsequenceId) {
        this.logsequenceId = logsequenceId;
    }

    /**
     * The property derived from this pair is startlogSequence with a lowercase l, while its
     * partner below is endLogSequence, so code matching names must use each spelling as written.
     */
    public long getStartlogSequence() {
        return startlogSequence;
    }

    public void setStartlogSequence(long startlogSequence) {
        this.startlogSequence = startlogSequence;
    }

    public long getEndLogSequence() {
        return endLogSequence;
    }

    public void setEndLogSequence(long endLogSequence) {
        this.endLogSequence = endLogSequence;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGraphName() {
        return graphName;
    }

    public void setGraphName(String graphName) {
        this.graphName = graphName;
    }

    /**
     * setFilter takes a parameter named filter and assigns without this., which works because the
     * field is isFilter; the bean property is filter.
     */
    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean filter) {
        isFilter = filter;
    }

    public String getLogGroup() {
        return logGroup;
    }

    public void setLogGroup(String logGroup) {
        this.logGroup = logGroup;
    }

    public String getLogStream() {
        return logStream;
    }

    public void setLogStream(String logStream) {
        this.logStream = logStream;
    }

    public String getGraphID() {
        return graphID;
    }

    public void setGraphID(String graphID) {
        this.graphID = graphID;
    }

    public int getTestRun() {
        return testRun;
    }

    public void setTestRun(int testRun) {
        this.testRun = testRun;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getRealEnv() {
        return realEnv;
    }

    public void setRealEnv(int realEnv) {
        this.realEnv = realEnv;
    }

    /**
     * mode, realEnv and testRun are ints with no initializer, so each is 0 when not set; the class
     * gives no meaning to particular values.
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getVector() {
        return vector;
    }

    public void setVector(String vector) {
        this.vector = vector;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
