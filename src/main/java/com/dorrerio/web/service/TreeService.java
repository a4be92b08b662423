/*
 * Declares lookups for browsing metric data, mostly as request and response DTO pairs: trees,
 * groups, graphs, hierarchies, tag keys and tag values. It also declares menus, a color list,
 * description data and cloud regions or namespaces. Only the contract is given here, so null
 * handling and failures depend on the implementation.
 */
package com.dorrerio.web.service;

import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.tsdb.dto.tags.TagKeysReqDTO;
import com.dorrerio.tsdb.dto.tags.TagKeysResDTO;
import com.dorrerio.tsdb.dto.tags.TagValuesReqDTO;
import com.dorrerio.tsdb.dto.tags.TagValuesResDTO;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.tsdb.dto.tree.TreeResponseDTO;
import com.dorrerio.web.dto.DownloadDataDTO;
import com.dorrerio.web.dto.ResponseWithStatusDTO;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;

import java.util.List;

import javax.ws.rs.core.Response;

public interface TreeService {

	TreeResponseDTO getTree(TreeRequestDTO treeReq);

	GroupResponseDTO getGroup(GroupRequestDTO req);

	GraphResponseDTO getGraph(GraphRequestDTO graphReqDTO);

	/**
	 * The parameter name is spelled heirarchicalReq.
	 */
	HierarchicalResponseDTO getHierarchical(HierarchicalRequestDTO heirarchicalReq);

	/**
	 * getTreeMenu and getDeriveMenu take a ResponseWithStatusDTO as input and return plain
	 * strings.
	 */
	String getTreeMenu(ResponseWithStatusDTO respStatus);

	String getDeriveMenu(ResponseWithStatusDTO respStatus);

	/**
	 * Takes no input and returns a ResponseWithStatusDTO, the same type that the two menu methods
	 * accept.
	 */
	ResponseWithStatusDTO getColorList();

	WebDashboardStatusDTO getShowDescData(DownloadDataDTO downloadDataDTO);

	TagKeysResDTO getTagKeys(TagKeysReqDTO tagKeysRequest);

	TagValuesResDTO getTagValues(TagValuesReqDTO tagValuesRequest);

	/**
	 * The type string decides what the returned list holds.
	 */
	List<String> getCloudDataRegionsOrNameSpace(String type);

	/**
	 * Returns a JAX-RS Response instead of a DTO, so the status code and message reach the HTTP
	 * layer directly.
	 */
	Response buildErrorResponse(int statusCode, String message);
}
