/*
 * Holds the data tree for an end-to-end view as one root bean with static nested beans: a
 * paginated table of rows with child rows, a graph of nodes and edges, a legend, a menu of
 * choices, and per-tier lists of backend call figures. Nearly every type only stores what its
 * constructor or setters receive. The exceptions are TransScoreSeverity, which rounds its numbers
 * when built; Edge, whose equality rests on its two endpoints; and Node's toString. Setters assign
 * references without copying, so a list handed to a setter stays shared with the caller. The
 * Jackson annotations on Node show the tree is mapped by Jackson, which names each JSON key after
 * its getter, so renaming a getter renames the key.
 */
package com.dorrerio.geoend2end.dto.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pac1.Bean.execDashboard.NetworkTopologyDataEntity;

/**
 * Root of the tree. All five fields start null and stay null until their setters run, so any part
 * never filled is serialized as null rather than as an empty object or list.
 */
public class E2EMainData {

	/**
	 * Fields here and in most nested types are package-private, and Jackson's default detection
	 * picks up only public fields, so the JSON shape follows the public getters rather than these
	 * declarations.
	 */
	EndToEndTableView endToEndTableView;
	EndToEndGraphicalView endToEndGraphicalView;
	List<EndToEndLegend> endToEndLegend;
	EndToEndMenu endToEndMenu;
	/**
	 * Stored as callData but read and written only through getTierCallData and setTierCallData, so
	 * the key Jackson derives is tierCallData, not callData.
	 */
	List<CallData> callData;

	public EndToEndTableView getEndToEndTableView() {
		return endToEndTableView;
	}

	public void setEndToEndTableView(EndToEndTableView endToEndTableView) {
		this.endToEndTableView = endToEndTableView;
	}

	public EndToEndGraphicalView getEndToEndGraphicalView() {
		return endToEndGraphicalView;
	}

	public void setEndToEndGraphicalView(EndToEndGraphicalView endToEndGraphicalView) {
		this.endToEndGraphicalView = endToEndGraphicalView;
	}

	public List<EndToEndLegend> getEndToEndLegend() {
		return endToEndLegend;
	}

	public void setEndToEndLegend(List<EndToEndLegend> endToEndLegend) {
		this.endToEndLegend = endToEndLegend;
	}

	public EndToEndMenu getEndToEndMenu() {
		return endToEndMenu;
	}

	public void setEndToEndMenu(EndToEndMenu endToEndMenu) {
		this.endToEndMenu = endToEndMenu;
	}
	
	public List<CallData> getTierCallData() {
		return callData;
	}

	public void setTierCallData(List<CallData> callData) {
		this.callData = callData;
	}

	/**
	 * Paging settings for the table. Only the three-argument constructor exists, so each field
	 * gets its value at creation and may be changed later by its setter.
	 */
	public static class Paginator {
		int first;
		int rows;
		List<Integer> rowsPerPageOptions;

		public int getFirst() {
			return first;
		}

		/**
		 * rowsPerPageOptions is kept as the caller's list, so later changes to that list show up
		 * here too.
		 */
		public Paginator(int first, int rows, List<Integer> rowsPerPageOptions) {
			this.first = first;
			this.rows = rows;
			this.rowsPerPageOptions = rowsPerPageOptions;
		}

		public void setFirst(int first) {
			this.first = first;
		}

		public int getRows() {
			return rows;
		}

		public void setRows(int rows) {
			this.rows = rows;
		}

		public List<Integer> getRowsPerPageOptions() {
			return rowsPerPageOptions;
		}

		public void setRowsPerPageOptions(List<Integer> rowsPerPageOptions) {
			this.rowsPerPageOptions = rowsPerPageOptions;
		}

	}

	/**
	 * Whether a column offers a filter and of which type, both set by the only constructor.
	 */
	public static class Filter {
		boolean isFilter;
		String type;

		public Filter(boolean isFilter, String type) {
			this.isFilter = isFilter;
			this.type = type;
		}

		/**
		 * A boolean getter named isFilter() would make Jackson strip the is prefix and expose the
		 * key filter, whereas getIsFilter keeps the key as isFilter.
		 */
		public boolean getIsFilter() {
			return isFilter;
		}

