package com.dorrerio.commons.execDashboard.util;

import com.dorrerio.commons.execDashboard.constants.VectorMeta;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.VectorComponent;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.google.gson.Gson;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Represents the EDSubProcessor class.
 */
public class EDSubProcessor {
    private static final Logger logger = LogManager.getLogger(EDSubProcessor.class);

    private String tierName;
    private EDReqDTO edReqDTO;

    /**
     * Parameterized constructor
     *
     * @param edReqDTO the EDReqDTO object
     */
    public EDSubProcessor(EDReqDTO edReqDTO) {
        this.edReqDTO = edReqDTO;
    }

    /**
     * Gets vector component for given arguments
     *
     * @param mgId     the metric group id
     * @param tierName the tier name
     * @return the vector component
     */
    public VectorComponent getVectorComponentForTier(int mgId, String tierName) {
        // Passing null makes the three-argument overload look up the global metric id from the
        // group list.
        return getVectorComponentForTier(mgId, tierName, null);
    }

    /**
     * Gets vector component for given arguments
     *
     * @param mgId          the metric group id
     * @param tierName      the tier name
     * @param glbMetricId   the global metric id
     * @return the vector component
     */
    public VectorComponent getVectorComponentForTier(int mgId, String tierName, String glbMetricId) {
        VectorComponent vectorComponent = null;
        try {
            // A caller-supplied id skips the group lookup. That lookup returns "-1", not null,
            // when no group matches or the request fails.
            if (glbMetricId == null)
                glbMetricId = getGlobalMetricIdByGroupId(mgId);

            if (glbMetricId != null) {
                // generateVectorComponent reads the tier from this field, so it must be set before
                // that call. The instance therefore carries state from one call to the next.
                this.tierName = tierName;
                HierarchicalResponseDTO hierarchicalResponseDTO = getHierarchicalComponentData(getEdReqDTO(), mgId, glbMetricId);
                logger.debug("tierName: {} , Hierarchical component: {}", tierName, new Gson().toJson(hierarchicalResponseDTO));

                vectorComponent = generateVectorComponent(hierarchicalResponseDTO);
                logger.debug("Vector component: {}", new Gson().toJson(vectorComponent));
            }
        } catch (Exception e) {
            // Every failure in this class's lookups ends in a logged error and a null result. The
            // wrapped cause is logged instead of the outer exception when there is one.
            logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
        }
        return vectorComponent;
    }

    /**
     * Generates the vector component from given hierarchical response DTO
     *
     * @param hierarchicalResponseDTO the hierarchical response DTO
     * @return the vector component
     */
    private VectorComponent generateVectorComponent(HierarchicalResponseDTO hierarchicalResponseDTO) {
        VectorComponent vectorComponent = null;
        try {
            if (hierarchicalResponseDTO != null && hierarchicalResponseDTO.getHierarchy().size() > 0) {
                HierarchicalNodeDTO hierarchy = null;

                // Tier matching ignores case on both the node metadata ("Tier" or "Store!Tier")
                // and the vector name, and the first match wins. If nothing matches, hierarchy
                // stays null and the method returns null. A null or empty tier name takes the
                // first top-level node whatever its type.
                if (tierName != null && tierName.length() > 0) { // to get specific tier
                    Optional<HierarchicalNodeDTO> tierHierarchy = hierarchicalResponseDTO.getHierarchy()
                            .stream()
                            .filter(k -> (k.getMetadata().equalsIgnoreCase("Tier") || k.getMetadata().equalsIgnoreCase("Store!Tier")) && k.getVector().equalsIgnoreCase(tierName))
                            .findFirst();
                    if (tierHierarchy.isPresent())
                        hierarchy = tierHierarchy.get();
                } else
                    hierarchy = hierarchicalResponseDTO.getHierarchy().get(0); // to get first tier

                // Metadata other than exactly "Tier", "Server" or "Instance" gives a null
                // VectorMeta, and that includes "Store!Tier".
                if (hierarchy != null) {
                    vectorComponent = new VectorComponent(getVectorMeta(hierarchy.getMetadata()), hierarchy.getVector());
                    vectorComponent.setChildComponent(populateVectorComponentChildren(hierarchy));
                }
            }
        } catch (Exception e) {
            logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
        }
        return vectorComponent;
    }

