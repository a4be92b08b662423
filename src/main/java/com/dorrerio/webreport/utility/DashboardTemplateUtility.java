/*
 * Expands a dashboard template into widgets, one block of the template's widgets per hierarchy
 * vector of its measure groups, as returned from TSDB. getSubjectMeasureCtx must run first: it
 * reads the measures of non-frozen widgets, caches each group's hierarchy components in groupHMap
 * and builds one subject-measure query per group. genTemplateLayoutAndFavorites then turns the
 * group metadata into sorted vectors, filling gTagHMap on the way. It tiles copies of the template
 * layout across and then down the grid, and fills each block's labels, tag values, tags and names
 * from that block's vector. Frozen widgets appear once, in the first block, and copies are made by
 * Gson JSON round trips.
 */
package com.dorrerio.webreport.utility;

import com.dorrerio.tsdb.dto.common.GTag;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.metadata.GroupHierarchyData;
import com.dorrerio.tsdb.dto.metadata.GroupMetaData;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetLayout;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetType;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DashboardTemplateUtility {
	private static final Logger logger = LogManager.getLogger(DashboardTemplateUtility.class);
	public final static short OP_TYPE_FOR_GROUP_METADATA = 6;
	public final static short OP_TYPE_FOR_GROUP_HIERARCHY = 4;
    public final static String UI_PREFIX_FOR_SUBJECT = "";
	public final static String VERSION_FOR_ETAG_PROVIDED_BY_TSDB = "version_for_etag_provided_by_tsdb";
    public final static String DEFAULT = "Default";
    public final static String OK = "OK";
    public final static int ALL_MODE = 2;
    /**
     * Mode codes passed to SubjectTags.setMode: SAME_MODE pins a tag to one vector value,
     * ALL_MODE_WITH_SHOW_TOGETHER leaves it open and adds "*" to the rule, and IGNORE_MODE marks
     * hierarchy components added with the value NA; IGNORE_MODE tags are also left out of the
     * label placeholder map.
     */
    public final static int ALL_MODE_WITH_SHOW_TOGETHER = 130;
    public final static int SAME_MODE = 1; 
    public final static int IGNORE_MODE = 66;
    public final static String PATTERN = "Pattern";
    public final static String SAME = "Same";
    public final static String ALL = "All";
    public final static String OFF = "0";
    public final static String ON = "1";
    /**
     * Joins hierarchy components and rule parts; when a group's hierarchy is split, it is escaped
     * with a backslash so the regex reads it as a literal character.
     */
    public final static String DEFAULT_VECTOR_SEPARATOR = ">"; 

    /**
     * The template being expanded. The widget list returned by its getWidgets() is changed during
     * expansion: frozen widgets get block 0's layout and an index, and inner widgets of GROUP
     * widgets are replaced by per-block copies.
     */
    public DashboardDTO favDetailCtx = null;
	/**
	 * Measure group id to its hierarchy components, split from the group's hierarchical component
	 * the first time the id is seen in getSubjectMeasureCtx. genTemplateLayoutAndFavorites,
	 * getMaxRepetition and updateWidgetGraphRule read it, so they depend on getSubjectMeasureCtx
	 * having run on this instance first.
	 */
	HashMap<Integer, String[]> groupHMap = new HashMap<Integer, String[]>();
	/**
	 * Holds the tags of this instance's metadata. Keys are the group id and the full hierarchy path
	 * joined with ">", e.g. "10100:T1>S1", written in generatePairsMetaData and read in
	 * updateWidgetGraphRule with the same join.
	 */
	public HashMap<String,List<List<GTag>>> gTagHMap = new HashMap<String,List<List<GTag>>>();
	/**
	 * Keys of the template subject's tags, appended again on every createSubjectAndMeasureForGroup
	 * call, so it can hold duplicates; it is only read to test whether a hierarchy component is
	 * already a subject tag.
	 */
	List<String> subjects = new ArrayList<String>();
	/**
	 * Names tested in getQuerySubjectForGroup against each hierarchy component prefixed with
	 * UI_PREFIX_FOR_SUBJECT; a component missing from this list is left open as "*" in graph
	 * rules.
	 */
	List<String> subjectFilter = null;
	/**
	 * Template subject, read once in the constructor; its tags are copied into every new
	 * subject-measure entry.
	 */
	SubjectContext subject = null;
	/**
	 * Dashboard-level gTags: each subject-measure entry gets a JSON copy, and a graph whose
	 * measure group has no vectors is given this object.
	 */
	GTagsContext gTags = null;

	/**
	 * Reads the template's subject right away, so the template and its getTemplate() result must
	 * be non-null; nothing is validated or copied here.
	 */
	public DashboardTemplateUtility(DashboardDTO dashboardTemplate, List<String> subjectFilter, GTagsContext gTags){
		this.favDetailCtx = dashboardTemplate;
		this.subject = dashboardTemplate.getTemplate().getSubject();
		this.subjectFilter = subjectFilter;
		this.gTags = gTags;
	}
		
	/**
	 * Builds the subject-measure query list for TSDB, with at most one entry per measure group id,
	 * taken from the first widget graph that yields one. Returns null when there are no widgets,
	 * no group descriptions or an exception reaches the catch below, and an empty list when no
	 * graph gives a usable entry. As a side effect it fills groupHMap, which
	 * genTemplateLayoutAndFavorites needs.
	 */
	public List<SubjectMeasureCtx> getSubjectMeasureCtx(GroupResponseDTO groups) {
		try {
			logger.debug("Dashboard Template getSubjectMeasureCtx mehod callled...");
	        // Top-level widgets are JSON copies, so nothing done to them here reaches the
	        // template.
	        List<DashboardWidget> widgets = duplicateDashboardWidgetList(favDetailCtx.getWidgets());
	        
	        //fetch all group widgets and add them in list 
	        for(DashboardWidget widgetData : favDetailCtx.getWidgets()){
	        	// Inner widgets of GROUP widgets are appended as they are, without a JSON copy,
	        	// after all top-level copies; inner widgets of an inner GROUP widget are not
	        	// added.
	        	if(widgetData.getType().equals(DashboardWidgetType.GROUP.type())){
	        		for (int index = 0; index < widgetData.getSettings().getTypes().getGroup().getWidgets().size(); index++) {
	        			widgets.add(widgetData.getSettings().getTypes().getGroup().getWidgets().get(index));
					}
	        	}
	        }
	        
	        //Return null if no widget found
	        if(widgets == null || widgets.size() <= 0){
	            logger.error("Getting widgets null for dashboard template =  {}", this.favDetailCtx.getGlobalFavCtx());
	            return null;
	        }
	        
	        //Return null if no group hierarchy found
	        if(groups == null || groups.getGroup() == null || groups.getGroup().size() <= 0){
	            logger.error("Unable to get group hierarchy from TSDB for dashboard template =  {}", this.favDetailCtx.getGlobalFavCtx());
	            return null;
	        }
	        
	        List<SubjectMeasureCtx> subMeasureList = new ArrayList<SubjectMeasureCtx>();
            // Failures inside one widget are logged and swallowed in
            // processWidgetAndCreateSubject, so the remaining widgets are still processed.
            for (DashboardWidget widget : widgets) {
				processWidgetAndCreateSubject(widget,subMeasureList,groups);
			}
	        return subMeasureList;
		} catch (Exception e) {
			logger.error("Exception getSubjectMeasureCtx : ", e);
		}
		return null;
	}

	/**
	 * Skips null, data-less and frozen widgets, then, for each non-null graph whose measure has a
	 * group description from TSDB, ensures the group's hierarchy is cached and adds a
	 * subject-measure entry for it. Graphs without a measure or a known group are logged and
	 * skipped.
	 */
	private void processWidgetAndCreateSubject(DashboardWidget widget, List<SubjectMeasureCtx> subMeasureList , GroupResponseDTO groups) {
		try {
			//Return if widget or widget.getDataCtx() is null
	        if(widget == null || widget.getDataCtx() == null) {
	            logger.error("processWidgetAndCreateSubject widget = {} and widget.getDataCtx() = {}", widget, widget.getDataCtx());
	            return;
	        }
	        
	        //Return if widget freezed
	        if(widget.getSettings().isFreezeWidget()) {
	            logger.error("processWidgetAndCreateSubject isFreezeWidget = {}", widget.getSettings().isFreezeWidget());
	            return;
	        }
	        
	        //Array of graph context
	        GraphContext[] graphContexts = widget.getDataCtx().getgCtx();
	        if(graphContexts == null) {
	        	logger.error("Graph Data Context not available for widget = : ", widget.getWidgetIndex());
	        	return;
	        }
	            
	        for (GraphContext graphContext : graphContexts) {
                if (graphContext != null) {
                	//Fetch measure and validate measure
                    MeasureCtx measure = graphContext.getMeasure();
                    
                    if(measure == null) {
                    	logger.error("Measure not available for graph and widget =  : ", widget.getWidgetIndex());
                    	continue;
                    }
                    
                    // Matched by measure group id; TSDB's description supplies the hierarchy,
                    // while the measure only supplies the id.
                    GroupDescriptionCtx groupDescriptionCtx = getGroupDesCtx(groups.getGroup(), measure); 
                    if(groupDescriptionCtx == null) {
                    	logger.error("Group definition not available in TSDB for group and widget =  : ", measure.getMgId(), widget.getWidgetIndex());
                    	continue;
                    }
                    
                    //Fetch and validate group hierarchy from local cache
                	String[] groupH = groupHMap.get(measure.getMgId());
                	if(groupH == null){
                		groupH = groupDescriptionCtx.getHierarchicalComponent().split("\\" + DEFAULT_VECTOR_SEPARATOR);
                		groupHMap.put(measure.getMgId(), groupH);
                	}
                	
                	//Subject & Measure creation  
                	createSubjectAndMeasureForGroup(groupH, measure, subMeasureList);
                }
            }
		} catch (Exception e) {
			logger.error("Exception processWidgetAndCreateSubject : ", e);
		}
	}
	
	/**
	 * Creates the subject-measure entry for one measure group unless the list already holds one
	 * with non-empty subject tags for the same id. The measure is a JSON copy narrowed to this
	 * graph's single metric, the gTags are a copy of the dashboard's, and the subject is the
	 * template's tags plus every hierarchy component that is not already a template tag key.
	 */
	private void createSubjectAndMeasureForGroup(String[] groupH, MeasureCtx measure, List<SubjectMeasureCtx> subMeasureList) {
		try {
			//Return if subject-measure already added to list
            SubjectMeasureCtx subjectMeasureCtx = getSubjectMeasureCtxFromList(subMeasureList, measure.getMgId());
            if(subjectMeasureCtx != null && subjectMeasureCtx.getSubject() != null && subjectMeasureCtx.getSubject().getTags() != null && subjectMeasureCtx.getSubject().getTags().size() > 0)
                return;

            subjectMeasureCtx = new SubjectMeasureCtx();
            //Measure creation
 			MeasureCtx cloneMeasure = new Gson().fromJson(new Gson().toJson(measure), MeasureCtx.class); 
            // The copy keeps only this graph's metric and metric id, as one-element arrays,
            // whatever metric arrays the source measure held.
            String[] arrMetric = new String[1];
            arrMetric[0] = measure.getMetric();
            int[] arrMetricId = new int[1];
            arrMetricId[0] = measure.getMetricId();
            cloneMeasure.setMetrics(arrMetric);
            cloneMeasure.setMetricIds(arrMetricId);
			cloneMeasure.setMg(measure.getMg());
            cloneMeasure.setMgId(measure.getMgId());
            cloneMeasure.setMgType(measure.getMgType());
            cloneMeasure.setMgTypeId(measure.getMgTypeId());
            subjectMeasureCtx.setMeasure(cloneMeasure);
            
            //Tags creation
            GTagsContext gTags = new GTagsContext();
            subjectMeasureCtx.setgTags(getDeepClonegTags(this.gTags));
        
            //Subject creation
            SubjectContext subject  = new SubjectContext();
            List<List<SubjectTags>>  tag = new ArrayList<List<SubjectTags>>();
            // Template tags are copied for each entry, so the NA tags added below do not change
            // the template subject.
            tag.add(getDeepCloneTags(this.subject.getTags()));
        	for (int i = 0; i < this.subject.getTags().size(); i++) {
				subjects.add(this.subject.getTags().get(i).getKey());
			}
			// E.g. template tags [Tier] and hierarchy [Tier, Server] give the tags Tier, as in the
			// template, and Server with value NA in IGNORE_MODE.
			for (String component : groupH) {
				if(!subjects.contains(component)){
				SubjectTags tag1 = new SubjectTags();
				tag1.setKey(component);
	            tag1.setValue("NA");
	            tag1.setMode((short) IGNORE_MODE);
	            tag.get(0).add(tag1);
				}
			}
			
			subject.setTags(tag.get(0));
			subjectMeasureCtx.setSubject(subject);

			// The entry is added only when the subject ended up with at least one tag; with no
			// template tags and no new components nothing is added.
			putSubjectMeasureInList(subMeasureList, subjectMeasureCtx);
		} catch (Exception e) {
			logger.error("Exception createSubjectAndMeasureForGroup : ", e);
		}
	}
	
	/**
	 * Keeps the hierarchy components, in hierarchy order, whose prefixed name is in subjectFilter.
	 * E.g. hierarchy [Tier, Server, Instance] with filter [Instance, Tier] gives [Tier, Instance].
	 * subjectFilter must be non-null.
	 */
	private String[] getQuerySubjectForGroup(String[] groupH) {
	    List<String> querySub = new ArrayList<>();
	    for (String component : groupH) {
	        if(subjectFilter.indexOf(UI_PREFIX_FOR_SUBJECT+component) >=0)
	            querySub.add(component);
	    }

	    return querySub.toArray(new String[querySub.size()]);
	}

	private static boolean checkInvalidArray(List<Object> arrIn) {
	    return (arrIn == null || arrIn.size() <=0 );
	}

	/**
	 * Right edge of a layout in grid columns, e.g. x 2 with 4 cols gives 6.
	 */
	private static int getWidgetWidth(DashboardWidgetLayout widget) {
	    return widget.getX() + widget.getCols();
	}
 
	/**
	 * Bottom edge of a layout in grid rows, e.g. y 3 with 2 rows gives 5.
	 */
	private static int getWidgetHeight(DashboardWidgetLayout widget) {
	    return widget.getY() + widget.getRows();
	}

	/**
	 * Returns the first non-null group description with the measure's group id, or null when none
	 * matches.
	 */
	private static GroupDescriptionCtx getGroupDesCtx(List<GroupDescriptionCtx> groups, MeasureCtx measure) {
		for (GroupDescriptionCtx group : groups) {
			if(group != null && group.getMgId() == measure.getMgId())
				return group;
		}
		return null;
	}
	
	/**
	 * Finds an existing entry for a group id; each non-null entry must carry a measure, since it
	 * is read without a null check.
	 */
	private static SubjectMeasureCtx getSubjectMeasureCtxFromList(List<SubjectMeasureCtx> subMeasureList, int mgId) {
		for (SubjectMeasureCtx sub : subMeasureList) {
			if(sub != null && sub.getMeasure().getMgId() == mgId)
				return sub;
		}
		return null;
	}
	
	/**
	 * First non-null tag whose key equals querySub, or null for a null list or no match; each
	 * tag's key must be non-null.
	 */
	private static SubjectTags getTag(List<SubjectTags> tags , String querySub) {
		if(tags != null){
			for (SubjectTags tag : tags) {
				if(tag != null && tag.getKey().equals(querySub))
					return tag;
			}
		}
		return null;
	}
    
	/**
	 * Adds only complete entries: subject, measure and a non-empty tag list must all be present.
	 */
	private static void putSubjectMeasureInList(List<SubjectMeasureCtx> subMeasureList,SubjectMeasureCtx subjectMeasureCtx) {
		if(subjectMeasureCtx != null
				&& subjectMeasureCtx.getSubject() != null
				&& subjectMeasureCtx.getMeasure() != null 
				&& subjectMeasureCtx.getSubject().getTags() != null 
				&& subjectMeasureCtx.getSubject().getTags().size() > 0)
		{
			subMeasureList.add(subjectMeasureCtx);
		}
	}
	
	/**
	 * Expands the template into the final widget list from TSDB's group metadata and the query
	 * list built by getSubjectMeasureCtx. It maps tag keys to hierarchy positions, merges all
	 * groups' vectors into one sorted list, lays out one block of the template per vector and
	 * fills each block from its vector. If every top-level widget is frozen, the template's widget
	 * list is returned unchanged; any exception gives null.
	 */
	public List<DashboardWidget> genTemplateLayoutAndFavorites(GroupMetaDataResponse groupMetaDataResponse, List<SubjectMeasureCtx> groupQuery) {
		try {

			HashMap<Integer, List<List<String>>> arrGroupHMap = new HashMap<Integer, List<List<String>>>();
			HashMap<String, Integer> arrTierIndexMap = new HashMap<String, Integer> ();

			// Maps each non-ignored subject tag key to its position in the hierarchy, which is its
			// position in each vector, for $key$ substitution in labels. E.g. Tier(1), Server(66),
			// Instance(2) gives Tier→0, Instance→2. An empty groupQuery makes get(0) throw, and the
			// method then returns null.
			if(groupQuery != null && groupQuery.get(0) != null){
					List<SubjectTags> tags = groupQuery.get(0).getSubject().getTags();
					String[] groupH = groupHMap.get(groupQuery.get(0).getMeasure().getMgId());
					for (int i = 0; groupH != null && i < groupH.length; i++) {
						SubjectTags tag = getTag(tags, groupH[i]);
						if(tag != null && tag.getMode() != IGNORE_MODE){
						arrTierIndexMap.put(tag.getKey(), i);
						}
					}
			}
			
			List<DashboardWidget> widgets = favDetailCtx.getWidgets();
			List<DashboardWidget> widgetAfterFreeze = new ArrayList<>();
			// Only top-level widgets are checked; a single non-frozen one is enough for expansion
			// to go on.
			for(int i = 0; i < favDetailCtx.getWidgets().size() ; i++) {
				if(!favDetailCtx.getWidgets().get(i).getSettings().isFreezeWidget()){
					widgetAfterFreeze.add(favDetailCtx.getWidgets().get(i));
				}
			}
			if (widgetAfterFreeze == null || widgetAfterFreeze.size() == 0){
				return widgets;
			}
			// One layout per top-level widget, in widget order, so a layout's position in each
			// block matches the widget index used when the blocks are filled.
			List<DashboardWidgetLayout> arrWidgetsCoords = getWidgetLayoutCoordinates(widgets);
			// Fills arrGroupHMap with each group's vectors and gTagHMap with the tags of each leaf
			// path.
			getMaxRepetition(groupMetaDataResponse, arrGroupHMap);
			// The block count is the number of distinct vectors across all groups, and every key
			// of arrGroupHMap then maps to one shared sorted list. E.g. vectors [T1,S2], [T1,S1]
			// and [T1,S1] give 2 blocks, [T1,S1] first.
			int maxRepetition = repeatByHierarchy(arrGroupHMap);

			// Block 0 is a copy of the template layout; each later block is shifted right, or down
			// to a new row when the grid has no room left.
			List<List<DashboardWidgetLayout>> arrTemplateWidgetBlocks = processAndGenerateTemplateLayout(arrWidgetsCoords, maxRepetition);

			printMap(arrGroupHMap);
			return getDashboardWidgetsByTemplateLayout(arrTemplateWidgetBlocks, widgets, arrGroupHMap, groupMetaDataResponse, arrTierIndexMap);
		} catch (Exception e) {
			logger.error("Error in creating favorite from template layout = ", e);
			return null;
		}
	}
    
	/**
	 * Builds the output block by block: loopIndex picks the block and its vector, widgetIdx the
	 * template widget for each layout, and index counts every layout slot. Frozen widgets are
	 * emitted only in block 0, yet later blocks still advance index, so indices can skip. E.g.
	 * template [frozen F, W] over 3 blocks gives F at 0 and W at 1, 3 and 5.
	 */
	private List<DashboardWidget> getDashboardWidgetsByTemplateLayout(List<List<DashboardWidgetLayout>> arrTemplateWidgetBlocks, List<DashboardWidget> widgets, HashMap<Integer, List<List<String>>> arrGroupHMap, GroupMetaDataResponse groupMetaDataResponse, HashMap<String, Integer> arrTierIndexMap) {

		List<DashboardWidget> favoriteWidgets = new ArrayList<>();
		// JSON copy taken before any change, so each block rebuilds inner group widgets from their
		// template text and tags rather than from the previous block's result.
		List<DashboardWidget> templateWidgets = duplicateDashboardWidgetList(widgets);
		int loopIndex = 0;
		int index=0;
		 int count=0;
		for (List<DashboardWidgetLayout> widgetLayouts : arrTemplateWidgetBlocks) {
			int widgetIdx = 0;
			for (DashboardWidgetLayout layout : widgetLayouts) {
				// Inner widgets of a non-frozen GROUP widget are rewritten in place for this block
				// before the GROUP widget itself is copied below, so that copy carries this
				// block's labels and rules; their layout comes from the current inner widget and
				// their index from their inner position.
				if(widgets.get(widgetIdx).getType().equals(DashboardWidgetType.GROUP.type()) && !widgets.get(widgetIdx).getSettings().isFreezeWidget()){
					for (int idx = 0; idx < widgets.get(widgetIdx).getSettings().getTypes().getGroup().getWidgets().size(); idx++) {
						if(!widgets.get(widgetIdx).getSettings().getTypes().getGroup().getWidgets().get(idx).getSettings().isFreezeWidget()){
							DashboardWidget groupWidget = getDeepCloneNewWidget(idx,templateWidgets.get(widgetIdx).getSettings().getTypes().getGroup().getWidgets());
							groupWidget.setLayout(widgets.get(widgetIdx).getSettings().getTypes().getGroup().getWidgets().get(idx).getLayout());
							groupWidget.setWidgetIndex(idx);
							updateLableWidget(groupWidget, arrGroupHMap, loopIndex, groupMetaDataResponse, arrTierIndexMap);
							updateWidgetRule(groupWidget, arrGroupHMap, groupMetaDataResponse, loopIndex);
							widgets.get(widgetIdx).getSettings().getTypes().getGroup().getWidgets().set(idx, groupWidget);
						}
					}	
				}
				// In block 0 a frozen widget is emitted as the object itself, not a copy, with
				// block 0's layout.
				if(loopIndex == 0 && widgets.get(widgetIdx).getSettings().isFreezeWidget()){
					DashboardWidget freezeWidget = widgets.get(widgetIdx);
					freezeWidget.setLayout(layout);
					freezeWidget.setWidgetIndex(index);
					favoriteWidgets.add(freezeWidget);
					index = index + 1;
					widgetIdx = widgetIdx + 1;
					continue;
				}
				else if(widgets.get(widgetIdx).getSettings().isFreezeWidget()){
					index = index + 1;
					widgetIdx = widgetIdx + 1;
					continue;
				}
					
				// Non-frozen widgets are JSON copies of the current template widget, so label, tag
				// and name changes stay in this output widget.
				DashboardWidget newWidget = getDeepCloneNewWidget(widgetIdx, widgets);
				newWidget.setLayout(layout);
				newWidget.setWidgetIndex(index);
				updateLableWidget(newWidget, arrGroupHMap, loopIndex, groupMetaDataResponse, arrTierIndexMap);
				
				updateWidgetRule(newWidget, arrGroupHMap, groupMetaDataResponse, loopIndex);
			
				favoriteWidgets.add(newWidget);
				index = index + 1;
				widgetIdx = widgetIdx + 1;
			}
			loopIndex = loopIndex + 1;
		}
	
		return favoriteWidgets;
	}

	/**
	 * Deep copy of one list element through a Gson JSON round trip; fields Gson skips, such as
	 * transient ones, are not carried over.
	 */
	private static DashboardWidget getDeepCloneNewWidget(int widgetIdx,List<DashboardWidget> widgets) {
		Gson gson = new Gson();
		return gson.fromJson(gson.toJson(widgets.get(widgetIdx)), DashboardWidget.class);
	}

	private List<SubjectTags> getDeepCloneTags(List<SubjectTags> tags) {
		Gson gson = new Gson();
		List<SubjectTags> cloneTags = new ArrayList<>();
		for (SubjectTags tag : tags) {
			cloneTags.add(gson.fromJson(gson.toJson(tag), SubjectTags.class));
		}
		return cloneTags;
	}
	
	/**
	 * JSON copy of the dashboard gTags, so each subject-measure entry can be changed on its own.
	 */
	private GTagsContext getDeepClonegTags(GTagsContext tags) {
		Gson gson = new Gson();
		GTagsContext cloneTags = new GTagsContext();
		cloneTags = gson.fromJson(gson.toJson(tags), GTagsContext.class);
		return cloneTags;
	}

	/**
	 * Deep-copies each widget through a Gson round trip; the list must be non-null.
	 */
	private static List<DashboardWidget> duplicateDashboardWidgetList(List<DashboardWidget> widgets) {
		Gson gson = new Gson();
		List<DashboardWidget> cloneWidgets = new ArrayList<>();
		for (DashboardWidget widget : widgets) {
			cloneWidgets.add(gson.fromJson(gson.toJson(widget), DashboardWidget.class));
		}
		return cloneWidgets;
	}

	/**
	 * Applies this block's vector to every graph of the widget and names the widget from the first
	 * graph that yields a rule. sameMetric stays true when all graphs share one metric, null
	 * matching null, and then the metric name goes into the title. A GROUP widget with no graphs
	 * takes the name of its first non-frozen inner widget instead.
	 */
	private void updateWidgetRule(DashboardWidget newWidget, HashMap<Integer, List<List<String>>> arrGroupHMap, GroupMetaDataResponse groupMetaDataResponse, int loopIndex) {

		GraphContext[] graphContexts = newWidget.getDataCtx().getgCtx();
		String widgetName = null;
		boolean sameMetric = true;
		if(graphContexts.length > 1){
			for (int i = 1; i < graphContexts.length; i++) {
				if(!Objects.equals(graphContexts[0].getMeasure().getMetric(), graphContexts[i].getMeasure().getMetric())){
					sameMetric = false;
					break;
				}else
					sameMetric = true;
			}
		}
		if(graphContexts.length == 0 && newWidget.getType().equals(DashboardWidgetType.GROUP.type())){
			for (DashboardWidget entry : newWidget.getSettings().getTypes().getGroup().getWidgets()) {
				if(!entry.getSettings().isFreezeWidget()){
					String widgetLabel = entry.getName();
					// Keeps the text after the first "-", e.g. "Tier-CPU" becomes "CPU"; a name
					// without "-" is kept whole because indexOf gives -1.
					widgetLabel = widgetLabel.substring(widgetLabel.indexOf("-")+1);
					newWidget.setName(widgetLabel);
					break; 
				}
			}
		}
		// Every graph is updated even after a name is found, since updateWidgetGraphRule also
		// rewrites each graph's tags and gTags.
		for (GraphContext graphContext : graphContexts) {
			String graphRuleString = updateWidgetGraphRule(graphContext, groupMetaDataResponse, arrGroupHMap, loopIndex);
			if(widgetName == null && graphRuleString != null){				
				if(graphContext.getgTags() == null){
					widgetName = getWidgetName(graphRuleString, graphContext.getMeasure().getMetric(), null, newWidget,sameMetric);
				}else if (graphContext.getgTags() != null){
					widgetName = getWidgetName(graphRuleString, graphContext.getMeasure().getMetric(), graphContext.getgTags().getgTag(), newWidget, sameMetric);
				}
			}
		}

		// Without any rule the widget keeps its template name and caption.
		if (widgetName != null){
			newWidget.setName(widgetName);
			newWidget.getSettings().getCaption().setCaption(widgetName);
		}
	}
	
	//Name of widget according to Metric and tag name
	private String getWidgetName(String graphRuleString, String metricName, List<List<GTag>> gTags, DashboardWidget newWidget, boolean sameMetric) {
		// Appends the graph's gTags: each tag of the first list gets ";" before it and each tag of
		// later lists ",". E.g. [[a=1, b=2], [c=3]] gives ";a=1;b=2,c=3".
		String tagName = "";
		if(gTags != null){
			int index = 0;
			for (List<GTag> gTagLists : gTags) {
				for (GTag gTag : gTagLists) {
					if(index == 0)
						tagName = tagName + ";" + gTag.getKey() + "=" + gTag.getValue();
					else
						tagName = tagName + "," + gTag.getKey() + "=" + gTag.getValue();
				}
				index++;
			}
		}
		if(metricName == null)
			return null;
		// An overridden caption becomes a prefix except on DATA widgets. E.g. caption "CPU",
		// metric "Util", rule "T1>*", no tags: one metric gives "CPU: Util - T1>*", mixed metrics
		// "CPU: T1>*", and a caption not overridden "Util - T1>*".
		if(newWidget.getSettings().getCaption().isOverriden() 
				&& !newWidget.getType().equals(DashboardWidgetType.DATA.type()))
		{
			if(sameMetric)
				return newWidget.getSettings().getCaption().getCaption() + ": " + metricName + " - " + graphRuleString + tagName;
			else
				return newWidget.getSettings().getCaption().getCaption() + ": " + graphRuleString + tagName;
		}
		else
		{
			if(sameMetric)
				return metricName + " - " + graphRuleString + tagName;
			else
				return graphRuleString + tagName;
		}
	}

	/**
	 * Rewrites one graph for a block: its gTags are replaced by an empty context, then, when the
	 * measure's group has vectors, filled from gTagHMap for this block's path, and each subject
	 * tag is pinned to a vector value or left open. Returns the rule built from the tags, e.g.
	 * "T1>*", or null when measure, tags or vectors are missing or the chosen vector is empty. A
	 * group without vectors gets the dashboard gTags.
	 */
	private String updateWidgetGraphRule(GraphContext graphContext, GroupMetaDataResponse groupMetaDataResponse, HashMap<Integer, List<List<String>>> arrGroupHMap, int loopIndex) {
		MeasureCtx measure = graphContext.getMeasure();
	    SubjectContext subjectContext = graphContext.getSubject();
	    List<SubjectTags> tags = subjectContext.getTags();
	    GTagsContext gTags = graphContext.getgTags();
		// The reset happens before any check, so a graph that returns early is left with an empty
		// gTags context.
		gTags = new GTagsContext();
		graphContext.setgTags(gTags);
	    if(measure != null && tags != null && arrGroupHMap != null){
		    List<List<String>> arrVectors = arrGroupHMap.get(measure.getMgId());

		    if(arrVectors != null && arrVectors.size() > 0 ){
			    String[] arrTokens = groupHMap.get(measure.getMgId());
			    List<String> arrVectorParts = new ArrayList<String>();
			    
			    // A loopIndex past the last vector reuses the last one, e.g. 2 vectors and
			    // loopIndex 3 give vector 1.
			    if(arrVectors.size() <= loopIndex){
			    	arrVectorParts = arrVectors.get(arrVectors.size()-1);
			    }else
			    	arrVectorParts = arrVectors.get(loopIndex);

		    	if(arrVectors != null && arrVectors.size() > 0 && arrVectorParts != null && arrVectorParts.size() > 0){
					String joinArrVectorsParts = String.join(DEFAULT_VECTOR_SEPARATOR, arrVectorParts);
					// The key is the group id and the vector joined with ">", the form
					// generatePairsMetaData stores, e.g. "10100:T1>S1"; a path without an entry
					// sets null. Groups with ids of 1000000 or more keep the empty context.
					if(graphContext.getgTags() != null && graphContext.getMeasure().getMgId() < 1000000)
						graphContext.getgTags().setgTag(gTagHMap.get(graphContext.getMeasure().getMgId() + ":" + joinArrVectorsParts));

				    String widgetRuleString = null;
				    // Components of this group that subjectFilter lists; only tags with these keys
				    // are pinned to vector values.
				    String[] querySubjectForGroup = getQuerySubjectForGroup(arrTokens);
				
				    List<String> querySubjectForGroupUpdate = Arrays.asList(querySubjectForGroup);
			        // A tag whose key is one of the group's filtered hierarchy components takes
			        // the vector value at that component's position in the hierarchy in SAME_MODE.
			        // Any other tag shows all values together and adds "*". E.g. Tier matched and
			        // Server not matched, with vector [T1,S1], gives the rule "T1>*"; Server
			        // matched and Tier not gives "*>S1".
			        for (SubjectTags tag : tags) {
			            // A matched position at or past the vector's end leaves the tag as it was
			            // and adds no part to the rule.
			            int hIndex = querySubjectForGroupUpdate.contains(tag.getKey()) ? Arrays.asList(arrTokens).indexOf(tag.getKey()) : -1;
			            if(hIndex < 0){
			                //If not found, show all values together
			                tag.setMode((short) ALL_MODE_WITH_SHOW_TOGETHER);
							widgetRuleString = createWidgetRuleString(widgetRuleString, "*");
			                continue;
			            }else  if(arrVectorParts.size() > hIndex){
			            //Set value And mode is always same for each component
			            	tag.setValue(arrVectorParts.get(hIndex));
			            	tag.setMode((short) SAME_MODE);
			                widgetRuleString = createWidgetRuleString(widgetRuleString, tag.getValue());
			            }
			        }

			        return widgetRuleString;
		    	}
		    }else if (this.gTags != null){
				graphContext.setgTags(this.gTags);
			}
	    }
	    return null;
	}


	/**
	 * Appends a part with ">" between parts, e.g. null, then "T1", then "*" gives "T1>*".
	 */
	private String createWidgetRuleString(String widgetRuleString,String partWidgetString) {
	    if(widgetRuleString == null)
	        widgetRuleString = partWidgetString;
	    else 
	        widgetRuleString = widgetRuleString + DEFAULT_VECTOR_SEPARATOR + partWidgetString;
	    
	    return widgetRuleString;
	}
	
    /**
     * Fills $key$ placeholders in LABEL widget text from this block's vector; text without "$" is
     * left alone. The vectors come from the first group in the metadata response, so that list
     * must be non-empty; after repeatByHierarchy every group holds the same merged list.
     */
    private void updateLableWidget(DashboardWidget newWidget, HashMap<Integer, List<List<String>>> arrGroupHMap, int loopIndex, GroupMetaDataResponse groupMetaDataResponse, HashMap<String, Integer> arrTierIndexMap) {
			List<List<String>> arrVectors = arrGroupHMap.get(groupMetaDataResponse.getGroups().get(0).getMgId());
		    if(arrVectors != null && arrVectors.size() > 0 ){
	    		List<String> arrVectorParts = new ArrayList<String>();

	    		if(arrVectors.size() <= loopIndex){
	    			arrVectorParts = arrVectors.get(arrVectors.size()-1);
	    		}else{
	    			arrVectorParts = arrVectors.get(loopIndex);
	    		}

		    	if(newWidget.getType().equals(DashboardWidgetType.LABEL.type()) && newWidget.getSettings().getTypes().getText().getText() != null){
			    	if(newWidget.getSettings().getTypes().getText().getText().indexOf("$") != -1){
						String changelabel = getModifiedLabelGroupHierarchyData(newWidget.getSettings().getTypes().getText().getText(), arrVectorParts, arrTierIndexMap);
			    		if(changelabel != null && !changelabel.equals(""))
			    			newWidget.getSettings().getTypes().getText().setText(changelabel);		    	
			    	}
		    	}
		}
	}
		
		/**
		 * Replaces each "$key$" of a mapped tag key with the vector part at its position. E.g.
		 * "$Tier$ / $Instance$" with Tier→0, Instance→2 and vector [T1, S1, I1] gives "T1 / I1"; a
		 * position past the vector's end leaves its placeholder in the text.
		 */
		private String getModifiedLabelGroupHierarchyData(String lableWidgetText, List<String> arrVectorParts, HashMap<String, Integer> arrTierIndexMap) {
			String lableWidgetName = lableWidgetText;
			for (Map.Entry<String, Integer> entry : arrTierIndexMap.entrySet()) {
				String key = entry.getKey();
				Integer value = entry.getValue();
				String hierarchichyKey = "$" + key + "$";
				if(value < arrVectorParts.size())
					lableWidgetName = lableWidgetName.replace(hierarchichyKey,arrVectorParts.get(value));
			}
			return lableWidgetName;
		}
	
	/**
	 * Logs each merged vector at debug level, joined with ">".
	 */
	private void printMap(HashMap<Integer, List<List<String>>> arrGroupHMap) {
		for(Map.Entry<Integer, List<List<String>>> entry : arrGroupHMap.entrySet()) {
			for(List<String> vec : entry.getValue()){
				String vecString = String.join(">", vec);
					logger.debug("DashboardTeamplateUtility printMap vecString = {}", vecString);
				}
			}
	}

	/**
	 * Tiles maxRepetition copies of the template layout. Each block copies the previous one
	 * shifted right by the block's width, from its leftmost x to its rightmost edge. When that
	 * would pass the grid's column count, the block instead copies the first block of the current
	 * row and moves it down by that block's height, starting a new row. E.g. 12 columns and a
	 * template at x 0 with 4 cols give blocks at x 0, 4 and 8, then a fourth at x 0 one block
	 * lower.
	 */
	private List<List<DashboardWidgetLayout>> processAndGenerateTemplateLayout(List<DashboardWidgetLayout> arrWidgetsCoords, int maxRepetition) {

		List<List<DashboardWidgetLayout>> arrTemplateWidgetBlocks = new ArrayList<>();
		arrTemplateWidgetBlocks.add(getWidgetListClone(arrWidgetsCoords));
		int maxCols = this.favDetailCtx.getLayout().getConfigGrid().getCols();
		// Index of the block that starts the current row; a new row is copied from it so each row
		// begins at the template's left edge.
		int lastRowIndex = 0;
		for (int i = 1; i < maxRepetition; i++) {
			List<DashboardWidgetLayout> lastCoordsList = arrTemplateWidgetBlocks.get(arrTemplateWidgetBlocks.size()-1);
			List<DashboardWidgetLayout> newCoordsList = getWidgetListClone(lastCoordsList);
			DashboardWidgetLayout firstWidgetByCols = getFirstWidgetByCols(lastCoordsList);
			DashboardWidgetLayout lastWidgetByCols = getLastWidgetByCols(lastCoordsList);
			// Right edge of the previous block, where the next block would start.
			int widgetStartCols = getWidgetWidth(lastWidgetByCols);
			int totalCols = widgetStartCols - firstWidgetByCols.getX();
			if (widgetStartCols + totalCols > maxCols) {
				lastCoordsList = arrTemplateWidgetBlocks.get(lastRowIndex);
				newCoordsList = getWidgetListClone(lastCoordsList);
				// The block about to be added starts the next row.
				lastRowIndex = arrTemplateWidgetBlocks.size();
				DashboardWidgetLayout firstWidgetByRows = getFirstWidgetByRows(lastCoordsList);
				DashboardWidgetLayout lastWidgetByRows = getLastWidgetByRows(lastCoordsList);
				int widgetStartRows = getWidgetHeight(lastWidgetByRows);
				int totalRows = widgetStartRows - firstWidgetByRows.getY();
				// The shift is the height from the topmost y to the lowest bottom edge, which puts
				// the new row directly below the row's first block.
				for (DashboardWidgetLayout dashboardWidgetLayout : newCoordsList) {
					dashboardWidgetLayout.setY(dashboardWidgetLayout.getY() + totalRows);
				}
			}else{
				for (DashboardWidgetLayout dashboardWidgetLayout : newCoordsList) {
					dashboardWidgetLayout.setX(dashboardWidgetLayout.getX() + totalCols);
				}
			}			
			arrTemplateWidgetBlocks.add(newCoordsList);
		}
		return arrTemplateWidgetBlocks;
	}
	
	/**
	 * Topmost layout, the smallest y, with the earliest kept on ties; an empty list throws.
	 */
	private static DashboardWidgetLayout getFirstWidgetByRows(List<DashboardWidgetLayout> widgets) {
		DashboardWidgetLayout startWidget = widgets.get(0);
		for (int i = 1; i < widgets.size(); i++) {
			if (startWidget.getY() > widgets.get(i).getY()) {
				startWidget = widgets.get(i);
			}
		}
		return startWidget;
	}
	
	/**
	 * Layout with the lowest bottom edge, the largest y + rows, with the earliest kept on ties.
	 */
	private static DashboardWidgetLayout getLastWidgetByRows(List<DashboardWidgetLayout> widgets) {
		DashboardWidgetLayout lastWidget = widgets.get(0);
		for (int i = 1; i < widgets.size(); i++) {
			if (lastWidget.getY() + lastWidget.getRows() < widgets.get(i).getY()+ widgets.get(i).getRows()) {
				lastWidget = widgets.get(i);
			}
		}
		return lastWidget;
	}
	

	/**
	 * Layout with the rightmost edge, the largest x + cols, with the earliest kept on ties.
	 */
	private static DashboardWidgetLayout getLastWidgetByCols(List<DashboardWidgetLayout> widgets) {
		DashboardWidgetLayout lastWidget = widgets.get(0);
		for (int i = 1; i < widgets.size(); i++) {
			if (lastWidget.getX() + lastWidget.getCols() < widgets.get(i).getX()+ widgets.get(i).getCols()) {
				lastWidget = widgets.get(i);
			}
		}
		return lastWidget;
	}

	/**
	 * Leftmost layout, the smallest x, with the earliest kept on ties.
	 */
	private static DashboardWidgetLayout getFirstWidgetByCols(List<DashboardWidgetLayout> widgets) {
		DashboardWidgetLayout startWidget = widgets.get(0);
		for (int i = 1; i < widgets.size(); i++) {
			if (startWidget.getX() > widgets.get(i).getX()) {
				startWidget = widgets.get(i);
			}
		}
		return startWidget;
	}

	/**
	 * Merges every group's vectors into one list without duplicates, compared by their
	 * comma-joined text in first-seen order, sorts it and stores that same list object under every
	 * key, including keys whose value was null. Returns the merged count, which sets the number of
	 * layout blocks.
	 */
	private int repeatByHierarchy(HashMap<Integer, List<List<String>>> arrGroupHMap) {
		
		Set<String> arrUniqueValues = new LinkedHashSet<String>();
		List<List<String>> arrExpanded = new ArrayList<List<String>>();

		for (Map.Entry<Integer, List<List<String>>> groupHMap : arrGroupHMap.entrySet()) {
			if (groupHMap.getValue() == null)
				continue;
			for (List<String> metaHirerchyList : groupHMap.getValue()) {
				if (metaHirerchyList != null) {
					String vecString = String.join(",", metaHirerchyList);
					if (!arrUniqueValues.contains(vecString)) {
						arrUniqueValues.add(vecString);
						arrExpanded.add(metaHirerchyList);
					}
				}
			}
		}

			arrExpanded = sortAlphaNum(arrExpanded);
			for (Map.Entry<Integer, List<List<String>>> groupHMap : arrGroupHMap.entrySet()) {
				// Only values of existing keys are replaced, so the map's structure stays
				// unchanged during the iteration.
				arrGroupHMap.put(groupHMap.getKey(), arrExpanded);
			}
			return arrExpanded.size();
		}

		/**
		 * Sorts the given list in place with the comparator below and returns that same list
		 * object.
		 */
		public  List<List<String>> sortAlphaNum(List<List<String>> array) {
			try {
			 Collections.sort(array, new Comparator<List<String>>(){
			   @Override
			   public int compare(List<String> a, List<String> b){


				   // Compares the letters of the joined vector, case-insensitively. If the letters
				   // are equal, it compares all digits as one number: "HOST2" comes before
				   // "HOST10" because 2 < 10. If the letters match but there are no digits,
				   // parsing throws. That is logged below and the
				   // list is returned in whatever order the sort had reached.
				   String aKey = String.join(",",a).toUpperCase();
				   String bkey = String.join(",",b).toUpperCase();

				 String aA = aKey.replaceAll("[^a-zA-Z]", ""); //For string part
				 String bA = bkey.replaceAll("[^a-zA-Z]", ""); //For string part

				 if(aA.equals(bA)) { // String part for the numeric values are same
					 BigInteger aN = new BigInteger(aKey.replaceAll("[^0-9]",""), 10);
					 BigInteger bN = new BigInteger(bkey.replaceAll("[^0-9]",""), 10);
					 return aN.compareTo(bN);
				 } else {// String part for the numeric values are different then return based on string values
					 return aA.compareTo(bA);
				 }

			   }});
			} catch (Exception e) {
				logger.error("Exception :- ", e);
			}
	        return array;
		}


	/**
	 * For each group in the response that has data, collects its leaf paths as vectors and merges
	 * them into arrGroupHMap under the group id, skipping vectors already present by list
	 * equality. It then adds a null entry for each id in groupHMap still missing, so
	 * repeatByHierarchy gives every queried group the merged vectors. Returns the largest number
	 * of vectors any one group produced.
	 */
	private int getMaxRepetition(GroupMetaDataResponse groupMetaDataResponse, HashMap<Integer, List<List<String>>> arrGroupHMap) {
		int maxRepetition = 0;
			List<GroupMetaData> groups = groupMetaDataResponse.getGroups();
			for (GroupMetaData group : groups) {
				if(group != null && group.getData() != null){
					int groupMaxRepetition = 0;
					List<List<String>> arrGroupH = new ArrayList<>();
					List<String> arrH = new ArrayList<>();
					getGroupMaxRepetition(group.getMgId(), group.getData(),arrGroupH);
					groupMaxRepetition = arrGroupH.size();
					if(maxRepetition < groupMaxRepetition)
						maxRepetition = groupMaxRepetition;
					// A key can exist already, holding null from the padding below or vectors from
					// an earlier group with the same id, so the list is created or merged.
					if(arrGroupHMap.containsKey(group.getMgId())){
						List<List<String>> values = arrGroupHMap.get(group.getMgId());
						if(values == null)
							values = new ArrayList<>();
						for(List<String>  value : arrGroupH){
							if(!values.contains(value))
								values.add(value);
						}
						arrGroupHMap.put(group.getMgId(),values);
					}
					else{
						arrGroupHMap.put(group.getMgId(), arrGroupH);
					}
					// E.g. groupHMap ids {1, 2} and a response holding only group 1 give {1: its
					// vectors, 2: null}.
					if(arrGroupHMap.size() == groupHMap.size())
						continue;
					else
						for (Map.Entry key : groupHMap.entrySet()) {
							if(!arrGroupHMap.containsKey(key.getKey()))
								arrGroupHMap.put((Integer)key.getKey(), null);
					}

					
				}
			}
		return maxRepetition;
		}

		/**
		 * Collects one group's vectors starting from an empty path, filling gTagHMap along the
		 * way.
		 */
		private void getGroupMaxRepetition(int mgId, List<GroupHierarchyData> groupData,List<List<String>> arrGroupH) {			
			generatePairsMetaData(mgId, groupData, "", arrGroupH);		 
		}

		/**
		 * Depth-first walk. A node with a null value is a leaf; its path (names joined with ">")
		 * is recorded in gTagHMap under the group's id, and the recursion with null data adds the path as one vector.
		 * E.g. A with leaves B and C gives [A,B] and [A,C].
		 */
		private void generatePairsMetaData(int mgId, List<GroupHierarchyData> data, String res, List<List<String>> aaGH){
			if (data == null){
			    if (res != null && res != "") {
			    	List<String> hierarchyList = Arrays.asList(res.split(">"));
			    	aaGH.add(hierarchyList);
			    }
			    return;
			}

			// A node whose value is an empty list, not null, is neither a leaf nor has children,
			// so it adds no vector and no gTag entry.
			for (int i = 0; i < data.size(); i++) {
				if(data.get(i).getValue() == null){
					String subjectName = (mgId + ":" + res+data.get(i).getName());
					// An existing gTag entry is overwritten only when its first tag list is empty,
					// so the first non-empty tags seen for a group's path are kept.
					if(!gTagHMap.containsKey(subjectName) || (gTagHMap.containsKey(subjectName) && gTagHMap.get(subjectName) != null && gTagHMap.get(subjectName).get(0).size() == 0)){
						// Every leaf must carry a gTags object, since its list is read without a
						// null check.
						gTagHMap.put(subjectName, data.get(i).getgTags().getgTag());
					} 
				generatePairsMetaData(mgId, data.get(i).getValue(),res+data.get(i).getName(), aaGH);
				}
				else
				generatePairsMetaData(mgId, data.get(i).getValue(),res+data.get(i).getName()+">", aaGH);
			}

	    }
		
		/**
		 * Lists each leaf path as a list of names; here a node with a null or empty value counts
		 * as a leaf, so a top-level node without children yields a one-name path such as [A].
		 */
		public static void getMetaData(List<GroupHierarchyData> groupData, List<List<String>> arrGH){

			for (GroupHierarchyData groupHierarchy : groupData) {
				List<String> arrH = new ArrayList<String>();
				arrH.add(groupHierarchy.getName());
				if(groupHierarchy.getValue() == null || groupHierarchy.getValue().size() == 0){
					arrGH.add(arrH);					
				}
				else{
					getMetaDataList(groupHierarchy.getValue(),arrGH,arrH);
				}
			}
		}

		/**
		 * Each child name is appended to its own copy of the arrH that is passed in, and each leaf
		 * adds its own path list to arrGH.
		 */
		public static void getMetaDataList(List<GroupHierarchyData> groupData, List<List<String>> arrGH,List<String> arrH){
			// Snapshot of the parent path; without it, siblings would share one list and each
			// child's name would pile onto the next one's path.
			List<String> arrParent = new ArrayList<String>(arrH);
			for (GroupHierarchyData groupHierarchy : groupData) {
				arrH = new ArrayList<String>(arrParent);
				arrH.add(groupHierarchy.getName());
				if(groupHierarchy.getValue() == null || groupHierarchy.getValue().size() == 0){
					arrGH.add(arrH);					
				}
				else
				{
					getMetaDataList(groupHierarchy.getValue(),arrGH,arrH);
				}
			}
		}

		
	/**
	 * Collects each widget's layout in list order; the tiling step copies these before any block
	 * is shifted.
	 */
	private List<DashboardWidgetLayout> getWidgetLayoutCoordinates(List<DashboardWidget> widgets) {
		List<DashboardWidgetLayout> widgetLayoutCoordinate = new ArrayList<>();
		for (DashboardWidget widget : widgets) {
			widgetLayoutCoordinate.add(widget.getLayout());
		}
		return widgetLayoutCoordinate;
	}

	/**
	 * Copies each layout through a JSON round trip, so shifting a new block's coordinates leaves
	 * the source block unchanged.
	 */
	private static List<DashboardWidgetLayout> getWidgetListClone(List<DashboardWidgetLayout> widgets) {
		Gson gson = new Gson();
		List<DashboardWidgetLayout> cloneWidgetLayout = new ArrayList<>();
		for (DashboardWidgetLayout widget : widgets) {
			cloneWidgetLayout.add(gson.fromJson(gson.toJson(widget), DashboardWidgetLayout.class));
		}
		return cloneWidgetLayout;
	}		

}