		public void setIsFilter(boolean isFilter) {
			this.isFilter = isFilter;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

	/**
	 * One column of a header row. label, valueField and classes are plain strings passed through
	 * as given; filter may be null, and nothing here checks that valueField matches any property
	 * of Data.
	 */
	public static class Col {
		String label;
		String valueField;
		String classes;
		Filter filter;
		boolean isSort;

		/**
		 * Argument order is label, valueField, classes, filter, isSort, and the three leading
		 * strings can be swapped without a compile error, so positional calls need care.
		 */
		public Col(String label, String valueField, String classes, Filter filter, boolean isSort) {
			this.label = label;
			this.valueField = valueField;
			this.classes = classes;
			this.filter = filter;
			this.isSort = isSort;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValueField() {
			return valueField;
		}

		public void setValueField(String valueField) {
			this.valueField = valueField;
		}

		public String getClasses() {
			return classes;
		}

		public void setClasses(String classes) {
			this.classes = classes;
		}

		public Filter getFilter() {
			return filter;
		}

		public void setFilter(Filter filter) {
			this.filter = filter;
		}

		/**
		 * Named getIsSort, so the key is isSort; a getter named isSort() would be exposed as sort.
		 */
		public boolean getIsSort() {
			return isSort;
		}

		public void setIsSort(boolean isSort) {
			this.isSort = isSort;
		}

	}

	/**
	 * A header row is just a list of columns. EndToEndTableView keeps a list of these, so a table
	 * can carry several header rows.
	 */
	public static class Header {
		List<Col> cols;

		public List<Col> getCols() {
			return cols;
		}

		public void setCols(List<Col> cols) {
			this.cols = cols;
		}

	}

	/**
	 * A table row: its own Data plus a list of Child entries. Child holds only a Data and no
	 * further children, so nesting stops at two levels. children stays null until set.
	 */
	public static class RowItem {
		Data data;
		List<Child> children;

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}

		public List<Child> getChildren() {
			return children;
		}

		public void setChildren(List<Child> children) {
			this.children = children;
		}

	}

	/**
	 * Figures for one from/to pair. The six-argument constructor fills every field at once. The
	 * empty constructor leaves both strings null and all numbers at zero, and gives Jackson a way
	 * to instantiate the class when reading JSON.
	 */
	public static class Data {
		String from;
		String to;
		double tps_cps;
		double resTime;
		double cpu;
		int callCount;

		public Data(String from, String to, double tps_cps, double resTime, double cpu, int callCount) {
			this.from = from;
			this.to = to;
			this.tps_cps = tps_cps;
			this.resTime = resTime;
			this.cpu = cpu;
			this.callCount = callCount;
		}

		public Data() {

		}

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public String getTo() {
			return to;
		}

		public void setTo(String to) {
			this.to = to;
		}

		/**
		 * The underscore carries into the derived key, which is tps_cps.
		 */
		public double getTps_cps() {
			return tps_cps;
		}

		public void setTps_cps(double tps_cps) {
			this.tps_cps = tps_cps;
		}

		public double getResTime() {
			return resTime;
		}

		public void setResTime(double resTime) {
			this.resTime = resTime;
		}

		public double getCpu() {
			return cpu;
		}

		public void setCpu(double cpu) {
			this.cpu = cpu;
		}

		public int getCallCount() {
			return callCount;
		}

		public void setCallCount(int callCount) {
			this.callCount = callCount;
		}

	}

	/**
	 * Wraps exactly one Data, supplied at construction (it may be null), with a setter to replace
	 * it later.
	 */
	public static class Child {
		Data data;

		public Child(Data data) {
			this.data = data;
		}

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}

	}

	/**
	 * Table part of the view. The paginator, header rows and data rows are independent fields, and
	 * nothing here keeps the number of rows in line with the paginator's values.
	 */
	public static class EndToEndTableView {
		Paginator paginator;
		List<Header> headers;
		List<RowItem> data;

		public Paginator getPaginator() {
			return paginator;
		}

		public void setPaginator(Paginator paginator) {
			this.paginator = paginator;
		}

		public List<Header> getHeaders() {
			return headers;
		}

		public void setHeaders(List<Header> headers) {
			this.headers = headers;
		}

		public List<RowItem> getData() {
			return data;
		}

		public void setData(List<RowItem> data) {
			this.data = data;
		}

	}

	/**
	 * One band of the transaction scorecard. Errors, Normal, Slow, Stalls and VerySlow declare the
	 * same four fields but share no supertype, so a change to one must be repeated in the others
	 * by hand. No rounding is done here; values are stored exactly as passed.
	 */
	public static class Errors {
		double avg;
		String color;
		double data;
		double percentage;

		public double getAvg() {
			return avg;
		}

		public void setAvg(double avg) {
			this.avg = avg;
		}

		public double getData() {
			return data;
		}

		public void setData(double data) {
			this.data = data;
		}

		public double getPercentage() {
			return percentage;
		}

		public void setPercentage(double percentage) {
			this.percentage = percentage;
		}

		/**
		 * Constructor order is avg, color, data, percentage, unlike TransScoreSeverity's label,
		 * color, avg, data, percentage. Swapping avg and data compiles silently because both are
		 * double.
		 */
		public Errors(double avg, String color, double data, double percentage) {
			this.avg = avg;
			this.color = color;
			this.data = data;
			this.percentage = percentage;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

	}

	/**
	 * Same four fields and constructor order as Errors; values are stored unrounded.
	 */
	public static class Normal {
		double avg;
		String color;
		double data;
		double percentage;

		public double getAvg() {
			return avg;
		}

		public void setAvg(double avg) {
			this.avg = avg;
		}

		public double getData() {
			return data;
		}

		public void setData(double data) {
			this.data = data;
		}

		public double getPercentage() {
			return percentage;
		}

		public void setPercentage(double percentage) {
			this.percentage = percentage;
		}

		public Normal(double avg, String color, double data, double percentage) {
			this.avg = avg;
			this.color = color;
			this.data = data;
			this.percentage = percentage;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

	}

