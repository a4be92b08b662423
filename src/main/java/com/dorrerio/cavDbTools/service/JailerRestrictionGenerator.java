/*
 * Builds a table graph from two semicolon-separated files, then walks it breadth-first from root
 * tables. It records one restriction for each foreign-key edge that leads to a table not yet
 * visited. loadTables must run before loadAssociations, because associations only link tables
 * already in the name map. The visited map and the restriction list are never cleared, so several
 * roots in one run share one visited set and the output keeps growing. A static helper turns
 * restriction JSON into a map of keys to "ignore".
 */
package com.dorrerio.cavDbTools.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JailerRestrictionGenerator {

	private static final Logger logger = LogManager.getLogger(JailerRestrictionGenerator.class);

	// -------------------- POJOs --------------------

	static class Table {
		final String rawName;
		final String normalizedName;
		final List<ForeignKey> foreignKeys = new ArrayList<>();

		Table(String rawName) {
			this.rawName = rawName;
			this.normalizedName = normalize(rawName);
		}

		static String normalize(String s) {
			if (s == null)
				return null;
			s = s.trim();
			// The length check stops a lone quote character, which both starts and ends with a
			// quote, from being cut to a negative range. For example, "Orders" in quotes with
			// spaces around it becomes orders.
			if (s.startsWith("\"") && s.endsWith("\"") && s.length() >= 2) {
				s = s.substring(1, s.length() - 1);
			}
			return s.trim().toLowerCase(); // case-insensitive
		}
	}

	static class ForeignKey {
		final String fkName;
		final Table source;
		final Table destination;

		ForeignKey(String fkName, Table source, Table dest) {
			this.fkName = fkName;
			this.source = source;
			this.destination = dest;
		}
	}

	public static class Restriction {
		final String source;
		final String target;
		/**
		 * Outgoing edges set inverse and incoming edges set forward. convertJsonToJmFormat checks
		 * inverse first and drops an entry that has neither flag.
		 */
		final boolean inverse;
		final boolean forward;
		final String foreignKey;

		Restriction(String source, String target, boolean inverse, boolean forward, String foreignKey) {
			this.source = source;
			this.target = target;
			this.inverse = inverse;
			this.forward = forward;
			this.foreignKey = foreignKey;
		}
	}

	// -------------------- Data stores --------------------

	private final Map<String, Table> tablesByNormalizedName = new HashMap<>();
	private final List<ForeignKey> associations = new ArrayList<>();
	/**
	 * Maps each visited table to its breadth-first distance from the first root that reached it,
	 * in visit order.
	 */
	private final Map<Table, Integer> tableAgeMap = new LinkedHashMap<>();
	public final List<Restriction> restrictionList = new ArrayList<>();

	// -------------------- Loaders --------------------

	public void loadTables(Path tableCsv) throws IOException {
		List<String> lines = Files.readAllLines(tableCsv);
		for (String line : lines) {
			if (line == null || line.trim().isEmpty() || line.startsWith("#") || line.startsWith("...")) {
				continue;
			}

			String[] parts = line.split(";", -1);
			if (parts.length == 0)
				continue;

			String rawName = parts[0].trim();
			if (rawName.isEmpty())
				continue;

			Table table = new Table(rawName);
			// A later row with the same normalized name replaces the earlier Table, and
			// associations then link to the replacement.
			tablesByNormalizedName.put(table.normalizedName, table);
		}
	}

	public void loadAssociations(Path assocCsv) throws IOException {
		List<String> lines = Files.readAllLines(assocCsv);

		for (String line : lines) {
			if (line == null || line.trim().isEmpty() || line.startsWith("#") || line.startsWith("...")) {
				continue;
			}

			String[] parts = line.split(";", -1);
			if (parts.length < 2)
				continue;

			String rawFrom = parts[0].trim();
			String rawTo = parts[1].trim();

			String fkName = parts.length > 5 ? parts[5].trim() : null;

			if (rawFrom.isEmpty() || rawTo.isEmpty())
				continue;

			Table fromTable = findOrFallback(rawFrom);
			Table toTable = findOrFallback(rawTo);

			if (fromTable == null || toTable == null)
				continue;

			if (fkName == null || fkName.isEmpty() || fkName.equals("...")) {
				// When the name is missing or "...", it is built from the raw table names with
				// every other character turned into an underscore. For example, public.orders to
				// Customer gives public_orders_TO_Customer_fkey.
				fkName = fromTable.rawName.replaceAll("[^A-Za-z0-9_]", "_") + "_TO_"
						+ toTable.rawName.replaceAll("[^A-Za-z0-9_]", "_") + "_fkey";
			}

			// Strips one double quote from each end of the name.
			fkName = fkName.replaceAll("^\"|\"$", "").trim();

			ForeignKey fk = new ForeignKey(fkName, fromTable, toTable);

			fromTable.foreignKeys.add(fk);
			associations.add(fk);
		}
	}

	private Table findOrFallback(String rawName) {
		String normalized = Table.normalize(rawName);
		Table t = tablesByNormalizedName.get(normalized);
		if (t != null)
			return t;

		// Returns null when no key matches, and every caller then skips that name.
		for (Table tb : tablesByNormalizedName.values()) {
			if (tb.normalizedName.equalsIgnoreCase(normalized)) {
				return tb;
			}
		}
		return null;
	}

	// -------------------- BFS --------------------

	public void generateRestrictionsForRoots(List<String> rootNames) {
		for (String rootName : rootNames) {
			Table root = findOrFallback(rootName);
			if (root == null) {
				// An unknown root is reported on standard error, and the remaining roots are still
				// processed.
				System.err.println("Root table not found: " + rootName);
				continue;
			}

			Queue<TableAge> queue = new LinkedList<>();
			queue.add(new TableAge(root, 0));

			processTable(queue);
		}
	}

	private void processTable(Queue<TableAge> queue) {
		while (!queue.isEmpty()) {
			TableAge current = queue.poll();
			Table currentTable = current.table;
			int age = current.age;

			// A table can be queued more than once before it is polled. This check lets only its
			// first poll expand it, and in breadth-first order that poll has its lowest age.
			if (tableAgeMap.containsKey(currentTable))
				continue;
			tableAgeMap.put(currentTable, age);

			// Outgoing FKs: inverse
			for (ForeignKey fk : currentTable.foreignKeys) {
				Table dest = fk.destination;

				// Visited status is checked when the edge is scanned, not when the target is
				// polled. So two queued tables that both point at the same unvisited table each
				// add a restriction for their own edge.
				if (!tableAgeMap.containsKey(dest)) {
					// outgoing
					restrictionList.add(new Restriction(fk.source.rawName, fk.destination.rawName, true, false, fk.fkName));

					queue.add(new TableAge(dest, age + 1));
				}
			}

			// Incoming FKs: forward
			for (ForeignKey fk : associations) {
				if (fk.destination == currentTable) {
					Table src = fk.source;

					if (!tableAgeMap.containsKey(src)) {
						// incoming
						restrictionList.add(new Restriction(fk.source.rawName, fk.destination.rawName, false, true, fk.fkName));

						queue.add(new TableAge(src, age + 1));

					}
				}
			}
		}
	}

	private static class TableAge {
		final Table table;
		final int age;

		TableAge(Table t, int a) {
			this.table = t;
			this.age = a;
		}
	}

	public List<Restriction> getRestrictionList() {
		return restrictionList;
	}

	public static Map<String, String> convertJsonToJmFormat(String jsonInput) {
		logger.info("convertJsonToJmFormat input: " + jsonInput);
		Gson gson = new Gson();
		// Gson fills the fields by name, so the JSON keys must be source, target, inverse, forward
		// and foreignKey. Missing booleans read as false.
		Restriction[] restrictions = gson.fromJson(jsonInput, Restriction[].class);

		Map<String, String> jmList = new LinkedHashMap<>();

		for (Restriction r : restrictions) {

			// Without a foreign-key name, the key becomes source_target_fkey; for example, orders
			// and customers give orders_customers_fkey.
			String fkName = (r.foreignKey != null && !r.foreignKey.isEmpty())
					? r.foreignKey
					: (r.source + "_" + r.target + "_fkey");

			// A repeated key overwrites its value but keeps the position where it was first
			// inserted.
			if (r.inverse) {
				jmList.put("inverse-" + fkName, "ignore");
			} else if (r.forward) {
				jmList.put(fkName, "ignore");
			}
		}
		return jmList;
	}

	// -------------------- Main --------------------

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("Usage: java JailerRestrictionGenerator <table.csv> <association.csv> <rootTableName>");
			System.exit(1);
		}

		Path tableCsv = Paths.get(args[0]);
		Path assocCsv = Paths.get(args[1]);
		String rootName = args[2];

		JailerRestrictionGenerator gen = new JailerRestrictionGenerator();
		gen.loadTables(tableCsv);
		gen.loadAssociations(assocCsv);
		gen.generateRestrictionsForRoots(Collections.singletonList(rootName));

		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		// Each Restriction is written with its field names, which convertJsonToJmFormat reads
		// back.
		System.out.println(gson.toJson(gen.getRestrictionList()));
	}
}
