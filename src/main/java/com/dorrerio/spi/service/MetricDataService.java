package com.dorrerio.spi.service;

import com.dorrerio.CloudDataSource;
import com.dorrerio.DataSource;
import com.dorrerio.common.constant.OperationType;
import com.dorrerio.spi.dto.DataSourceOpResponse;
import com.dorrerio.spi.dto.GetMetricDataResponseDTO;
import com.dorrerio.tsdb.dto.common.MAttrCtx;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;

import java.util.List;

/**
 * The metric data of one kind of cloud data source (see DataServiceAdapter for how one is found):
 * checking and saving an account, its metric tree, tags, and data.
 */
public interface MetricDataService {

  DataSourceOpResponse authentication(CloudDataSource<DataSource> cloudDataSource, OperationType operationType);

  HierarchicalResponseDTO getMetricHierarchy(HierarchicalRequestDTO hierarchicalRequestDTO);

  List<String> getTagKeys(List<MAttrCtx> mAttr);

  List<String> getTagValues(List<MAttrCtx> mAttr, String tagKey);

  DataResponseDTO getMetricsData(DataContextRequestDTO dataContextRequestDTO);

  GetMetricDataResponseDTO getMetricsData(String region, long st, long et, int viewBy, List<List<SubjectTags>> tags,
      List<String> nameSpaceList, String accountName, String cpmName, String statistic, Integer period);
}