	/**
	 * Same four fields and constructor order as Errors; only the getter order differs.
	 */
	public static class Slow {
		double avg;
		String color;
		double data;
		double percentage;

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public double getAvg() {
			return avg;
		}

		public void setAvg(double avg) {
			this.avg = avg;
		}

		public double getData() {
			return data;
		}

		public void setData(double data) {
			this.data = data;
		}

		public double getPercentage() {
			return percentage;
		}

		public void setPercentage(double percentage) {
			this.percentage = percentage;
		}

		public Slow(double avg, String color, double data, double percentage) {
			this.avg = avg;
			this.color = color;
			this.data = data;
			this.percentage = percentage;
		}

	}

	/**
	 * Same four fields and constructor order as Errors, stored exactly as given.
	 */
	public static class Stalls {
		double avg;
		String color;
		double data;
		double percentage;

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public double getAvg() {
			return avg;
		}

		public void setAvg(double avg) {
			this.avg = avg;
		}

		public double getData() {
			return data;
		}

		public void setData(double data) {
			this.data = data;
		}

		public double getPercentage() {
			return percentage;
		}

		public void setPercentage(double percentage) {
			this.percentage = percentage;
		}

		public Stalls(double avg, String color, double data, double percentage) {
			this.avg = avg;
			this.color = color;
			this.data = data;
			this.percentage = percentage;
		}

	}

	/**
	 * Same four fields and constructor order as Errors, stored exactly as given.
	 */
	public static class VerySlow {
		double avg;
		String color;
		double data;
		double percentage;

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public double getAvg() {
			return avg;
		}

		public void setAvg(double avg) {
			this.avg = avg;
		}

		public double getData() {
			return data;
		}

		public void setData(double data) {
			this.data = data;
		}

		public double getPercentage() {
			return percentage;
		}

		public void setPercentage(double percentage) {
			this.percentage = percentage;
		}

		public VerySlow(double avg, String color, double data, double percentage) {
			this.avg = avg;
			this.color = color;
			this.data = data;
			this.percentage = percentage;
		}

	}

	/**
	 * One labelled severity entry in the list form of the scorecard. Its fields are private, and
	 * its numbers are rounded once at construction.
	 */
	public static class TransScoreSeverity {

		private String label;
		private String color;
		private double avg;
		private double data;
		private double percentage;

		public TransScoreSeverity(String label, String color, double avg, double data, double percentage) {
			this.label = label;
			this.color = color;
			this.avg = avg;
			this.data = data;
			this.percentage = percentage;
			// Rounding runs only here and in explicit calls. The setters store values as given, so
			// setPercentage(33.3) leaves 33.3 until roundOffValues is called again.
			roundOffValues();
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public double getAvg() {
			return avg;
		}

		public void setAvg(double avg) {
			this.avg = avg;
		}

		public double getData() {
			return data;
		}

		public void setData(double data) {
			this.data = data;
		}

		public double getPercentage() {
			return percentage;
		}

		public void setPercentage(double percentage) {
			this.percentage = percentage;
		}

		/**
		 * Rounds each number to the nearest whole value with halves going up: percentage 49.5
		 * becomes 50.0, data 12.4 becomes 12.0, and avg -2.5 becomes -2.0. Math.round returns a
		 * long that is widened back to double. NaN turns into 0.0, and values beyond the long
		 * range clamp to its limits. A second call changes nothing.
		 */
		public void roundOffValues() {
			percentage = Math.round(percentage);
			data = Math.round(data);
			avg = Math.round(avg);

		}

	}

	/**
	 * Scorecard in two shapes: a label with a list of TransScoreSeverity entries, and five
	 * separate band objects. Each of the seven fields has a public getter and so is its own JSON
	 * property, whichever shape a caller fills.
	 */
	public static class TransactionScorecard {

		private String label;
		private List<TransScoreSeverity> transScoreSeverity;
		Errors errors;
		Normal normal;
		Slow slow;
		Stalls stalls;
		VerySlow verySlow;

		/**
		 * Sets only the five bands, leaving label and transScoreSeverity null.
		 */
		public TransactionScorecard(Errors errors, Normal normal, Slow slow, Stalls stalls, VerySlow verySlow) {
			this.errors = errors;
			this.normal = normal;
			this.slow = slow;
			this.stalls = stalls;
			this.verySlow = verySlow;
		}

		/**
		 * Leaves all seven fields null for the setters to fill.
		 */
		public TransactionScorecard() {

		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public List<TransScoreSeverity> getTransScoreSeverity() {
			return transScoreSeverity;
		}

		public void setTransScoreSeverity(List<TransScoreSeverity> transScoreSeverity) {
			this.transScoreSeverity = transScoreSeverity;
		}

		public Errors getErrors() {
			return errors;
		}

		public void setErrors(Errors errors) {
			this.errors = errors;
		}

		public Normal getNormal() {
			return normal;
		}

		public void setNormal(Normal normal) {
			this.normal = normal;
		}

		public Slow getSlow() {
			return slow;
		}

		public void setSlow(Slow slow) {
			this.slow = slow;
		}

		public Stalls getStalls() {
			return stalls;
		}

		public void setStalls(Stalls stalls) {
			this.stalls = stalls;
		}

		public VerySlow getVerySlow() {
			return verySlow;
		}

		public void setVerySlow(VerySlow verySlow) {
			this.verySlow = verySlow;
		}

	}

