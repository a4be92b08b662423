/*
 * Stand-in for the cloud monitoring services (AWS CloudWatch, Azure Monitor) behind the cloud data sources of
 * com.dorrerio.spi.adapter.DataServiceAdapter: the shared part of com.dorrerio.spi.service.AwsMetricDataService and
 * AzureMetricDataService. It answers from the plain file of the setting dashboard.cloud.metrics (default
 * <work path>/cloud/metrics.txt), read at each call, whose lines are (fields split by '|', '#' starts a comment):
 *   account|<AWS or AZURE>|<account name>|<credential>=<value>,...   the credentials the service accepts
 *   metric|<account name>|<region>|<namespace>|<metric>|<tag>=<value>;...|<epoch millis>|<value>   one sample
 * authentication accepts an account of its type whose credentials all equal those of the request; ADD and UPDATE
 * then save it as {accountName, dataSourceType} in the config DB collection cloudDataSource (where the adapter
 * finds it), DELETE removes it. The tree of an account is namespace > resource (value of the first tag of a
 * sample) with the metric names; tag keys and values are those of the samples matching the attributes (region,
 * services or namespace, accountName, else a tag; values split by ','); data are the samples of the requested
 * metrics, in buckets of viewBy seconds.
 */
package stubs.cloud;

import com.dorrerio.CloudDataSource;
import com.dorrerio.DataSource;
import com.dorrerio.common.constant.DataSourceType;
import com.dorrerio.common.constant.OperationType;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.spi.dto.DataSourceOpResponse;
import com.dorrerio.spi.dto.GetMetricDataResponseDTO;
import com.dorrerio.spi.service.MetricDataService;
import com.dorrerio.tsdb.dto.common.MAttrCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.json.simple.JSONObject;

public abstract class CloudMetricService implements MetricDataService {

  /** One sample of the file. */
  static final class Sample {
    String account, region, namespace, metric;
    Map<String, String> tags = new LinkedHashMap<>();
    long time;
    double value;
  }

  private final DataSourceType type;

  protected CloudMetricService(DataSourceType type) {
    this.type = type;
  }