    /**
     * Populates the children for vector component
     *
     * @param hierarchy the hierarchical node
     * @return the list of vector component
     */
    private List<VectorComponent> populateVectorComponentChildren(HierarchicalNodeDTO hierarchy) {
        List<VectorComponent> vectorComponents = null;
        try {
            // Only two levels under the given node are copied, matching the three levels
            // requested, and deeper subjects are dropped. A node with no subjects yields null
            // children, not an empty list.
            if (hierarchy != null && hierarchy.getSubjects().size() > 0) {
                vectorComponents = hierarchy.getSubjects().stream().map(item -> {
                    VectorComponent component = new VectorComponent(getVectorMeta(item.getMetadata()), item.getVector());
                    if (item.getSubjects().size() > 0)
                        component.setChildComponent(
                                item.getSubjects()
                                        .stream()
                                        .map(subItem -> new VectorComponent(getVectorMeta(subItem.getMetadata()), subItem.getVector()))
                                        .collect(Collectors.toList())
                        );
                    return component;
                }).collect(Collectors.toList());
            }
        } catch (Exception e) {
            logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
        }
        return vectorComponents;
    }

    /**
     * Gets hierarchical component data.
     *
     * @param edReqDTO         the edReqDTO
     * @param mgId          metric group id
     * @param glbMetricId    global metric Id
     * @return hierarchical component data
     */
    private HierarchicalResponseDTO getHierarchicalComponentData(EDReqDTO edReqDTO, int mgId, String glbMetricId) {
        HierarchicalResponseDTO hierarchicalResponseDTO = null;
        try {
            HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
            hierarchicalReqDTO.setOpType((short) 9);
            hierarchicalReqDTO.setCctx(edReqDTO.getCctx());
            hierarchicalReqDTO.setDuration(edReqDTO.getDuration());
            hierarchicalReqDTO.setTr(edReqDTO.getTr());
            hierarchicalReqDTO.setClientId("Default");
            hierarchicalReqDTO.setAppId("Default");
            hierarchicalReqDTO.setMgId(mgId);
            hierarchicalReqDTO.setGlbMgId(glbMetricId);
            hierarchicalReqDTO.setSubject(null);
            // Three levels means the root plus the two child levels that
            // populateVectorComponentChildren reads.
            hierarchicalReqDTO.setLevels((byte) 3);

            TreeServiceImpl treeServiceImpl = new TreeServiceImpl();
            hierarchicalResponseDTO = treeServiceImpl.getHierarchical(hierarchicalReqDTO);
        } catch (Exception e) {
            logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
        }
        return hierarchicalResponseDTO;
    }

    /**
     * Gets global metric id by group id
     *
     * @param mgId the metric group id
     * @return global metric id
     */
    public String getGlobalMetricIdByGroupId(int mgId) {
        // "-1" is returned in three cases: the group list is empty, it has no entry for mgId, or
        // the request fails.
        String glbMetricId = "-1";
        try {
            GroupResponseDTO groupResponseDTO = getGroupData(getEdReqDTO());
            if (groupResponseDTO != null && groupResponseDTO.getGroup() != null && groupResponseDTO.getGroup().size() > 0)
                for (GroupDescriptionCtx groupDescriptionCtx : groupResponseDTO.getGroup())
                    if (groupDescriptionCtx.getMgId() == mgId) {
                        // The first group with a matching id wins.
                        glbMetricId = groupDescriptionCtx.getGlbMgId();
                        break;
                    }
        } catch (Exception e) {
            logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
        }
        return glbMetricId;
    }

    /**
     * Gets group data
     *
     * @param reqDTO the EDReqDTO object
     * @return the GroupResponseDTO object
     */
    public GroupResponseDTO getGroupData(EDReqDTO reqDTO) {
        GroupRequestDTO groupRequest = new GroupRequestDTO();
        groupRequest.setOpType((short) 4);
        groupRequest.setCctx(reqDTO.getCctx());
        groupRequest.setDuration(reqDTO.getDuration());
        groupRequest.setTr(reqDTO.getTr());
        groupRequest.setClientId("Default");
        groupRequest.setAppId("Default");
        // Groups are requested for the "Tier" vector only.
        groupRequest.setSelVector("Tier");

        TreeServiceImpl treeServiceImpl = new TreeServiceImpl();
        return treeServiceImpl.getGroup(groupRequest);
    }

    /**
     * Gets vector meta
     *
     * @param metaItem the meta item
     * @return the VectorMeta object
     */
    public VectorMeta getVectorMeta(String metaItem) {
        VectorMeta meta = null;
        // Matching is case-sensitive, and a null metaItem makes the switch throw
        // NullPointerException.
        switch (metaItem) {
            case "Tier": meta = VectorMeta.TIER; break;
            case "Server": meta = VectorMeta.SERVER; break;
            case "Instance": meta = VectorMeta.INSTANCE; break;
        }
        return meta;
    }

    /**
     * @return the EDReqDTO object
     */
    public EDReqDTO getEdReqDTO() {
        return edReqDTO;
    }

    /**
     * @param edReqDTO the EDReqDTO object
     */
    public void setEdReqDTO(EDReqDTO edReqDTO) {
        this.edReqDTO = edReqDTO;
    }
}