	/**
	 * Six int counts: critical, major and normal, and a prop counterpart for each. There is no
	 * empty constructor, so all six are given at creation.
	 */
	public static class Alerts {
		int critical;
		int major;
		int normal;
		int propCritical;
		int propMajor;
		int propNormal;

		public int getCritical() {
			return critical;
		}

		public void setCritical(int critical) {
			this.critical = critical;
		}

		public Alerts(int critical, int major, int normal, int propCritical, int propMajor, int propNormal) {
			this.critical = critical;
			this.major = major;
			this.normal = normal;
			this.propCritical = propCritical;
			this.propMajor = propMajor;
			this.propNormal = propNormal;
		}

		public int getMajor() {
			return major;
		}

		public void setMajor(int major) {
			this.major = major;
		}

		public int getNormal() {
			return normal;
		}

		public void setNormal(int normal) {
			this.normal = normal;
		}

		public int getPropCritical() {
			return propCritical;
		}

		public void setPropCritical(int propCritical) {
			this.propCritical = propCritical;
		}

		public int getPropMajor() {
			return propMajor;
		}

		public void setPropMajor(int propMajor) {
			this.propMajor = propMajor;
		}

		public int getPropNormal() {
			return propNormal;
		}

		public void setPropNormal(int propNormal) {
			this.propNormal = propNormal;
		}

	}

	/**
	 * Adds no fields or behaviour; the constructor passes all six counts straight to Alerts in the
	 * same order.
	 */
	public static class EventsAlerts extends Alerts {
		public EventsAlerts(int critical, int major, int normal, int propCritical, int propMajor, int propNormal) {
			super(critical, major, normal, propCritical, propMajor, propNormal);
		}
	}

	/**
	 * Passes critical, major and normal as doubles, keeping fractions, whereas ServerHealth and
	 * IntegrationPointHealth take ints that are widened. Unlike those two, it has no empty
	 * constructor.
	 */
	public static class BusinessHealth extends Health {
		public BusinessHealth(double critical, double major, double normal, int propCritical, int propMajor,
				int propNormal) {
			super(critical, major, normal, propCritical, propMajor, propNormal);
		}
	}

	/**
	 * Shared base of the three health types: three double levels and three int prop counts. The
	 * empty constructor leaves all six at zero.
	 */
	public static class Health {
		double critical;
		double major;
		double normal;
		int propCritical;
		int propMajor;
		int propNormal;

		public Health() {
		}

		public Health(double critical, double major, double normal, int propCritical, int propMajor, int propNormal) {
			this.critical = critical;
			this.major = major;
			this.normal = normal;
			this.propCritical = propCritical;
			this.propMajor = propMajor;
			this.propNormal = propNormal;
		}

		public double getCritical() {
			return critical;
		}

		public void setCritical(double critical) {
			this.critical = critical;
		}

		public double getMajor() {
			return major;
		}

		public void setMajor(double major) {
			this.major = major;
		}

		public double getNormal() {
			return normal;
		}

		public void setNormal(double normal) {
			this.normal = normal;
		}

		public int getPropCritical() {
			return propCritical;
		}

		public void setPropCritical(int propCritical) {
			this.propCritical = propCritical;
		}

		public int getPropMajor() {
			return propMajor;
		}

		public void setPropMajor(int propMajor) {
			this.propMajor = propMajor;
		}

		public int getPropNormal() {
			return propNormal;
		}

		public void setPropNormal(int propNormal) {
			this.propNormal = propNormal;
		}
	}

	/**
	 * Takes the three levels as ints, so ServerHealth(3, 1, 7, 0, 0, 0) stores critical 3.0, major
	 * 1.0 and normal 7.0; the fractional part can only come later through the setters.
	 */
	public static class ServerHealth extends Health {

		public ServerHealth() {
			super();
		}

		public ServerHealth(int critical, int major, int normal, int propCritical, int propMajor, int propNormal) {
			super(critical, major, normal, propCritical, propMajor, propNormal);
		}

	}

	/**
	 * Same int-to-double widening as ServerHealth, with an empty constructor that leaves all six
	 * values at zero.
	 */
	public static class IntegrationPointHealth extends Health {

		public IntegrationPointHealth() {
			super();
		}

		public IntegrationPointHealth(int critical, int major, int normal, int propCritical, int propMajor,
				int propNormal) {
			super(critical, major, normal, propCritical, propMajor, propNormal);
		}
	}

	/**
	 * One node of the graph. It holds detail objects (scorecard, health and alert breakdowns) next
	 * to plain counts and figures. Each field is set on its own, so nothing here keeps
	 * eventAlertCount in step with eventsAlerts, or the health counts in step with their health
	 * objects. Fields never set stay zero or null.
	 */
	public static class Node {

