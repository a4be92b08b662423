package com.dorrerio.tier.filter;

import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.derivedsubject.DerivedSubjectReqDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.tsdb.dto.tree.TreeResponseDTO;

/**
 * The web parts' way into the time-series store: each request goes to the store's adapter.
 */
public class CavTSDBBridge {

  private final TSDBAdapter adapter = new TSDBAdapter();

  public DataResponseDTO getDataDTO(DataContextRequestDTO req) {
    return adapter.getDataDTO(req);
  }

  public DataResponseDTO getDataDTO(DataContextRequestDTO req, int readTimeoutSec, long connectTimeoutMs) {
    return adapter.getDataDTO(req, readTimeoutSec, connectTimeoutMs);
  }

  public HierarchicalResponseDTO getHierarchicalDTO(HierarchicalRequestDTO req) {
    return adapter.getHierarchicalDTO(req);
  }

  public MetaDataResponseDTO getMetaDataDTO(MetaDataRequestDTO req) {
    return adapter.getMetaDataDTO(req);
  }

  public TreeResponseDTO getTreeDTO(TreeRequestDTO req) {
    return adapter.getTreeDTO(req);
  }

  public HierarchicalResponseDTO getDerivedSubjectDTO(DerivedSubjectReqDTO req) {
    return adapter.getDerivedSubjectDTO(req);
  }
}