  private static List<String[]> lines(String kind) {
    String work = System.getProperty("dashboard.workPath", System.getenv("DASHBOARD_WORK_PATH"));
    String file = System.getProperty("dashboard.cloud.metrics", work + "/cloud/metrics.txt");
    List<String[]> lines = new ArrayList<>();
    try {
      for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
        if (line.startsWith(kind + "|")) {
          lines.add(line.split("\\|", -1));
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException("cannot read the cloud metrics file " + file, e);
    }
    return lines;
  }

  private static Map<String, String> pairs(String text, String separator) {
    Map<String, String> pairs = new LinkedHashMap<>();
    for (String pair : text.split(separator)) {
      if (pair.contains("=")) {
        pairs.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
      }
    }
    return pairs;
  }

  /** The samples of the accounts of this type. */
  private List<Sample> samples() {
    Set<String> accounts = new LinkedHashSet<>();
    for (String[] account : lines("account")) {
      if (account[1].equals(type.name())) {
        accounts.add(account[2]);
      }
    }
    List<Sample> samples = new ArrayList<>();
    for (String[] line : lines("metric")) {
      if (accounts.contains(line[1])) {
        Sample sample = new Sample();
        sample.account = line[1];
        sample.region = line[2];
        sample.namespace = line[3];
        sample.metric = line[4];
        sample.tags = pairs(line[5], ";");
        sample.time = Long.parseLong(line[6]);
        sample.value = Double.parseDouble(line[7]);
        samples.add(sample);
      }
    }
    return samples;
  }

  @Override
  public DataSourceOpResponse authentication(CloudDataSource<DataSource> cloudDataSource, OperationType operationType) {
    DataSourceOpResponse response = new DataSourceOpResponse();
    CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
    JSONObject filter = new JSONObject();
    filter.put("accountName", cloudDataSource.getAccountName());
    if (operationType == OperationType.DELETE) {
      repository.deleteByFilter("cloudDataSource", filter.toJSONString(), null);
      response.setConnected(true);
      return response;
    }
    for (String[] account : lines("account")) {
      if (account[1].equals(type.name()) && account[2].equals(cloudDataSource.getAccountName())
          && cloudDataSource.getDataSource().getProperties().entrySet().containsAll(pairs(account[3], ",").entrySet())) {
        response.setConnected(true);
      }
    }
    if (!response.isConnected()) {
      response.setErrorMsg("The " + type + " service refused the credentials of account " + cloudDataSource.getAccountName());
    } else if (operationType == OperationType.ADD || operationType == OperationType.UPDATE) {
      repository.deleteByFilter("cloudDataSource", filter.toJSONString(), null);
      filter.put("dataSourceType", type.name());
      repository.insert("cloudDataSource", filter, null);
    }
    return response;
  }

  @Override
  public HierarchicalResponseDTO getMetricHierarchy(HierarchicalRequestDTO request) {
    Map<String, Map<String, Set<String>>> tree = new TreeMap<>();
    for (Sample sample : samples()) {
      if (sample.account.equals(request.getAccountName())) {
        String resource = sample.tags.isEmpty() ? "" : sample.tags.values().iterator().next();
        tree.computeIfAbsent(sample.namespace, n -> new TreeMap<>()).computeIfAbsent(resource, r -> new LinkedHashSet<>()).add(sample.metric);
      }
    }
    List<HierarchicalNodeDTO> namespaces = new ArrayList<>();
    for (Map.Entry<String, Map<String, Set<String>>> namespace : tree.entrySet()) {
      List<HierarchicalNodeDTO> resources = new ArrayList<>();
      for (Map.Entry<String, Set<String>> resource : namespace.getValue().entrySet()) {
        HierarchicalNodeDTO node = node("Resource", resource.getKey());
        node.setVectorList(new ArrayList<>(resource.getValue()));
        resources.add(node);
      }
      HierarchicalNodeDTO node = node("Namespace", namespace.getKey());
      node.setSubjects(resources);
      namespaces.add(node);
    }
    HierarchicalResponseDTO response = new HierarchicalResponseDTO();
    response.setHierarchy(namespaces);
    response.setStatus(namespaces.isEmpty() ? new Status(200, 120, "No data", "no metric of account " + request.getAccountName()) : new Status(200, 200, "OK", ""));
    return response;
  }

  private static HierarchicalNodeDTO node(String metadata, String vector) {
    HierarchicalNodeDTO node = new HierarchicalNodeDTO();
    node.setMetadata(metadata);
    node.setVector(vector);
    return node;
  }

  private static boolean matches(Sample sample, List<MAttrCtx> attributes) {
    for (MAttrCtx attribute : attributes == null ? new ArrayList<MAttrCtx>() : attributes) {
      if (attribute.getValue() == null || attribute.getValue().isEmpty()) {
        continue;
      }
      String key = attribute.getKey();
      String value = key.equals("region") ? sample.region : key.equals("services") || key.equals("namespace") ? sample.namespace
          : key.equals("accountName") ? sample.account : sample.tags.get(key);
      if (!Arrays.asList(attribute.getValue().split(",")).contains(value)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public List<String> getTagKeys(List<MAttrCtx> mAttr) {
    Set<String> keys = new LinkedHashSet<>();
    for (Sample sample : samples()) {
      if (matches(sample, mAttr)) {
        keys.addAll(sample.tags.keySet());
      }
    }
    return new ArrayList<>(keys);
  }

  @Override
  public List<String> getTagValues(List<MAttrCtx> mAttr, String tagKey) {
    Set<String> values = new LinkedHashSet<>();
    for (Sample sample : samples()) {
      if (matches(sample, mAttr) && sample.tags.containsKey(tagKey)) {
        values.add(sample.tags.get(tagKey));
      }
    }
    return new ArrayList<>(values);
  }

  /** The samples of the account's metric in the namespaces (any when none) whose tags hold all the given tags, per tag set. */
  private Map<Map<String, String>, TreeMap<Long, Double>> series(String account, String metric, List<String> namespaces, List<SubjectTags> tags, long st, long et) {
    Map<Map<String, String>, TreeMap<Long, Double>> series = new LinkedHashMap<>();
    for (Sample sample : samples()) {
      boolean match = sample.account.equals(account) && sample.metric.equals(metric) && sample.time >= st && sample.time < et
          && (namespaces == null || namespaces.isEmpty() || namespaces.contains("") || namespaces.contains(sample.namespace));
      for (SubjectTags tag : tags == null ? new ArrayList<SubjectTags>() : tags) {
        match &= tag.getValue() == null || tag.getValue().equals("All") || tag.getValue().equals(sample.tags.get(tag.getKey()));
      }
      if (match) {
        series.computeIfAbsent(sample.tags, t -> new TreeMap<>()).put(sample.time, sample.value);
      }
    }
    return series;
  }

  @Override
  public DataResponseDTO getMetricsData(DataContextRequestDTO request) {
    DataResponseDTO response = new DataResponseDTO();
    response.setCctx(request.getCctx());
    boolean window = request.getDuration() != null && request.getDuration().getEt() > request.getDuration().getSt();
    long st = window ? request.getDuration().getSt() : 0;
    long et = window ? request.getDuration().getEt() : Long.MAX_VALUE;
    List<ResponseMetricData> data = new ArrayList<>();
    List<TreeMap<Long, Double>> samples = new ArrayList<>();
    GraphContext[] graphs = request.getDataCtx().getgCtx();
    for (int i = 0; i < graphs.length; i++) {
      GraphContext graph = graphs[i];
      List<SubjectTags> tags = graph.getSubject() == null ? null : graph.getSubject().getTags();
      for (Map.Entry<Map<String, String>, TreeMap<Long, Double>> series
          : series(request.getDataCtx().getAccountName(), graph.getMeasure().getMetric(), graph.getNamespace(), tags, st, et).entrySet()) {
        ResponseMetricData metric = new ResponseMetricData();
        metric.setMeasure(graph.getMeasure());
        List<SubjectTags> subject = new ArrayList<>();
        series.getKey().forEach((key, value) -> subject.add(new SubjectTags(key, value, (short) 1, null, String.join(">", series.getKey().keySet()), null)));
        metric.setSubject(new SubjectContext(subject));
        metric.setGctxIndex(i);
        data.add(metric);
        samples.add(series.getValue());
      }
    }
    if (data.isEmpty()) {
      response.setStatus(new Status(200, 120, "No data", "no samples of the requested metrics of account " + request.getDataCtx().getAccountName()));
      return response;
    }
    if (!window) {
      st = Long.MAX_VALUE;
      et = Long.MIN_VALUE;
      for (TreeMap<Long, Double> series : samples) {
        st = Math.min(st, series.firstKey());
        et = Math.max(et, series.lastKey() + 1);
      }
    }
    int viewBy = request.getDuration() != null && request.getDuration().getViewBy() > 0 ? request.getDuration().getViewBy() : 60;
    int count = (int) ((et - st + viewBy * 1000L - 1) / (viewBy * 1000L));
    for (int m = 0; m < data.size(); m++) {
      double[] avg = new double[count], min = new double[count], max = new double[count], cnt = new double[count];
      for (Map.Entry<Long, Double> sample : samples.get(m).entrySet()) {
        int b = (int) ((sample.getKey() - st) / (viewBy * 1000L));
        min[b] = cnt[b] == 0 ? sample.getValue() : Math.min(min[b], sample.getValue());
        max[b] = cnt[b] == 0 ? sample.getValue() : Math.max(max[b], sample.getValue());
        avg[b] = (avg[b] * cnt[b] + sample.getValue()) / ++cnt[b];
      }
      data.get(m).setAvg(avg);
      data.get(m).setMin(min);
      data.get(m).setMax(max);
      data.get(m).setCount(cnt);
    }
    TimeStampDetails tsDetail = new TimeStampDetails(st, count, viewBy);
    tsDetail.setMtCount(data.size());
    ResponseGraphData graphData = new ResponseGraphData();
    graphData.setTsDetail(tsDetail);
    graphData.setData(new ArrayList<>(data));
    ResponseData grpData = new ResponseData();
    grpData.setMFrequency(new ArrayList<>(Arrays.asList(graphData)));
    response.setGrpData(grpData);
    response.setStatus(new Status(200, 200, "OK", ""));
    return response;
  }

  @Override
  public GetMetricDataResponseDTO getMetricsData(String region, long st, long et, int viewBy, List<List<SubjectTags>> tags,
      List<String> nameSpaceList, String accountName, String cpmName, String statistic, Integer period) {
    List<Map<String, Object>> data = new ArrayList<>();
    for (List<SubjectTags> group : tags == null || tags.isEmpty() ? Arrays.asList((List<SubjectTags>) null) : tags) {
      for (Map.Entry<Map<String, String>, TreeMap<Long, Double>> series : series(accountName, cpmName, nameSpaceList, group, st, et).entrySet()) {
        Map<String, Object> metric = new LinkedHashMap<>();
        metric.put("metric", cpmName);
        metric.put("tags", series.getKey());
        metric.put("timestamps", new ArrayList<>(series.getValue().keySet()));
        metric.put("values", new ArrayList<>(series.getValue().values()));
        data.add(metric);
      }
    }
    GetMetricDataResponseDTO response = new GetMetricDataResponseDTO();
    response.setData(data);
    response.setStatus(data.isEmpty() ? new Status(200, 120, "No data", "no samples of " + cpmName) : new Status(200, 200, "OK", ""));
    return response;
  }
}