		TransactionScorecard transactionScorecard;
		List<NodeHealthInfo> nodeHealthInfo;
		EventsAlerts eventsAlerts;
		BusinessHealth businessHealth;
		ServerHealth serverHealth;
		IntegrationPointHealth integrationPointHealth;
		int eventAlertCount;
		int businessHealthCount;
		int serverHealthCount;
		int ipHealthCount;
		/**
		 * Held as a long while the other counts are int, so any arithmetic mixing it with them is
		 * done in long.
		 */
		long transactionScorecardCount;
		String icon;
		String nodeName;
		double cpuUtilization;
		double avgResTime;
		int tps;
		int callCount;
		int servers;
		int instances;
		String id;
		String type;
		String dc;
		String agentType;
		List<String> configValueList;
		String actualNodeName;
		int top;
		int left;
		private String viewType;
		private List<NetworkTopologyDataEntity> networkTopology;
		/**
		 * These four are public fields that also have getters and setters. Jackson ties a field
		 * and a getter with the same name to one property, so each key still appears once.
		 */
		public double businessHealthMajorCircum;
		public double businessHealthCriticalCircum;
		public double serverHealthMajorCircum;
		public double serverHealthCriticalCircum;
		/**
		 * Reachable through two accessor pairs, getentityType/setentityType and
		 * getEntityType/setEntityType, and both pairs read and write this same field.
		 */
		private int entityType;

		public TransactionScorecard getTransactionScorecard() {
			return transactionScorecard;
		}

		public void setTransactionScorecard(TransactionScorecard transactionScorecard) {
			this.transactionScorecard = transactionScorecard;
		}

		public List<NodeHealthInfo> getNodeHealthInfo() {
			return nodeHealthInfo;
		}

		public void setNodeHealthInfo(List<NodeHealthInfo> nodeHealthInfo) {
			this.nodeHealthInfo = nodeHealthInfo;
		}

		public EventsAlerts getEventsAlerts() {
			return eventsAlerts;
		}

		public void setEventsAlerts(EventsAlerts eventsAlerts) {
			this.eventsAlerts = eventsAlerts;
		}

		public BusinessHealth getBusinessHealth() {
			return businessHealth;
		}

		public void setBusinessHealth(BusinessHealth businessHealth) {
			this.businessHealth = businessHealth;
		}

		public ServerHealth getServerHealth() {
			return serverHealth;
		}

		public void setServerHealth(ServerHealth serverHealth) {
			this.serverHealth = serverHealth;
		}

		public IntegrationPointHealth getIntegrationPointHealth() {
			return integrationPointHealth;
		}

		public void setIntegrationPointHealth(IntegrationPointHealth integrationPointHealth) {
			this.integrationPointHealth = integrationPointHealth;
		}

		public int getEventAlertCount() {
			return eventAlertCount;
		}

		public void setEventAlertCount(int eventAlertCount) {
			this.eventAlertCount = eventAlertCount;
		}

		public int getBusinessHealthCount() {
			return businessHealthCount;
		}

		public void setBusinessHealthCount(int businessHealthCount) {
			this.businessHealthCount = businessHealthCount;
		}

		public int getServerHealthCount() {
			return serverHealthCount;
		}

		public void setServerHealthCount(int serverHealthCount) {
			this.serverHealthCount = serverHealthCount;
		}

		public int getIpHealthCount() {
			return ipHealthCount;
		}

		public void setIpHealthCount(int ipHealthCount) {
			this.ipHealthCount = ipHealthCount;
		}

		public long getTransactionScorecardCount() {
			return transactionScorecardCount;
		}

