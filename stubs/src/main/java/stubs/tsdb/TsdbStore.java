/*
 * Stand-in for the product's time-series store (a separate server that TSDBAdapter talks to). It
 * keeps, per test run, the metric groups, the samples of every series, the test-run phases and the
 * derived metrics in memory. They are read from plain files under <work path>/tsdb/<tr>/ (work
 * path from the setting dashboard.workPath, env DASHBOARD_WORK_PATH) the first time a test run is
 * asked for, each again when its last-modified time or size has changed (as the load engine adds
 * samples while the test run runs), and samples can be added at run time:
 *   groups.txt   mgId|group name|metric type|hierarchy levels joined by '>'|metricId:name,metricId:name
 *   samples.csv  mgId,metricId,subject (level values joined by '>'),epoch millis,value
 *   phases.txt   id|label|start epoch millis|end epoch millis (0 while the phase runs)
 *   derived.txt  mgId|metric name|formula over mgId.metricId terms|description
 *   monitors.csv gMonId,tech,monitor name,tier,server,instance,status (1 running, 2 failed,
 *                4 disabled),error code,error message,start time (epoch seconds)
 * Lines starting with '#' are comments. The queries filter and aggregate these samples; the
 * adapter turns the answers into its DTOs.
 */
package stubs.tsdb;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public final class TsdbStore {

  /** A metric group: id, name, metric type, hierarchy levels (empty for a scalar group), metrics by id. */
  public static final class Group {
    public final int mgId;
    public final String name;
    public final String metricType;
    public final List<String> levels;
    public final Map<Integer, String> metrics = new LinkedHashMap<>();

    Group(int mgId, String name, String metricType, List<String> levels) {
      this.mgId = mgId;
      this.name = name;
      this.metricType = metricType;
      this.levels = levels;
    }
  }

  /** A derived metric of a group: name, formula over "mgId.metricId" terms, description. */
  public static final class Derived {
    public final int mgId;
    public final String name;
    public final String formula;
    public final String description;

    Derived(int mgId, String name, String formula, String description) {
      this.mgId = mgId;
      this.name = name;
      this.formula = formula;
      this.description = description;
    }
  }

  /** A phase of a test run; et is 0 while the phase runs. */
  public static final class Phase {
    public final String id;
    public final String label;
    public final long st;
    public final long et;

    Phase(String id, String label, long st, long et) {
      this.id = id;
      this.label = label;
      this.st = st;
      this.et = et;
    }
  }

  /** A monitor instance with its state. */
  public static final class Monitor {
    public final String gMonId;
    public final String tech;
    public final String name;
    public final String tier;
    public final String server;
    public final String instance;
    public long status;
    public final String errorCode;
    public final String errorMsg;
    public final long startTime;

    Monitor(String[] f) {
      gMonId = f[0].trim();
      tech = f[1].trim();
      name = f[2].trim();
      tier = f[3].trim();
      server = f[4].trim();
      instance = f[5].trim();
      status = Long.parseLong(f[6].trim());
      errorCode = f.length > 7 && !f[7].trim().isEmpty() ? f[7].trim() : null;
      errorMsg = f.length > 8 ? f[8].trim() : "";
      startTime = f.length > 9 && !f[9].trim().isEmpty() ? Long.parseLong(f[9].trim()) : 0;
    }
  }

  private static final class Run {
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    /** key "mgId.metricId" -> subject -> time -> value */
    final Map<String, Map<String, NavigableMap<Long, Double>>> series = new HashMap<>();
    final List<Phase> phases = new ArrayList<>();
    final List<Derived> derived = new ArrayList<>();
    final List<Monitor> monitors = new ArrayList<>();
    /** file name -> last-modified time and size when it was read ("" while it is missing) */
    final Map<String, String> read = new HashMap<>();
  }

  private static final String[] FILES = { "groups.txt", "samples.csv", "phases.txt", "derived.txt", "monitors.csv" };

  private static final TsdbStore INSTANCE = new TsdbStore();
  private final Map<Integer, Run> runs = new HashMap<>();

  private TsdbStore() {
  }

  public static TsdbStore getInstance() {
    return INSTANCE;
  }

  public synchronized List<Group> groups(int tr) {
    return new ArrayList<>(run(tr).groups.values());
  }

  public synchronized Group group(int tr, int mgId) {
    return run(tr).groups.get(mgId);
  }

  /** Samples of one metric with time in [st, et), by subject; subjects without samples there are left out. */
  public synchronized Map<String, NavigableMap<Long, Double>> samples(int tr, int mgId, int metricId, long st, long et) {
    Map<String, NavigableMap<Long, Double>> out = new TreeMap<>();
    Map<String, NavigableMap<Long, Double>> bySubject = run(tr).series.get(mgId + "." + metricId);
    if (bySubject == null || et <= st)
      return out;
    for (Map.Entry<String, NavigableMap<Long, Double>> e : bySubject.entrySet()) {
      NavigableMap<Long, Double> part = e.getValue().subMap(st, true, et, false);
      if (!part.isEmpty())
        out.put(e.getKey(), new TreeMap<>(part));
    }
    return out;
  }

  /** All subjects that have samples of any metric of the group. */
  public synchronized List<String> subjects(int tr, int mgId) {
    TreeMap<String, Boolean> names = new TreeMap<>();
    for (Map.Entry<String, Map<String, NavigableMap<Long, Double>>> e : run(tr).series.entrySet())
      if (e.getKey().startsWith(mgId + "."))
        for (String s : e.getValue().keySet())
          names.put(s, Boolean.TRUE);
    return new ArrayList<>(names.keySet());
  }

  public synchronized List<Phase> phases(int tr) {
    return new ArrayList<>(run(tr).phases);
  }

  public synchronized List<Derived> derived(int tr) {
    return new ArrayList<>(run(tr).derived);
  }

  /** Removes the derived metric; false when the group has none of that name. */
  public synchronized boolean deleteDerived(int tr, int mgId, String name) {
    Iterator<Derived> it = run(tr).derived.iterator();
    while (it.hasNext()) {
      Derived d = it.next();
      if (d.mgId == mgId && d.name.equals(name)) {
        it.remove();
        return true;
      }
    }
    return false;
  }

  public synchronized List<Monitor> monitors(int tr) {
    return new ArrayList<>(run(tr).monitors);
  }

  /**
   * Applies a monitor configuration change of a tech to the given monitor ids: operation 2
   * removes them, 0 (add) and 1 (update) restart them as running. Returns the ids that the tech
   * has no monitor for.
   */
  public synchronized List<String> applyMonitorChange(int tr, String tech, List<String> gMonIds, byte operation) {
    List<String> unknown = new ArrayList<>();
    for (String id : gMonIds) {
      boolean found = false;
      Iterator<Monitor> it = run(tr).monitors.iterator();
      while (it.hasNext()) {
        Monitor m = it.next();
        if (!m.gMonId.equals(id) || !m.tech.equals(tech))
          continue;
        found = true;
        if (operation == 2)
          it.remove();
        else
          m.status = 1;
      }
      if (!found)
        unknown.add(id);
    }
    return unknown;
  }

  /** Stores one sample (a later sample at the same time replaces the earlier one). */
  public synchronized void add(int tr, int mgId, int metricId, String subject, long time, double value) {
    run(tr).series.computeIfAbsent(mgId + "." + metricId, k -> new HashMap<>())
        .computeIfAbsent(subject == null ? "" : subject, k -> new TreeMap<>()).put(time, value);
  }

  /** Counts of the run: {groups, series, samples, first sample time, last sample time} (times 0 without samples). */
  public synchronized long[] stats(int tr) {
    Run run = run(tr);
    long series = 0, samples = 0, first = Long.MAX_VALUE, last = Long.MIN_VALUE;
    for (Map<String, NavigableMap<Long, Double>> bySubject : run.series.values())
      for (NavigableMap<Long, Double> s : bySubject.values()) {
        if (s.isEmpty())
          continue;
        series++;
        samples += s.size();
        first = Math.min(first, s.firstKey());
        last = Math.max(last, s.lastKey());
      }
    return new long[] { run.groups.size(), series, samples, samples == 0 ? 0 : first, samples == 0 ? 0 : last };
  }

  private Run run(int tr) {
    Run run = runs.computeIfAbsent(tr, k -> new Run());
    for (String file : FILES) {
      Path p = dir(tr).resolve(file);
      String stamp = "";
      try {
        if (Files.isRegularFile(p))
          stamp = Files.getLastModifiedTime(p) + " " + Files.size(p);
      } catch (IOException e) {
        throw new IllegalStateException("cannot read " + p, e);
      }
      if (!stamp.equals(run.read.get(file))) {
        load(tr, run, file);
        run.read.put(file, stamp);
      }
    }
    return run;
  }

  private static Path dir(int tr) {
    String work = System.getProperty("dashboard.workPath", System.getenv("DASHBOARD_WORK_PATH"));
    return Paths.get(work == null ? "." : work, "tsdb", String.valueOf(tr));
  }

  private static void load(int tr, Run run, String file) {
    List<String[]> rows = rows(tr, file, file.endsWith(".csv") ? "," : "\\|");
    if (file.equals("groups.txt")) {
      run.groups.clear();
      for (String[] f : rows) {
        List<String> levels = new ArrayList<>();
        if (f.length > 3 && !f[3].trim().isEmpty())
          for (String l : f[3].split(">"))
            levels.add(l.trim());
        Group g = new Group(Integer.parseInt(f[0].trim()), f[1].trim(), f.length > 2 ? f[2].trim() : "NA", levels);
        if (f.length > 4)
          for (String m : f[4].split(",")) {
            String[] idName = m.split(":", 2);
            if (idName.length == 2)
              g.metrics.put(Integer.parseInt(idName[0].trim()), idName[1].trim());
          }
        run.groups.put(g.mgId, g);
      }
    } else if (file.equals("samples.csv")) {
      run.series.clear();
      for (String[] f : rows)
        run.series.computeIfAbsent(f[0].trim() + "." + f[1].trim(), k -> new HashMap<>())
            .computeIfAbsent(f[2].trim(), k -> new TreeMap<>())
            .put(Long.parseLong(f[3].trim()), Double.parseDouble(f[4].trim()));
    } else if (file.equals("phases.txt")) {
      run.phases.clear();
      for (String[] f : rows)
        run.phases.add(new Phase(f[0].trim(), f[1].trim(), Long.parseLong(f[2].trim()), f.length > 3 ? Long.parseLong(f[3].trim()) : 0));
    } else if (file.equals("derived.txt")) {
      run.derived.clear();
      for (String[] f : rows)
        run.derived.add(new Derived(Integer.parseInt(f[0].trim()), f[1].trim(), f[2].trim(), f.length > 3 ? f[3].trim() : ""));
    } else {
      run.monitors.clear();
      for (String[] f : rows)
        run.monitors.add(new Monitor(f));
    }
  }

  private static List<String[]> rows(int tr, String file, String sep) {
    Path p = dir(tr).resolve(file);
    if (!Files.isRegularFile(p))
      return Collections.emptyList();
    List<String[]> out = new ArrayList<>();
    try {
      for (String line : Files.readAllLines(p, StandardCharsets.UTF_8)) {
        if (line.trim().isEmpty() || line.startsWith("#"))
          continue;
        out.add(line.split(sep, -1));
      }
    } catch (IOException e) {
      throw new IllegalStateException("cannot read " + p, e);
    }
    return out;
  }
}