		public void setTransactionScorecardCount(long transactionScorecardCount) {
			this.transactionScorecardCount = transactionScorecardCount;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getNodeName() {
			return nodeName;
		}

		public void setNodeName(String nodeName) {
			this.nodeName = nodeName;
		}

		public double getCpuUtilization() {
			return cpuUtilization;
		}

		public void setCpuUtilization(double cpuUtilization) {
			this.cpuUtilization = cpuUtilization;
		}

		public double getAvgResTime() {
			return avgResTime;
		}

		public void setAvgResTime(double avgResTime) {
			this.avgResTime = avgResTime;
		}

		public int getTps() {
			return tps;
		}

		public void setTps(int tps) {
			this.tps = tps;
		}

		public int getCallCount() {
			return callCount;
		}

		public void setCallCount(int callCount) {
			this.callCount = callCount;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getDc() {
			return dc;
		}

		public void setDc(String dc) {
			this.dc = dc;
		}

		public String getAgentType() {
			return agentType;
		}

		public void setAgentType(String agentType) {
			this.agentType = agentType;
		}

		public List<String> getConfigValueList() {
			return configValueList;
		}

		public void setConfigValueList(List<String> configValueList) {
			this.configValueList = configValueList;
		}

		public String getActualNodeName() {
			return actualNodeName;
		}

		public void setActualNodeName(String actualNodeName) {
			this.actualNodeName = actualNodeName;
		}

		public int getTop() {
			return top;
		}

		public void setTop(int top) {
			this.top = top;
		}

		public int getLeft() {
			return left;
		}

		public void setLeft(int left) {
			this.left = left;
		}

		public String getViewType() {
			return viewType;
		}

		public void setViewType(String viewType) {
			this.viewType = viewType;
		}

		public List<NetworkTopologyDataEntity> getNetworkTopology() {
			return networkTopology;
		}

		public void setNetworkTopology(List<NetworkTopologyDataEntity> networkTopology) {
			this.networkTopology = networkTopology;
		}

		public double getBusinessHealthMajorCircum() {
			return businessHealthMajorCircum;
		}

		public void setBusinessHealthMajorCircum(double businessHealthMajorCircum) {
			this.businessHealthMajorCircum = businessHealthMajorCircum;
		}

		public double getBusinessHealthCriticalCircum() {
			return businessHealthCriticalCircum;
		}

		public void setBusinessHealthCriticalCircum(double businessHealthCriticalCircum) {
			this.businessHealthCriticalCircum = businessHealthCriticalCircum;
		}

		public double getServerHealthMajorCircum() {
			return serverHealthMajorCircum;
		}

		public void setServerHealthMajorCircum(double serverHealthMajorCircum) {
			this.serverHealthMajorCircum = serverHealthMajorCircum;
		}

		public double getServerHealthCriticalCircum() {
			return serverHealthCriticalCircum;
		}

		public void setServerHealthCriticalCircum(double serverHealthCriticalCircum) {
			this.serverHealthCriticalCircum = serverHealthCriticalCircum;
		}

		/**
		 * Jackson derives the name entityType from this getter too, the same as getEntityType.
		 * JsonIgnore drops this accessor and its setter from the mapping, leaving the pair below
		 * to carry the property.
		 */
		@JsonIgnore
		public int getentityType() {
			return entityType;
		}

		@JsonIgnore
		public void setentityType(int entityType) {
			this.entityType = entityType;
		}

		public int getServers() {
			return servers;
		}

		public void setServers(int servers) {
			this.servers = servers;
		}

		public int getInstances() {
			return instances;
		}

		public void setInstances(int instances) {
			this.instances = instances;
		}

		/**
		 * JsonProperty marks this getter as an explicit accessor, so the entityType key stays in
		 * the output even though its lowercase-led twin is ignored.
		 */
		@JsonProperty
		public int getEntityType() {
			return entityType;
		}

		public void setEntityType(int entityType) {
			this.entityType = entityType;
		}

		/**
		 * Builds a one-line dump of every field in declaration order. Nested objects print through
		 * their own toString, and the nested types here that lack one print as class name and hash
		 * code. Lists print element by element.
		 */
		@Override
		public String toString() {
			return "Node [transactionScorecard=" + transactionScorecard + ", nodeHealthInfo=" + nodeHealthInfo
					+ ", eventsAlerts=" + eventsAlerts + ", businessHealth=" + businessHealth + ", serverHealth="
					+ serverHealth + ", integrationPointHealth=" + integrationPointHealth + ", eventAlertCount="
					+ eventAlertCount + ", businessHealthCount=" + businessHealthCount + ", serverHealthCount="
					+ serverHealthCount + ", ipHealthCount=" + ipHealthCount + ", transactionScorecardCount="
					+ transactionScorecardCount + ", icon=" + icon + ", nodeName=" + nodeName + ", cpuUtilization="
					+ cpuUtilization + ", avgResTime=" + avgResTime + ", tps=" + tps + ", callCount=" + callCount
					+ ", servers=" + servers + ", instances=" + instances + ", id=" + id + ", type=" + type + ", dc="
					+ dc + ", agentType=" + agentType + ", configValueList=" + configValueList + ", actualNodeName="
					+ actualNodeName + ", top=" + top + ", left=" + left + ", viewType=" + viewType
					+ ", networkTopology=" + networkTopology + ", businessHealthMajorCircum="
					+ businessHealthMajorCircum + ", businessHealthCriticalCircum=" + businessHealthCriticalCircum
					+ ", serverHealthMajorCircum=" + serverHealthMajorCircum + ", serverHealthCriticalCircum="
					+ serverHealthCriticalCircum + ", entityType=" + entityType + "]";
		}

	}

	/**
	 * One labelled, coloured entry with a value, a prop value and a percentage, all five set by
	 * the only constructor.
	 */
	public static class NodeHealthData {
		String label;
		String color;
		double value;
		double propValue;
		double percentage;

		public NodeHealthData(String label, String color, double value, double propValue, double percentage) {
			this.label = label;
			this.color = color;
			this.value = value;
			this.propValue = propValue;
			this.percentage = percentage;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public double getValue() {
			return value;
		}

		public void setValue(double value) {
			this.value = value;
		}

		public double getPropValue() {
			return propValue;
		}

		public void setPropValue(double propValue) {
			this.propValue = propValue;
		}

		public double getPercentage() {
			return percentage;
		}

		public void setPercentage(double percentage) {
			this.percentage = percentage;
		}
	}

	/**
	 * Groups NodeHealthData entries under one label; Node keeps a list of these groups.
	 */
	public static class NodeHealthInfo {
		String label;
		List<NodeHealthData> nodeHealthData;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public List<NodeHealthData> getNodeHealthData() {
			return nodeHealthData;
		}

		public void setNodeHealthData(List<NodeHealthData> nodeHealthData) {
			this.nodeHealthData = nodeHealthData;
		}

	}

	/**
	 * Directed link named by its source and target strings, with an optional payload.
	 */
	public static class Edge {
		String source;
		String target;
		Data_Network data;

		/**
		 * Equality looks only at source and target and ignores data. Edge("a","b",x) equals
		 * Edge("a","b",y), so a HashSet or contains check treats them as one edge, while
		 * Edge("b","a") is a different edge because direction counts. Objects.equals lets null
		 * endpoints match null endpoints.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof Edge))
				return false;
			Edge edge = (Edge) o;
			return Objects.equals(getSource(), edge.getSource()) && Objects.equals(getTarget(), edge.getTarget());
		}

		@Override
		public int hashCode() {
			// Hashes the same two fields that equals compares, so equal edges land in the same
			// bucket. Adding data to equals would need the same change here.
			return Objects.hash(getSource(), getTarget());
		}

		/**
		 * Leaves data null, which is serialized as a null payload.
		 */
		public Edge(String source, String target) {
			this.source = source;
			this.target = target;
		}

		public Edge(String source, String target, Data_Network data) {
			this.source = source;
			this.target = target;
			this.data = data;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getTarget() {
			return target;
		}

		public void setTarget(String target) {
			this.target = target;
		}

		public Data_Network getData() {
			return data;
		}

		public void setData(Data_Network data) {
			this.data = data;
		}

	}

	/**
	 * Edge payload of four strings. It has no constructor, so every field starts null until its
	 * setter runs.
	 */
	public static class Data_Network {
		String type;
		String label;
		String dc;
		String metricsData;

		public String getMetricsData() {
			return metricsData;
		}

		public void setMetricsData(String metricsData) {
			this.metricsData = metricsData;
		}

		public String getDc() {
			return dc;
		}

		public void setDc(String dc) {
			this.dc = dc;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

	}

	/**
	 * Graph part: nodes and edges in separate lists. Edges name their endpoints by string, and
	 * nothing here checks that each source or target matches a node's id.
	 */
	public static class EndToEndGraphicalView {
		List<Node> node;
		List<Edge> edge;
		/**
		 * Private with public accessors, exposed under the key callsunit exactly as the getter
		 * spells it.
		 */
		private String callsunit;

		public List<Node> getNode() {
			return node;
		}

		public void setNode(List<Node> node) {
			this.node = node;
		}

		public List<Edge> getEdge() {
			return edge;
		}

		public void setEdge(List<Edge> edge) {
			this.edge = edge;
		}

		public String getCallsunit() {
			return callsunit;
		}

		public void setCallsunit(String callsunit) {
			this.callsunit = callsunit;
		}

	}

	/**
	 * One legend entry. Both booleans start false, and their get-prefixed getters keep the keys
	 * selected and showInLegend.
	 */
	public static class EndToEndLegend {
		String label;
		String key;
		String color;
		boolean selected;
		boolean showInLegend;
		String icon;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public boolean getSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public boolean getShowInLegend() {
			return showInLegend;
		}

		public void setShowInLegend(boolean showInLegend) {
			this.showInLegend = showInLegend;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}
	}

	/**
	 * Label/value pair with no constructor, so both strings start null, unlike Flowmap, Item and
	 * MenuNode, which take them at creation.
	 */
	public static class MultiDcNode {
		String label;
		String value;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}

	/**
	 * Label/value pair fixed at construction, with setters to change either part.
	 */
	public static class Flowmap {
		String label;
		String value;

		public Flowmap(String label, String value) {
			this.label = label;
			this.value = value;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}

	/**
	 * Same shape as Flowmap: a label/value pair set by its only constructor.
	 */
	public static class Item {
		String label;
		String value;

		public Item(String label, String value) {
			this.label = label;
			this.value = value;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}

	/**
	 * A menu entry with optional sub-items.
	 */
	public static class MenuNode {
		String label;
		String value;
		List<Item> items;

		/**
		 * Sets label and value only. items stays null until setItems runs, so an entry without
		 * sub-items is serialized with items as null rather than an empty list.
		 */
		public MenuNode(String label, String value) {
			this.label = label;
			this.value = value;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public List<Item> getItems() {
			return items;
		}

		public void setItems(List<Item> items) {
			this.items = items;
		}

	}

	/**
	 * Menu part: five independent lists. nodes, showCallsSettings and valuesSettings share the
	 * MenuNode type, so one shape serves all three.
	 */
	public static class EndToEndMenu {
		List<MultiDcNode> multiDcNodes;
		List<Flowmap> flowmaps;
		List<MenuNode> nodes;
		List<MenuNode> showCallsSettings;
		List<MenuNode> valuesSettings;

		public List<MultiDcNode> getMultiDcNodes() {
			return multiDcNodes;
		}

		public void setMultiDcNodes(List<MultiDcNode> multiDcNodes) {
			this.multiDcNodes = multiDcNodes;
		}

		public List<Flowmap> getFlowmaps() {
			return flowmaps;
		}

		public void setFlowmaps(List<Flowmap> flowmaps) {
			this.flowmaps = flowmaps;
		}

		public List<MenuNode> getNodes() {
			return nodes;
		}

		public void setNodes(List<MenuNode> nodes) {
			this.nodes = nodes;
		}

		public List<MenuNode> getShowCallsSettings() {
			return showCallsSettings;
		}

		public void setShowCallsSettings(List<MenuNode> showCallsSettings) {
			this.showCallsSettings = showCallsSettings;
		}

		public List<MenuNode> getValuesSettings() {
			return valuesSettings;
		}

		public void setValuesSettings(List<MenuNode> valuesSettings) {
			this.valuesSettings = valuesSettings;
		}

	}

	/**
	 * Label/value pair with private fields and a two-argument constructor; it is not referenced by
	 * any other type here.
	 */
	public static class MachineNode {
		private String label;
		private String value;

		public MachineNode(String label, String value) {
			this.label = label;
			this.value = value;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}

	/**
	 * Call figures grouped under one tier: the tier's actual name, a name, a dc string and a list
	 * of BackEnd entries, all starting null.
	 */
	public static class CallData {
		String actualTierName;
		String name;
		String dc;
		List<BackEnd> backEnd;

		public String getDc() {
			return dc;
		}

		public void setDc(String dc) {
			this.dc = dc;
		}

		public String getActualTierName() {
			return actualTierName;
		}

		public void setActualTierName(String actualTierName) {
			this.actualTierName = actualTierName;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * The field is backEnd, but the getter name makes the key backEndList.
		 */
		public List<BackEnd> getBackEndList() {
			return backEnd;
		}

		public void setBackEndList(List<BackEnd> backEnd) {
			this.backEnd = backEnd;
		}

	}

	/**
	 * One called backend, with its per-backend figures in a list of BackEndData.
	 */
	public static class BackEnd {

		String actualTierName;
		String name;
		/**
		 * Starts false and is left alone by the constructor, so only setIpRenamedFlag changes it.
		 * The is-prefixed getter gives the key ipRenamedFlag.
		 */
		boolean ipRenamedFlag = false;

		public boolean isIpRenamedFlag() {
			return ipRenamedFlag;
		}

		public void setIpRenamedFlag(boolean ipRenamedFlag) {
			this.ipRenamedFlag = ipRenamedFlag;
		}

		/**
		 * Declared after the flag's accessors but an ordinary instance field, exposed through
		 * getDataList under the key dataList.
		 */
		List<BackEndData> data;

		/**
		 * Takes the two names and the data list; ipRenamedFlag keeps its default of false.
		 */
		public BackEnd(String actualTierName, String name, List<BackEndData> data) {
			this.actualTierName = actualTierName;
			this.name = name;
			this.data = data;
		}

		public String getActualTierName() {
			return actualTierName;
		}

		public void setActualTierName(String actualTierName) {
			this.actualTierName = actualTierName;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<BackEndData> getDataList() {
			return data;
		}

		public void setDataList(List<BackEndData> data) {
			this.data = data;
		}

	}

	/**
	 * Per-backend figures. Nothing here checks errors against totalErrors or recomputes errorPer
	 * from the counts, so each stays as given.
	 */
	public static class BackEndData {

		double resCalls;
		boolean async;
		int errors;
		int totalErrors;
		double calls;
		int callCount;
		double errorPer;
		ArrayList<String> data;

		/**
		 * The parameter order puts the string list seventh and errorPer last, unlike the field
		 * order, so a positional call must follow this list. Because it is an ArrayList, callers
		 * must pass that concrete type.
		 */
		public BackEndData(double resCalls, boolean async, int errors, int totalErrors, double calls, int callCount,
				ArrayList<String> data, double errorPer) {

			this.resCalls = resCalls;
			this.async = async;
			this.errors = errors;
			this.totalErrors = totalErrors;
			this.calls = calls;
			this.errorPer = errorPer;
			this.callCount = callCount;
			this.data = data;
		}

		public double getResCalls() {
			return resCalls;
		}

		public void setResCalls(double resCalls) {
			this.resCalls = resCalls;
		}

		/**
		 * The is-prefixed boolean getter makes Jackson expose this value under the key async.
		 */
		public boolean isAsync() {
			return async;
		}

		public void setAsync(boolean async) {
			this.async = async;
		}

		public int getErrors() {
			return errors;
		}

		public void setErrors(int errors) {
			this.errors = errors;
		}

		public double getCalls() {
			return calls;
		}

		public void setCalls(double calls) {
			this.calls = calls;
		}

		public int getCallCount() {
			return callCount;
		}

		public void setCallCount(int callCount) {
			this.callCount = callCount;
		}

		/**
		 * Stored in the field data but exposed as percentageData, which is the key Jackson writes.
		 */
		public ArrayList<String> getPercentageData() {
			return data;
		}

		public void setPercentageData(ArrayList<String> data) {
			this.data = data;
		}

		public int getTotalErrors() {
			return totalErrors;
		}

		public void setTotalErrors(int totalErrors) {
			this.totalErrors = totalErrors;
		}

		public double getErrorPer() {
			return errorPer;
		}

		public void setErrorPer(double errorPer) {
			this.errorPer = errorPer;
		}

	}

	/**
	 * Four severity levels. ordinal() follows declaration order, CRITICAL 0 through NORMAL 3, so
	 * reordering would change any ordinal or compareTo result.
	 */
	public enum AlertType {
		CRITICAL, MAJOR, MINOR, NORMAL
	}

}
