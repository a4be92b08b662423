/*
 * Turns one stored fault record, held as a JSON object, into report rows. compactResults fills a
 * CompactResults from a request DTO built with Jackson, while results fills the fuller Results
 * mostly from raw JSON keys and uses typed DTOs for nested checks. Both branch on the category os
 * constant to decide how the target is shown and whether the row is a parent. Both add parent ids
 * to the static paraentIds collection on HavocDetailsJson, which outlives each call. faultName
 * supplies the table label for a fault type. Within each builder, later setters overwrite earlier
 * ones, so statement order decides which value wins for fields such as fault mode, server and
 * user.
 */
package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.Attributes;
import com.dorrerio.nethavoc.dto.Category;
import com.dorrerio.nethavoc.dto.CompactResults;
import com.dorrerio.nethavoc.dto.Details;
import com.dorrerio.nethavoc.dto.Duration;
import com.dorrerio.nethavoc.dto.InjectionTime;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.Results;
import com.dorrerio.nethavoc.dto.RunTime;
import com.dorrerio.nethavoc.dto.Targets;
import com.dorrerio.nethavoc.dto.Threshold;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONObject;

import pac1.Bean.NetHavocExtLogger;

/**
 * Has only static methods plus the static className used to tag log messages, so callers never
 * need an instance.
 */
public class HavocDataTransformUtils 
{
	//******* Data Returning for Report *********
	
	private static String className = HavocDataTransformUtils.class.getSimpleName();
	/**
	 * Builds one CompactResults for a fault record and returns it in a list. The body runs in a
	 * single try whose catch only prints the stack trace, so the row is still added when an
	 * Exception is thrown; it then keeps only the fields set before the failing statement. A
	 * missing _id, a non-Boolean enable or a missing DTO section all end filling early this way.
	 * The permission argument is stored on the row unchanged.
	 */
	public static ArrayList<CompactResults> compactResults(JSONObject jsonobj, int permission) 
	{
		ObjectMapper mapper = new ObjectMapper();
		// With this feature off, keys that the DTO classes do not map are skipped during readValue
		// instead of raising an error.
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,false);
		ArrayList<CompactResults> resultArr = new ArrayList<>();
		CompactResults results = new CompactResults();
		
		try
		{
			int havocPermission = permission;
			// The JSONObject is a Map, so it is written back out as JSON text and read into
			// NethavocRequestDTO; every later getter then works on typed values instead of raw map
			// entries.
			NethavocRequestDTO requestDTO = mapper.readValue(mapper.writeValueAsString(jsonobj), NethavocRequestDTO.class);
			InjectionTime injectionTime = requestDTO.getInjectionTime();
			RunTime runTime = requestDTO.getRunTime();
			Duration duration = requestDTO.getDuration();
			Category category = requestDTO.getCategory();
			Targets targets = requestDTO.getTarget();
			Attributes attributes = requestDTO.getAttributes();
			// faultName returns an empty label for any type it does not list.
			results.setFaultTypeForTable(faultName(requestDTO.getCategory().getType()));
			results.setStTimeStamp(Long.toString(injectionTime.getStartTS()));
			results.setRandomStartJson(Long.toString(injectionTime.getRandomStart()));
			results.setRandomEndJson(Long.toString(injectionTime.getRandomEnd()));
			results.setUser(runTime.getAppliedBy());
			results.setFaultType(category.getType());
			results.setPermission(permission);
			results.setMachineInfo(category.getOs());
			results.setProject(targets.getProject());
			results.setSubProject(targets.getSubProject());
			results.setFaultStatus(Integer.toString(runTime.getStatus()));
			results.setFaultId(requestDTO.getId());
			results.setParentId(runTime.getParentID());
			results.setInstanceName(targets.getInstance());
			results.setMethodFQM(attributes.getMethodFQM());
			results.setTrNum(Long.toString(runTime.getTrNum()));
			results.setTier(targets.getTier());
			results.setCategory(category.getName()); 
			// _id comes from the raw JSON, not the DTO; if the key is absent, toString throws and
			// every field after this one stays unset.
			results.setMongoId(jsonobj.get("_id").toString());
			results.setIcon(requestDTO.getIcon());
			// The stored value must be a Boolean for the cast to unbox; any other type throws
			// ClassCastException into the catch.
			if(jsonobj.get("enable") != null)
				results.setEnable((boolean)jsonobj.get("enable"));
			results.setFaultStatusForTable(runTime.getMessage());
			results.setHavocDelayType(attributes.getScenarioType());
			results.setEtTimeStamp(Long.toString(injectionTime.getEndTS()));
			results.setPlatform(category.getOs());
			// The run number passes through Integer.toString and NethavocUtil.getNumericValue, and
			// the cast needs that call to return a Long for this input.
			results.setRunNo((Long) NethavocUtil.getNumericValue(Integer.toString(runTime.getRunNo())));
			
			results.setRampUp(Integer.toString(duration.getRampUp()));
			results.setStability(Integer.toString(duration.getStability()));
			results.setRampDown(Integer.toString(duration.getRampDown()));
			results.setScenarioName(requestDTO.getScenarioName());
		    // The id must have at least three characters or substring throws. Ids starting with
		    // NHC also copy their parentID into childId, on top of the parentId set above.
		    String idtype  = requestDTO.getId().substring(0, 3);
		    if (idtype.equals("NHC"))
		    	results.setChildId(runTime.getParentID());
			
			// Formats the delay, in seconds, for the table. Above 59 it becomes whole minutes by
			// integer division: 150 gives 150/60 = 2, shown as "2 min", so the remaining 30
			// seconds are dropped. Other non-zero values get " sec", for example 45 gives "45
			// sec", and 0 takes the else branch as plain "0". Integer.valueOf throws for delays
			// outside int range, which stops the row there.
			if(!Long.toString(injectionTime.getDelay()).equals("0") && !Long.toString(injectionTime.getDelay()).equals(""))
			{
				if(Integer.valueOf(Long.toString(injectionTime.getDelay())) > 59)
					results.setDelay(Integer.valueOf(Long.toString(injectionTime.getDelay()))/60 + " min");
				else
					results.setDelay(Integer.valueOf(Long.toString(injectionTime.getDelay()))+ " sec");
			}
			else
				results.setDelay(injectionTime.getDelay()+ "");
			
			// Only non-Application rows on TANZU_MACHINE record a container mode, and getMode()
			// must be non-null because toString is called on it.
			if(category.getOs().equals(NethavocConstant.TANZU_MACHINE) && !category.getName().equals("Application"))
			{
				results.setMode(targets.getContainer().getMode().toString());
			}
			
			// startTS is passed to Date as milliseconds since the epoch. Status 0 shows "-"; any
			// other status shows Date.toString in the JVM's default time zone.
			Date date=new Date(injectionTime.getStartTS());
			if(Integer.toString(runTime.getStatus()).equals("0"))
				results.setStartTimeForReport("-");
			else
				results.setStartTimeForReport(date.toString());
			
			// Splits the same delay into a number and a unit for scenario views: 60 gives "1" and
			// "min", 59 gives "59" and "sec". Unlike the text above, a delay of 0 here becomes "0"
			// with unit "sec".
			if(injectionTime.getDelay() > 59)
			{
				results.setScenarioHavocDelay(injectionTime.getDelay()/60 +"");
				results.setDelayUnit("min");
			}
			else
			{
				results.setScenarioHavocDelay(injectionTime.getDelay() +"");
				results.setDelayUnit("sec");
			}
			
			String durString = "";
			// Total duration is the sum of the three phases in seconds; rampUp 30, stability 120
			// and rampDown 30 give 180, passed on as the string "180" to be formatted.
			long dur = Long.parseLong(Integer.toString(duration.getRampUp())) + Long.parseLong(Integer.toString(duration.getStability())) + Long.parseLong(Integer.toString(duration.getRampDown()));

			results.setDuration(NethavocUtil.getUserReadableDurationfromSec(dur + ""));
			
			// terminate faults have no duration
			if(category.getType().equals("NH_LINUX_SERVER_TERM") || category.getType().equals("NH_AZ_TERM") || 
					category.getType().equals("NH_LINUX_APP_TERM") || category.getType().equals("NH_AWS_TERM") ||
					category.getType().equals("NH_GCP_TERM"))
			{
				// "NA" is written before the description is built further down, so a generated
				// description for these types receives "NA" as its duration.
				results.setDuration("NA");
			}
			
			String categoryOS = category.getOs();
			// LINUX_MACHINE targets and Application faults on TANZU_MACHINE share the server-based
			// layout. Every other os value goes to the branches below, and an os that matches none
			// of them leaves the injected-on field unset.
			if(categoryOS.equals(NethavocConstant.LINUX_MACHINE) || 
					(categoryOS.equals(NethavocConstant.TANZU_MACHINE) && category.getName().equals("Application")))
			{
				results.setHavocInjectedOn(targets.getServerDisplayName());
				
				// ALL, ANY or multiple targets make this a parent row
				if(targets.getServer().equals("ALL") || targets.getServer().startsWith("ANY") || targets.getInstance().startsWith("ANY") || targets.getInstance().equals("ALL") || targets.getServer().contains(",") || targets.getInstance().contains(","))
				{
					// Each matching call adds the id to this static collection, which persists
					// across calls and is written by both builders. The row is flagged as a parent
					// only when its status is non-zero; for example, server "ALL" with status 0
					// still records the id but sets parentRow to false.
					HavocDetailsJson.paraentIds.add(requestDTO.getId());
					if(runTime.getStatus() == 0)
						results.setParentRow(false);
					else 
						results.setParentRow(true);
				}
			}
			else if(categoryOS.equals(NethavocConstant.KUBER_MACHINE))
			{
				// Any non-zero pod mode makes the row a parent candidate, using the same status
				// rule as the server branch. A null pod makes this line throw, and the row stops
				// filling here.
				if(targets.getPod().getMode() != 0)
				{
					HavocDetailsJson.paraentIds.add(requestDTO.getId());
					if(runTime.getStatus() == 0)
						results.setParentRow(false);
					else 
						results.setParentRow(true);
				}
				
				
				results.setPodMode(Integer.toString(targets.getPod().getMode()));
				
				if(targets != null && targets.getPod() != null)
					results.setHavocInjectedOn(targets.getPod().getValue());
				
				// Builds the injected-on text from pod mode and value. Modes 0 and 1 show the
				// value alone, mode 2 prefixes "ANY ", and mode 3 also appends " %", so value 50
				// gives "ANY 50 %". Mode 4 prefixes "PATTERN ", and any other mode keeps the plain
				// value set just above.
				if(targets.getPod().getMode() == 0)
					results.setHavocInjectedOn(targets.getPod().getValue() + "");
				else if(targets.getPod().getMode() == 1)
					results.setHavocInjectedOn(targets.getPod().getValue() + "");
				else if(targets.getPod().getMode() == 2)
					results.setHavocInjectedOn("ANY " + targets.getPod().getValue());
				else if(targets.getPod().getMode() == 3)
					results.setHavocInjectedOn("ANY " + targets.getPod().getValue() + " %");
				else if(targets.getPod().getMode() == 4)
					results.setHavocInjectedOn("PATTERN " + targets.getPod().getValue());
				
				// A non-null container display name replaces whatever the pod mode produced, so it
				// is the text the table shows.
				if(targets.getContainer().getContainerDisplayName() != null)
					results.setHavocInjectedOn(targets.getContainer().getContainerDisplayName());
				
				if(targets != null && targets.getCluster() != null)
					results.setCluster(targets.getCluster());
				
				if(targets != null && targets.getNamespace() != null)
					results.setNamespace(targets.getNamespace());
				
				if(targets != null && targets.getServerDisplayName() != null)
					results.setServerDisplayName(targets.getServerDisplayName());
			}
			else if(categoryOS.equals(NethavocConstant.WINDOWS_MACHINE))
			{
				// WINDOWS_MACHINE rows are checked only for ALL and ANY; a comma-separated server
				// or instance list does not mark a parent here, unlike the LINUX_MACHINE branch.
				results.setHavocInjectedOn(targets.getServerDisplayName());
				
				// ALL or ANY targets make this a parent row
				if(targets.getServer().equals("ALL") || targets.getServer().startsWith("ANY") || targets.getInstance().startsWith("ANY") || targets.getInstance().equals("ALL"))
				{
					HavocDetailsJson.paraentIds.add(requestDTO.getId());
					if(runTime.getStatus() == 0)
						results.setParentRow(false);
					else 
						results.setParentRow(true);
				}
			}
			else if(categoryOS.equals(NethavocConstant.DOCKER_MACHINE))
			{
				// DOCKER_MACHINE rows never become parent rows in this method. They only copy the
				// server display name, the container display name and the container value as its
				// id.
				results.setHavocInjectedOn(targets.getServerDisplayName());
				results.setContainerDisplayName(targets.getContainer().getContainerDisplayName());
				results.setContainerId(targets.getContainer().getValue());
			}
			
			else if(categoryOS.equals(NethavocConstant.TANZU_MACHINE) && (!category.getName().equals("Application")))
			{
				// ALL, ANY or multiple containers make this a parent row
				if (targets.getContainer().getContainerDisplayName().contains("ALL") || targets.getContainer().getContainerDisplayName().contains("ANY") || targets.getContainer().getValue().contains(",") || targets.getContainer().getValue().contains(","))
				{
					// For non-Application TANZU_MACHINE rows, parent status comes from the
					// container: a display name containing ALL or ANY anywhere, or a comma in the
					// container value. The status rule is the same as in the other branches.
					HavocDetailsJson.paraentIds.add(requestDTO.getId());
					if(runTime.getStatus() == 0)
					results.setParentRow(false);
					else 
					results.setParentRow(true);
				}

				// Modes 0 and 1 show the display name alone. Modes 2 to 4 append the container
				// value after a space, so display "ANY" with value "2" gives "ANY 2". Any other
				// mode leaves the container name unset.
				if(targets.getContainer().getMode() == 0)
				{
					results.setHavocInjectedOn(targets.getServerDisplayName());
					results.setContainerDisplayName(targets.getContainer().getContainerDisplayName());
				}
				else if(targets.getContainer().getMode() == 1)
				{
					results.setHavocInjectedOn(targets.getServerDisplayName());
					results.setContainerDisplayName(targets.getContainer().getContainerDisplayName());
				}
				else if(targets.getContainer().getMode() == 2 ||targets.getContainer().getMode() == 3||targets.getContainer().getMode() == 4)
				{
					results.setHavocInjectedOn(targets.getServerDisplayName());
					results.setContainerDisplayName(targets.getContainer().getContainerDisplayName() + " " + targets.getContainer().getValue());
				}
			}
			
			if(category.getType().equals("NH_LINUX_BURN_IO")) // BlockCount is set to attributes.getBlockCount() for NH_LINUX_BURN_IO
			{
				results.setBlockCount(attributes.getBlockCount());
				results.setMemoryPartition(attributes.getDefaultPartition());
			}
			else if(attributes.getIterationCount() != null)
			{
				// Types other than BURN_IO reuse the block-count field for iterationCount when one
				// is stored.
				results.setBlockCount(attributes.getIterationCount());
			}		
			
			if(category.getType().equals("NH_LINUX_FILL_DISK"))
			{
				// FILL_DISK takes its partition from partitionName, while BURN_IO above fills the
				// same field from defaultPartition.
				results.setMemoryPartition(attributes.getPartitionName());
			}
			
			String categoryType = category.getType(); 
			// applicationDelay holds a different attribute for each application type: delayInSec
			// for the service and method-call types, and memoryLeaksInSec, threadSleepTimeInMS or
			// latencyInSec for the others. Types outside these lists leave it unset.
			if(categoryType.equals("NH_APP_INB_SER") || categoryType.equals("NH_APP_OUT_SER") || categoryType.equals("NH_APP_MET_CAL"))
				results.setApplicationDelay(Integer.toString(attributes.getDelayInSec()));
			
			if(categoryType.equals("NH_APP_MEM_LEK"))
				results.setApplicationDelay(Integer.toString(attributes.getMemoryLeaksInSec()));
			
			if(categoryType.equals("NH_APP_THR_LEK"))
				results.setApplicationDelay(Integer.toString(attributes.getThreadSleepTimeInMS()));
			
			if(categoryType.equals("NH_APP_KILL"))
				results.setApplicationDelay(Integer.toString(attributes.getLatencyInSec()));
			
			// Messaging types report the broker address from the attributes; all other types use
			// the target server.
			if(categoryType.equals("NH_KAFKA_HAVOC")|| categoryType.equals("NH_TIBCO_HAVOC") || categoryType.equals("NH_IBMMQ_HAVOC")) 
			{
				results.setServer(attributes.getIp());
			}
			else
				results.setServer(targets.getServer());	
			
			// faultMode is written by a chain of independent checks, so the last one that applies
			// wins. A non-null attribute mode at the end overrides operation, unit,
			// terminateCloudMode, travelTo and cpuUtilizationMod alike.
			if(categoryType.equals("NH_LINUX_BURN_IO") || categoryType.equals("NH_LINUX_SERVER_TERM"))
				results.setFaultMode(attributes.getOperation());
			
			if(categoryType.equals("NH_LINUX_FILL_MEM"))
				results.setFaultMode(attributes.getUnit());
			
			// This check is not tied to any type: any record carrying terminateCloudMode gets it
			// as the fault mode unless a later check replaces it.
			if(attributes.getTerminateCloudMode() != null)
				results.setFaultMode(Integer.toString(attributes.getTerminateCloudMode()));
			
			if(categoryType.equals("NH_LINUX_TIME_TRAVEL"))
				results.setFaultMode(Integer.toString((attributes.getTravelTo())));
			
			if(categoryType.equals("NH_APP_BURN_CPU"))
				results.setFaultMode(Integer.toString((attributes.getCpuUtilizationMod())));
			
			if(attributes.getMode() != null)
				results.setFaultMode(attributes.getMode());
			
			// A stored description is used as it is. Otherwise NethavocUtil.getDescription
			// composes one from the category, attributes, details, threshold and the duration text
			// set above, which is "NA" for the terminate types.
			if(jsonobj.get("description")!=null)
			{
				results.setHavocDescription((String)jsonobj.get("description"));
			}
			else
			{
				results.setHavocDescription(NethavocUtil.getDescription(category, attributes, attributes.getDetails(), attributes.getThreshOld(), results.getDuration()));
			}
			
			// Messaging faults use the attribute IP and carry no machine type
			if(!categoryType.equals("NH_IBMMQ_HAVOC") && !categoryType.equals("NH_KAFKA_HAVOC")&& !categoryType.equals("NH_TIBCO_HAVOC")){
			if(results.getCategory().equalsIgnoreCase("Application")) // Adding instance field in case of Application Fault
			{
				// Fault details form one comma-joined string of label=value pairs led by the
				// description, for example "desc,IP=host1,Origin=o,Machine
				// Type=m,Tier=t,Server=s,Instance=i,Test Run=5,Havoc Id=NH1". IP is the raw target
				// server, while Server is the injected-on text chosen above.
				String faultDetails = String.format("%s,IP=%s,Origin=%s,Machine Type=%s,Tier=%s,Server=%s,Instance=%s,Test Run=%s,Havoc Id=%s",
						results.getHavocDescription(),
						targets.getServer(), 
						targets.getOrigin(), 
						categoryOS, 
						targets.getTier(), 
						results.getHavocInjectedOn(), 
						results.getInstanceName(), 
						Long.toString(targets.getTestrun()), 
						requestDTO.getId()
						);
				results.setFaultDetails(faultDetails);
			}
			else
			{
				String faultDetails = String.format("%s,IP=%s,Origin=%s,Machine Type=%s,Tier=%s,Server=%s,Test Run=%s,Havoc Id=%s",
						results.getHavocDescription(),
						targets.getServer(), 
						targets.getOrigin(), 
						categoryOS, 
						targets.getTier(), 
						results.getHavocInjectedOn(), 
						Long.toString(targets.getTestrun()), 
						requestDTO.getId()
						);
				results.setFaultDetails(faultDetails);
			}
			}
			else
			{
				// Messaging rows also leave out the Instance pair, even when their category is
				// Application.
				String faultDetails = String.format("%s,IP=%s,Origin=%s,Tier=%s,Server=%s,Test Run=%s,Havoc Id=%s",
						results.getHavocDescription(),
						attributes.getIp(), 
						targets.getOrigin(), 
						targets.getTier(), 
						results.getHavocInjectedOn(),
                        Long.toString(targets.getTestrun()), 
                        requestDTO.getId()
						);
				results.setFaultDetails(faultDetails);
			}
			
			if(attributes.getMode() != null)
				results.setApplicationMode(attributes.getMode());
			
			// podValue stores the pod mode number as text, not the pod value, and is set only when
			// both the pod and its mode exist.
			if(targets.getPod() != null && targets.getPod().getMode() != null)
				results.setPodValue(Integer.toString(targets.getPod().getMode()));
		}
		catch(Exception e)
		{
			// Only the stack trace is printed, with nothing logged through NetHavocExtLogger; the
			// partly filled row is still returned below.
			e.printStackTrace();
		}
		
		resultArr.add(results);
		
		return resultArr;
	}
	
	/**
	 * Two-argument form that keeps child records in full by passing includeChild as true.
	 */
	public static ArrayList<Results> results(JSONObject jsonobj, int permission) 
	{
		return results(jsonobj, permission, true);
	}

	/**
	 * Builds a Results row for the report, mostly from raw JSON keys with a null check on each.
	 * Unlike compactResults, the row is added only after every step succeeds: an exception in the
	 * main try is printed and logged, and an empty list is returned. The short child path at the
	 * top runs outside that try, so its failures reach the caller.
	 */
	public static ArrayList<Results> results(JSONObject jsonobj, int permission, Boolean includeChild) 
	{
		// When children are excluded, an id starting with NHC returns a stub holding the raw JSON
		// plus status, id, end time and parent id. This path needs id, runTime.status,
		// runTime.parentID and injectionTime.endTS to be present; a missing one throws
		// NullPointerException straight to the caller. includeChild must not be null, because the
		// comparison unboxes it.
		if(includeChild==false && jsonobj.get("id").toString().substring(0, 3).equals("NHC"))
		{
			Results[] resultRes = new Results[1];
			JSONObject runTimeObj = new JSONObject();
			JSONObject injectionTimeObject = new JSONObject();
			
			runTimeObj = (JSONObject) jsonobj.get("runTime");
			injectionTimeObject = (JSONObject) jsonobj.get("injectionTime");

			resultRes[0] = new Results();
			resultRes[0].setData(jsonobj);
			resultRes[0].setFaultStatus(runTimeObj.get("status").toString());
			resultRes[0].setFaultId(jsonobj.get("id").toString());
			resultRes[0].setEtTimeStamp(injectionTimeObject.get("endTS").toString());
			resultRes[0].setParentId(runTimeObj.get("parentID").toString());
			return new ArrayList<>(Arrays.asList(resultRes));
		}
		
		// Each section starts as an empty JSONObject, so when the stored record lacks that
		// section, later get calls return null instead of throwing.
		ArrayList<Results> resultArr = new ArrayList<>();
		Results results = new Results();		
		JSONObject durObj = new JSONObject();
		JSONObject runTimeObj = new JSONObject();
		JSONObject categoryObject = new JSONObject();
		JSONObject injectionTimeObject = new JSONObject();
		JSONObject targetObj = new JSONObject();
		JSONObject attributeObj = new JSONObject();
		JSONObject attributeDetails = new JSONObject();
		JSONObject threshold = new JSONObject();
		// Typed copies of the JSON sections
		Duration durationClsObj = new Duration();
		// If mapping fails, these instances remain, and later typed getters see each class's
		// default state.
		RunTime runClstimeObj = new RunTime();
		Category catClsObj = new Category();
		InjectionTime injectionClsobject = new InjectionTime();
		Targets targetClsObject = new Targets();
		Attributes attClsObj = new Attributes();
		Threshold thresholdObj = new Threshold();
		Details attDetails = new Details();
		try
		{
			// A section is copied only when it is present, and the cast needs a JSON object there;
			// an array or string throws ClassCastException, and the method returns an empty list.
			if(jsonobj.get("duration") != null) durObj = (JSONObject) jsonobj.get("duration");
			if(jsonobj.get("runTime") != null) runTimeObj = (JSONObject) jsonobj.get("runTime");
			if(jsonobj.get("category") != null) categoryObject = (JSONObject) jsonobj.get("category");
			if(jsonobj.get("injectionTime") != null) injectionTimeObject = (JSONObject) jsonobj.get("injectionTime");
			if(jsonobj.get("target") != null) targetObj = (JSONObject) jsonobj.get("target"); 
			if(jsonobj.get("attributes") != null) attributeObj = (JSONObject) jsonobj.get("attributes");
			// details and threshOld are read from inside the attributes section, which is empty
			// when attributes is absent.
			if(attributeObj.get("details") != null) attributeDetails = (JSONObject) attributeObj.get("details"); 
			if(attributeObj.get("threshOld") != null) threshold = (JSONObject) attributeObj.get("threshOld");
			
			try
			{
			// Sections are converted one by one in the order shown. The first failure is logged
			// and skips the rest, so sections before it are typed and those after it keep their
			// defaults. threshOld is never converted and stays a raw JSONObject.
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			durationClsObj = mapper.readValue(mapper.writeValueAsString(durObj), Duration.class);
			runClstimeObj = mapper.readValue(mapper.writeValueAsString(runTimeObj), RunTime.class);
			catClsObj = mapper.readValue(mapper.writeValueAsString(categoryObject), Category.class);
			injectionClsobject = mapper.readValue(mapper.writeValueAsString(injectionTimeObject), InjectionTime.class);
			targetClsObject = mapper.readValue(mapper.writeValueAsString(targetObj), Targets.class);
			attClsObj = mapper.readValue(mapper.writeValueAsString(attributeObj), Attributes.class);
			attDetails = mapper.readValue(mapper.writeValueAsString(attributeDetails), Details.class);
			}
			catch(Exception e)
			{
				NetHavocExtLogger.log(40000, className, "results", "Exception in mapping the objects == " + e.getMessage(), e);
			}
			// Same delay text as in compactResults, read from the typed injection time: 150 gives
			// "2 min", 45 gives "45 sec" and 0 gives "0".
			if(!Long.toString(injectionClsobject.getDelay()).equals("0") && !Long.toString(injectionClsobject.getDelay()).equals(""))
			{
			if(Integer.valueOf(Long.toString(injectionClsobject.getDelay())) > 59)
			{
				results.setDelay(Integer.valueOf(Long.toString(injectionClsobject.getDelay()))/60 + " min");
			}
			else
			{
				results.setDelay(Integer.valueOf(Long.toString(injectionClsobject.getDelay()))+ " sec");
			}
			}
			else
			{
				results.setDelay(injectionClsobject.getDelay()+ "");
			}
			
			if(jsonobj.get("scenarioName")!=null)
			{	
				results.setScenarioName(jsonobj.get("scenarioName").toString());
			}
			if(jsonobj.get("icon")!=null)
			{	
				results.setIcon(jsonobj.get("icon").toString());
			}
			
			// Connection type "0" is reported as ssh and "1" as dorrerio; other values leave the
			// report field unset.
			if(targetObj.get("connectionType")!=null)
			{	
				// The raw connectionType is kept even when it matches neither known value.
				results.setConnType(targetObj.get("connectionType").toString());
				if(targetObj.get("connectionType").toString().equals("0"))
				{
					results.setConnTypeForReport("ssh");
				}
				else if(targetObj.get("connectionType").toString().equals("1"))
				{
					results.setConnTypeForReport("dorrerio");
				}
			}
			if(jsonobj.get("_id")!=null)
			{	
				results.setMongoId(jsonobj.get("_id").toString());
			}
			if(jsonobj.get("id")!=null)
			{	
				results.setFaultId(jsonobj.get("id").toString());
			    // The id needs at least three characters, or substring throws and the list comes
			    // back empty. For NHC ids the parentID becomes the childId when it is present.
			    String idtype  = jsonobj.get("id").toString().substring(0, 3);
			    if (idtype.equals("NHC") && runTimeObj.get("parentID")!=null)
			    {
			    	results.setChildId(runTimeObj.get("parentID").toString());
			    }
			}
			if(targetClsObject.getPod() != null && targetClsObject.getPod().getMode() != null)
			{
				results.setPodValue(Integer.toString(targetClsObject.getPod().getMode()));
			}
			if(targetObj.get("project")!=null)
				results.setProject(targetObj.get("project").toString());
			if(targetObj.get("subProject")!=null)
				results.setSubProject(targetObj.get("subProject").toString());
			// Start-time fields are filled only when startTS exists. The status check then needs
			// runTime.status, or a NullPointerException empties the result. Status "0" shows "-";
			// other statuses show the local Date text of startTS, read as milliseconds.
			if(injectionTimeObject.get("startTS")!=null)
			{
				results.setStTimeStamp(injectionTimeObject.get("startTS").toString());
				if(injectionTimeObject.get("randomStart")!=null)
					results.setRandomStartJson(injectionTimeObject.get("randomStart").toString());
				if(injectionTimeObject.get("randomEnd")!=null)
					results.setRandomEndJson(injectionTimeObject.get("randomEnd").toString());
				Date date=new Date(Long.valueOf(injectionTimeObject.get("startTS").toString()));
				if(runTimeObj.get("status").toString().equals("0"))
					results.setStartTimeForReport("-");
				else
					results.setStartTimeForReport(date.toString());
			}
			
			// Uses the raw JSON delay: 90 gives 90/60 = 1 with unit "min". At 59 or below, the
			// value is printed as stored, without parsing.
			if(injectionTimeObject.get("delay")!=null)
			{
				if(Long.parseLong(injectionTimeObject.get("delay").toString()) > 59)
				{
					results.setScenarioHavocDelay(Long.parseLong(injectionTimeObject.get("delay").toString())/60 + "");
					results.setDelayUnit("min");
				}
				else
				{
					results.setScenarioHavocDelay(injectionTimeObject.get("delay") +"");
					results.setDelayUnit("sec");
				}
			}
			if(injectionTimeObject.get("endTS")!=null)
			{
				results.setEtTimeStamp(injectionTimeObject.get("endTS").toString());
			}
			
			if(runTimeObj.get("message")!=null)
			{
				results.setFaultStatusForTable(runTimeObj.get("message").toString());
			}
			if(categoryObject.get("type")!=null)
			{
				results.setFaultTypeForTable(faultName(categoryObject.get("type").toString()));
			}
			
			if(durObj.get("rampUp")!=null)
			{
				results.setRampUp(durObj.get("rampUp").toString());
			}
			if(durObj.get("stability")!=null)
			{
				results.setStability(durObj.get("stability").toString());
			}
			if(durObj.get("rampDown")!=null)
			{
				results.setRampDown(durObj.get("rampDown").toString());
			}

			// Duration is formatted only when all three phases exist. A non-numeric phase is
			// logged and leaves the duration unset, but the row carries on.
			if (!(durObj.get("rampUp")== null  ) && !(durObj.get("stability")==null) && !(durObj.get("rampDown") ==  null)) {
				try
				{
				String durString = "";
				long dur = Long.parseLong(durObj.get("rampUp").toString()) + Long.parseLong(durObj.get("stability").toString()) + Long.parseLong(durObj.get("rampDown").toString());

				results.setDuration(NethavocUtil.getUserReadableDurationfromSec(dur + "")); 
				}
				catch(Exception e)
				{
					NetHavocExtLogger.log(40000, className, "results", "Exception in ramp up, ramp down, stability == " + e.getMessage(), e);
				}
			}

			// terminate faults have no duration
			if(catClsObj.getType().equals("NH_LINUX_SERVER_TERM") || catClsObj.getType().equals("NH_AZ_TERM") || 
					catClsObj.getType().equals("NH_LINUX_APP_TERM") || catClsObj.getType().equals("NH_AWS_TERM") ||
					catClsObj.getType().equals("NH_GCP_TERM"))
			{
				results.setDuration("NA");
			}
			
			// This condition selects every os except LINUX_MACHINE and Application faults on
			// TANZU_MACHINE; those two go to the else branch below. The typed category's getOs,
			// getType and getName are called without null checks, so a record missing any of them
			// ends with an empty list.
			if(!catClsObj.getOs().equals(NethavocConstant.LINUX_MACHINE) && (!catClsObj.getOs().equals(NethavocConstant.TANZU_MACHINE) || !catClsObj.getName().equals("Application")))
			{
				if(catClsObj.getOs().equals(NethavocConstant.KUBER_MACHINE))
				{
					// For KUBER_MACHINE this block sets only parent status and pod mode. The
					// injected-on text and container fields are filled in the second os check
					// further down, and the id is added only when the raw id key exists.
					if(targetClsObject.getPod().getMode() != 0)
					{
						if(jsonobj.get("id")!= null)
						{
							HavocDetailsJson.paraentIds.add(jsonobj.get("id").toString());
						}
						if(runClstimeObj.getStatus() == 0)
							results.setIsParentRow(false);
						else 
							results.setIsParentRow(true);
					}
					results.setPodMode(Integer.toString(targetClsObject.getPod().getMode()));
					
				}
				else if(catClsObj.getOs().equals(NethavocConstant.WINDOWS_MACHINE))
				{
					results.setHavocInjectedOn(targetClsObject.getServerDisplayName());
					
					// ALL or ANY targets make this a parent row
					if(targetClsObject.getServer().equals("ALL") || targetClsObject.getServer().startsWith("ANY") || targetClsObject.getInstance().startsWith("ANY") || targetClsObject.getInstance().equals("ALL"))
					{
						if(jsonobj.get("id") != null)
						{
							HavocDetailsJson.paraentIds.add(jsonobj.get("id").toString());
						}
						
						if(runClstimeObj.getStatus() == 0)
						{
							results.setIsParentRow(false);
						}
						else
						{
							results.setIsParentRow(true);
						}
					}
				}
				else if(catClsObj.getOs().equals(NethavocConstant.DOCKER_MACHINE))
				{
					results.setHavocInjectedOn(targetClsObject.getServerDisplayName());
					results.setContainerDisplayName(targetClsObject.getContainer().getContainerDisplayName());
					results.setContainerId(targetClsObject.getContainer().getValue());
				}
				else if(catClsObj.getOs().equals(NethavocConstant.TANZU_MACHINE) && (!catClsObj.getName().equals("Application")))
				{
					// ALL, ANY or multiple containers make this a parent row
					if(targetClsObject.getContainer().getContainerDisplayName().contains("ALL") || targetClsObject.getContainer().getContainerDisplayName().contains("ANY") || targetClsObject.getContainer().getValue().contains(",") || targetClsObject.getContainer().getValue().contains(","))
					{
						if(jsonobj.get("id") != null)
							HavocDetailsJson.paraentIds.add(jsonobj.get("id").toString());

						if(runClstimeObj.getStatus() == 0)
							results.setIsParentRow(false);
						else 
							results.setIsParentRow(true);
					}
					
					// Container mode is stored as text before the branches below, so it must be
					// non-null.
					results.setMode(targetClsObject.getContainer().getMode().toString());
					
					// The container id depends on the mode. Mode 0 uses the container value, mode
					// 1 uses the display name, and modes 2 to 4 join display name and value with a
					// space, the same text as the display field.
					if(targetClsObject.getContainer().getMode() == 0)
					{
						results.setHavocInjectedOn(targetClsObject.getServerDisplayName());
						results.setContainerId(targetClsObject.getContainer().getValue());
						results.setContainerDisplayName(targetClsObject.getContainer().getContainerDisplayName());
					}
					else if(targetClsObject.getContainer().getMode() == 1)
					{
						results.setHavocInjectedOn(targetClsObject.getServerDisplayName());
						results.setContainerId(targetClsObject.getContainer().getContainerDisplayName());
						results.setContainerDisplayName(targetClsObject.getContainer().getContainerDisplayName());
					}
					else if(targetClsObject.getContainer().getMode() == 2 ||targetClsObject.getContainer().getMode() == 3||targetClsObject.getContainer().getMode() == 4)
					{
						results.setHavocInjectedOn(targetClsObject.getServerDisplayName());
						results.setContainerId(targetClsObject.getContainer().getContainerDisplayName() + " " + targetClsObject.getContainer().getValue());
						results.setContainerDisplayName(targetClsObject.getContainer().getContainerDisplayName() + " " + targetClsObject.getContainer().getValue());
					}
					
					results.setAppname(targetClsObject.getAppname());
				}
			}
			else
			{
				// ALL, ANY or multiple targets make this a parent row
				if(targetClsObject.getServer() != null)
				{
					// The checks run left to right, so a null instance throws unless the server is
					// "ALL" or starts with "ANY". Unlike the WINDOWS_MACHINE branch, a comma in
					// the server or instance also marks a parent.
					results.setHavocInjectedOn(targetClsObject.getServerDisplayName());
					
					if(targetClsObject.getServer().equals("ALL") || targetClsObject.getServer().startsWith("ANY") || targetClsObject.getInstance().startsWith("ANY") || targetClsObject.getInstance().equals("ALL") || targetClsObject.getServer().contains(",") || targetClsObject.getInstance().contains(","))
					{
						if(jsonobj.get("id") != null)
							HavocDetailsJson.paraentIds.add(jsonobj.get("id").toString());
						
						if(runClstimeObj.getStatus() == 0)
							results.setIsParentRow(false);
						else 
							results.setIsParentRow(true);
					}
				}
					
			}
			if(jsonobj.get("user")!=null)
			{
				// user is set here, and later replaced by runTime.appliedBy when that key exists.
				results.setUser(jsonobj.get("user").toString());
			}
			if(jsonobj.get("ID")!=null)
			{
				results.setUniqueId(jsonobj.get("ID").toString());
			}
			if(runTimeObj.get("jobID")!=null)
			{
				results.setJobId(runTimeObj.get("jobID").toString());
			}
			if(runTimeObj.get("parentID")!=null)
			{
				// A missing parentID is recorded as the text "NULL", not as null.
				results.setParentId(runTimeObj.get("parentID").toString());
			}
			else
				results.setParentId("NULL");
			if(runTimeObj.get("status")!=null)
			{
				results.setFaultStatus(runTimeObj.get("status").toString());
			}
			if(runTimeObj.get("trNum")!=null)
			{
				results.setTrNum(runTimeObj.get("trNum").toString());
			}
			if(runTimeObj.get("runNo")!=null)
			{
				// getNumericValue receives the raw JSON value here, and the cast requires it to
				// return a Long.
				results.setRunNo((Long) NethavocUtil.getNumericValue(runTimeObj.get("runNo")));
			}
			
			if(categoryObject.get("os")!=null)
			{
				// Machine info and platform both receive the same os text.
				results.setMachineInfo(categoryObject.get("os").toString());
				results.setPlatform(categoryObject.get("os").toString());
			}	
			
			if(categoryObject.get("name")!=null) 
			{
				results.setCategory(categoryObject.get("name").toString());
			}			
			
			if(categoryObject.get("type")!=null)
			{
				results.setFaultType(categoryObject.get("type").toString());
			}
			if(injectionTimeObject.get("timeMode")!=null)
			{
				results.setTimeMode(injectionTimeObject.get("timeMode").toString());
			}
			
			
			// Presence is checked on the raw key, but the value comes from the typed target; for
			// messaging types the attribute ip can replace it further down.
			if(targetObj.get("server")!=null)
			{
				results.setServer(targetClsObject.getServer());
			}
			
			// In this second os check only KUBER_MACHINE does any work, filling the pod, container
			// and cluster fields that the first check left out.
			if(!catClsObj.getOs().equals(NethavocConstant.LINUX_MACHINE) && !catClsObj.getOs().equals(NethavocConstant.WINDOWS_MACHINE))
			{
				if(catClsObj.getOs().equals(NethavocConstant.KUBER_MACHINE))
				{
						if(targetClsObject != null && targetClsObject.getPod() != null)
							results.setHavocInjectedOn(targetClsObject.getPod().getValue());
						// Pod mode drives both the pods text and the injected-on text: mode 4 with
						// value "web" gives "PATTERN web", and mode 3 with value 20 gives "ANY 20
						// %". A non-null container display name then replaces the injected-on
						// text.
						if(targetClsObject.getPod().getMode() == 0)
						{
							results.setKubernatePods(targetClsObject.getPod().getValue() + "");
							results.setHavocInjectedOn(targetClsObject.getPod().getValue() + "");
						}
						else if(targetClsObject.getPod().getMode() == 1)
						{
							results.setKubernatePods(targetClsObject.getPod().getValue() + "");
							results.setHavocInjectedOn(targetClsObject.getPod().getValue() + "");
						}
						else if(targetClsObject.getPod().getMode() == 2)
						{
							results.setKubernatePods("ANY " + targetClsObject.getPod().getValue());
							results.setHavocInjectedOn("ANY " + targetClsObject.getPod().getValue());
						}
						else if(targetClsObject.getPod().getMode() == 3)
						{
							results.setKubernatePods("ANY " + targetClsObject.getPod().getValue() + " %");
							results.setHavocInjectedOn("ANY " + targetClsObject.getPod().getValue() + " %");
						}
						else if(targetClsObject.getPod().getMode() == 4)
						{
							results.setKubernatePods("PATTERN " + targetClsObject.getPod().getValue());
							results.setHavocInjectedOn("PATTERN " + targetClsObject.getPod().getValue());
						}
						if(targetClsObject.getContainer().getContainerDisplayName() != null)
						{
							results.setHavocInjectedOn(targetClsObject.getContainer().getContainerDisplayName());
						}
						// In this branch the container display field receives the container value,
						// not its display name.
						results.setContainerDisplayName(targetClsObject.getContainer().getValue());
						
		
							// The container id follows the container mode: mode 2 gives "ALL",
							// mode 1 gives "ANY_" plus the value, so value "3" gives "ANY_3", and
							// any other mode gives the plain value. getMode() must be non-null
							// here.
							if(targetClsObject.getContainer().getMode() == 2)
							results.setContainerId("ALL");
							
							else if (targetClsObject.getContainer().getMode() == 1)
							results.setContainerId("ANY_" + targetClsObject.getContainer().getValue());
							
							else
							results.setContainerId(targetClsObject.getContainer().getValue());
						
						results.setKubeFilterData(targetClsObject.getFilterSet());
						results.setKubeNameSpaceName(targetClsObject.getNamespace());
						// Nodes are reported as the fixed text "NA".
						results.setKubernateNodes("NA");
						results.setKubeClusterName(targetClsObject.getCluster());
					}
			}
			
			if(targetObj.get("tier")!=null)
			{
				results.setTier(targetObj.get("tier").toString());
			}
			
			if(runTimeObj.get("appliedBy")!=null)
			{
				// appliedBy is applied after the top-level user key, so it wins when both exist;
				// concatenating with "" accepts any value type.
				results.setUser(runTimeObj.get("appliedBy")+"");
			}
			if(jsonobj.get("description")!=null)
			{
				results.setHavocDescription((String)jsonobj.get("description"));
			}
			else
			{
				// The generated description receives the raw threshOld JSON object, whereas
				// compactResults passes the typed threshold from the DTO.
				results.setHavocDescription(NethavocUtil.getDescription(catClsObj, attClsObj, attDetails, threshold, results.getDuration()));
			}
			if(jsonobj.get("enable")!=null)
			{	
				// enable must be stored as a Boolean; any other type throws ClassCastException and
				// the list comes back empty.
				results.setEnable((boolean)jsonobj.get("enable"));
			}
			
			if(attClsObj.getScenarioType()!=null)
			{
				results.setHavocDelayType(attClsObj.getScenarioType());
			}
			
		
			// Resource fields are read from raw attribute keys. For NH_LINUX_BURN_CPU both keys
			// are checked and cpuPct comes second, so it overwrites cores: cores 2 with cpuPct 80
			// ends as type "cpuPct" and value "80".
			if (catClsObj.getName().equals("Resource"))
			{
				if(catClsObj.getType().equals("NH_LINUX_BURN_CPU"))
				{
					if(attributeObj.get("cores")!=null)
					{
						results.setCpuLoadType("cores");
						results.setCpuLoadValue(attributeObj.get("cores").toString());
					}
					if(attributeObj.get("cpuPct")!=null)
					{
						results.setCpuLoadType("cpuPct");
						results.setCpuLoadValue(attributeObj.get("cpuPct").toString());
					}
				}
	
				if(catClsObj.getType().equals("NH_LINUX_FILL_DISK"))
				{
					if(attributeObj.get("partitionName")!=null)
						results.setMemoryPartition(attributeObj.get("partitionName").toString());
					if(attributeObj.get("value")!=null)
						results.setFillUpDiskValue(attributeObj.get("value").toString());
				}
	
				if(catClsObj.getType().equals("NH_LINUX_BURN_IO"))
				{
					if(attributeObj.get("workers")!=null)
						results.setWorkers(attributeObj.get("workers").toString());
					if(attributeObj.get("blockSize")!=null)
						results.setBlockSize(attributeObj.get("blockSize").toString());
					// blockCount must be integer text within int range, or Integer.valueOf throws
					// and the row is lost.
					if(attributeObj.get("blockCount") != null)
						results.setBlockCount(Integer.valueOf(attributeObj.get("blockCount").toString()));
					if(attributeObj.get("operation")!=null)
						results.setFaultMode(attributeObj.get("operation").toString());
					if(attributeObj.get("defaultPartition")!=null) {
						results.setMemoryPartition(attributeObj.get("defaultPartition").toString());
					}
				}
				if(catClsObj.getType().equals("NH_LINUX_FILL_MEM"))
				{
					if(attributeObj.get("unit")!=null)
					{
						results.setFaultMode(attributeObj.get("unit").toString());
					}
					if(attributeObj.get("size") != null)
						results.setMemVal(attributeObj.get("size").toString());
					
				}
				
			}
			// processType and processValue are copied for every category. The mode key used here
			// also sets application and fault mode later, through the typed attributes.
			if(attributeObj.get("mode")!=null)
			{
				results.setProcessType(attributeObj.get("mode").toString());
			}
			if(attributeObj.get("processValue")!=null)
			{
				results.setProcessValue(attributeObj.get("processValue").toString());
			}
			// These credentials and identifiers come from the typed details, so they are filled
			// only if the details section mapped. Only region is read from the raw details object.
			if(attDetails.getUser()!=null)
			{
				results.setAzureUser(attDetails.getUser());
			}
			if(attDetails.getPassword()!=null)
			{
				results.setsTPass(attDetails.getPassword());
			}
			if(attDetails.getTenantID()!=null)
			{
				results.setAzureTenatId(attDetails.getTenantID());
			}
			if(attDetails.getResourceGrpName()!=null)
			{
				results.setResourceName(attDetails.getResourceGrpName());
			}
			if(attDetails.getComputerName()!=null)
			{
				results.setComputerName(attDetails.getComputerName());
			}
			// terminateCloudMode becomes the fault mode for any type that stores it, but later
			// writes in this method can replace it.
			if(attributeObj.get("terminateCloudMode")!=null)
			{	
				results.setFaultMode(attributeObj.get("terminateCloudMode").toString());
			}
			if(attributeObj.get("terminateDelay")!=null)
			{
				results.setDelayTerminate(attributeObj.get("terminateDelay").toString());
			}
			if(attributeDetails.get("region")!=null)
			{
				results.setAwsRegion(attributeDetails.get("region").toString());
			}
			if(attDetails.getAccessID()!=null)
			{
				results.setAwsAccessKeyId(attDetails.getAccessID());
			}
			if(attDetails.getSecretAccessKey()!=null)
			{
				results.setAwsSecretAccessKey(attDetails.getSecretAccessKey());
			}
			if(attDetails.getInstanceID()!=null)
			{
				results.setAwsInstanceId(attDetails.getInstanceID());
			}
			if(attDetails.getServiceAccount() !=null)
			{
				results.setGcpaccount(attDetails.getServiceAccount());
			}
			if(attDetails.getProjectList() != null)
			{
				results.setGcpproject(attDetails.getProjectList());
			}
			if(attDetails.getInstance() != null)
			{
				results.setGcpInstance(attDetails.getInstance());
			}

            // These keys apply to any type that stores them. operation and then travelTo overwrite
            // the fault mode, while attribute delay and duration go to linuxOffset and offset,
            // separate from the injection delay and the phase durations.
            if(attributeObj.get("operation") != null)
			{
				results.setFaultMode(attributeObj.get("operation").toString());
			}
			if(attributeObj.get("delay") != null)
			{
				results.setLinuxOffset(attributeObj.get("delay").toString());
			}
			if(attributeObj.get("travelTo") != null)
			{
				results.setFaultMode(attributeObj.get("travelTo").toString());
			}
			if(attributeObj.get("duration") != null)
			{
				results.setOffset(attributeObj.get("duration").toString());
			}
			
			// Shared block for kafka, tibco and ibmmq. SSL mode: sslEnabled "true" gives "ssl".
			// Any other sslEnabled value gives "ssl_sasl" when both sasl and ssl keys exist,
			// "sasl_plaintext" when only sasl exists, and no value otherwise. With no sslEnabled
			// key the mode is "plaintext".
			if(attributeObj.get("jmsType")!=null && (attributeObj.get("jmsType").toString().equals("kafka") || attributeObj.get("jmsType").toString().equals("tibco") || attributeObj.get("jmsType").toString().equals("ibmmq")))
			{
				if(attributeObj.get("sslEnabled")!=null)
				{	
					if(attributeObj.get("sslEnabled").toString().equals("true"))
						results.setJmsSSLMode("ssl");
					else
					{
						if(attributeObj.get("sasl")!=null && attributeObj.get("ssl")!=null)
						{
						results.setJmsSSLMode("ssl_sasl");
						}
						else if(attributeObj.get("sasl")!=null)
						{
							results.setJmsSSLMode("sasl_plaintext");
						}
					}
				}
				else
				{
					results.setJmsSSLMode("plaintext");
				}
				// Only the server assignment depends on ip. The port, topic and every later line
				// up to the closing brace run whenever jmsType matches.
				if(attributeObj.get("ip")!=null)
					results.setServer(attributeObj.get("ip").toString());
					if(attributeObj.get("port")!=null)
						results.setiBMMQPort(attributeObj.get("port").toString());
					if(attributeObj.get("topic")!=null)
						results.setJmsTopic(attributeObj.get("topic").toString());
					// other holds per-message settings and must be a JSON object, or the cast
					// throws and the list comes back empty.
					if(attributeObj.get("other")!=null)
					{
						JSONObject other = new JSONObject();
						other = (JSONObject) attributeObj.get("other");
						if(other.get("successfulPct")!=null)	
						results.setSuccessPct(other.get("successfulPct").toString());
						if(other.get("msgkey")!=null)
						results.setJmsMessageKey(other.get("msgkey").toString());
						if(other.get("headerDetails")!=null)
						results.setJmsHeaderVal(other.get("headerDetails").toString());
					}
					if(attributeObj.get("ciphers")!=null)
						results.setJmsCiphers(attributeObj.get("ciphers").toString());
					//sslDetails
					
					if(attributeObj.get("sslDetails")!=null)
					{
						JSONObject sslDetails = new JSONObject();
						sslDetails = (JSONObject) attributeObj.get("sslDetails");
						if(sslDetails.get("trustedCAFile")!=null)
						results.setTrustedCA(sslDetails.get("trustedCAFile").toString());
						if(sslDetails.get("trustedCAFileData")!=null)
						results.setTrustedCAFileData(sslDetails.get("trustedCAFileData").toString());
						if(sslDetails.get("keyFilePwd")!=null)
						results.setJmsPwd(sslDetails.get("keyFilePwd").toString());

					}
					if(attributeObj.get("certFileData")!=null)
					{
						results.setJMSCERTFileData(attributeObj.get("certFileData").toString());
					}
					
					if(attributeObj.get("certFile")!=null)
						results.setCertFile(attributeObj.get("certFile").toString());
					if(attributeObj.get("keyFile")!=null)
						results.setJmsKeyFile(attributeObj.get("keyFile").toString());
					if(attributeObj.get("sasl")!=null)
					{
						JSONObject sasl = new JSONObject();
						sasl = (JSONObject) attributeObj.get("sasl");
						if(sasl.get("user")!=null)
						results.setSaslUser(sasl.get("user").toString());
						if(sasl.get("password")!=null)
						results.setSaslPwd(sasl.get("password").toString());
						if(sasl.get("mechanism")!=null)
						results.setSaslMech(sasl.get("mechanism").toString());
					}
					
					// iterationCount goes into the block-count field and must be integer text.
					if(attributeObj.get("iterationCount") != null)
						results.setBlockCount(Integer.valueOf(attributeObj.get("iterationCount").toString()));
						if(attributeObj.get("jmsMessage") != null)
						results.setJmsMessage(attributeObj.get("jmsMessage").toString());
						if(attributeObj.get("jMSMeassageFileName") != null) 
						results.setjMSMeassageFileName(attributeObj.get("jMSMeassageFileName").toString());
						
						if(attributeObj.get("kafkaAuthEnabled") != null)
						results.setKafkaAuthEnabled(attributeObj.get("kafkaAuthEnabled").toString());
						if(attributeObj.get("keyFileData") != null)
						results.setJMSKeyFileData(attributeObj.get("keyFileData").toString());

						if(attributeObj.get("putMode") != null)
						results.setPutMode(attributeObj.get("putMode").toString());

					}
					
					// tibco records pass through both the shared block above and this one, so
					// values set here replace those from above. This block adds iterationDelay as
					// the message delay and tibcoMode, stores the message file name through
					// setJmsMessageFile, and also reads keyFileData, certFileData and
					// kafkaAuthEnabled from inside sslDetails.
					if(attributeObj.get("jmsType")!=null && attributeObj.get("jmsType").toString().equals("tibco"))
					{
						if(attributeObj.get("ip")!=null)
							results.setServer(attributeObj.get("ip").toString());
							if(attributeObj.get("port")!=null)
							results.setiBMMQPort(attributeObj.get("port").toString());
							if(attributeObj.get("topic")!=null)
							results.setJmsTopic(attributeObj.get("topic").toString());

						if(attributeObj.get("other")!=null)
							{
							JSONObject other = new JSONObject();
							other = (JSONObject) attributeObj.get("other");
							if(other.get("successfulPct")!=null)	
							results.setSuccessPct(other.get("successfulPct").toString());
							if(other.get("msgkey")!=null)
							results.setJmsMessageKey(other.get("msgkey").toString());
							if(other.get("headerDetails")!=null)
							results.setJmsHeaderVal(other.get("headerDetails").toString());
							}
							if(attributeObj.get("ciphers")!=null)
							results.setJmsCiphers(attributeObj.get("ciphers").toString());

							if(attributeObj.get("sslDetails")!=null)
							{
								JSONObject sslDetails = new JSONObject();
								sslDetails = (JSONObject) attributeObj.get("sslDetails");
								if(sslDetails.get("trustedCAFile")!=null)
								results.setTrustedCA(sslDetails.get("trustedCAFile").toString());
								if(sslDetails.get("trustedCAFileData")!=null)
								results.setTrustedCAFileData(sslDetails.get("trustedCAFileData").toString());
								if(sslDetails.get("keyFilePwd")!=null)
								results.setJmsPwd(sslDetails.get("keyFilePwd").toString());
								if(sslDetails.get("keyFileData") != null)
								results.setJMSKeyFileData(sslDetails.get("keyFileData").toString());
								if(sslDetails.get("certFileData") != null)
								results.setJMSCERTFileData(sslDetails.get("certFileData").toString());
								if(sslDetails.get("kafkaAuthEnabled") != null)
								results.setKafkaAuthEnabled(sslDetails.get("kafkaAuthEnabled").toString());
							}
							if(attributeObj.get("certFile")!=null)
							results.setCertFile(attributeObj.get("certFile").toString());
							if(attributeObj.get("keyFile")!=null)
							results.setJmsKeyFile(attributeObj.get("keyFile").toString());

							if(attributeObj.get("sasl")!=null)
							{
								JSONObject sasl = new JSONObject();
								sasl = (JSONObject) attributeObj.get("sasl");
								if(sasl.get("user")!=null)
								results.setSaslUser(sasl.get("user").toString());
								if(sasl.get("password")!=null)
								results.setSaslPwd(sasl.get("password").toString());
								if(sasl.get("mechanism")!=null)
								results.setSaslMech(sasl.get("mechanism").toString());
							}
							if(attributeObj.get("iterationDelay") != null)
								results.setMessageDelayTime(attributeObj.get("iterationDelay").toString());
								if(attributeObj.get("jmsMessage") != null) 
								results.setJmsMessage(attributeObj.get("jmsMessage").toString());
								if(attributeObj.get("jMSMeassageFileName") != null)
								results.setJmsMessageFile(attributeObj.get("jMSMeassageFileName").toString());
								if(attributeObj.get("tibcoMode") != null) 
								results.setTibcoMode(attributeObj.get("tibcoMode").toString());

					}
					// ibmmq records also pass through the shared block, then add queue manager,
					// channel and queue; message, file name and iteration count are set again from
					// the same keys.
					if(attributeObj.get("jmsType")!=null && attributeObj.get("jmsType").toString().equals("ibmmq"))
					{
						if(attributeObj.get("ip")!=null)
							results.setServer(attributeObj.get("ip").toString());
							if(attributeObj.get("port")!=null)
							results.setiBMMQPort(attributeObj.get("port").toString());
							if(attributeObj.get("queueManager")!=null)
							results.setiBMMQQueueManager(attributeObj.get("queueManager").toString());
							if(attributeObj.get("channel")!=null)
							results.setiBMMQChannel(attributeObj.get("channel").toString());
							if(attributeObj.get("jmsMessage") != null) 
							results.setJmsMessage(attributeObj.get("jmsMessage").toString());
							if(attributeObj.get("jMSMeassageFileName") != null)
							results.setjMSMeassageFileName(attributeObj.get("jMSMeassageFileName").toString());
							if(attributeObj.get("queue") != null)
							results.setiBMMQQueue(attributeObj.get("queue").toString());
							if(attributeObj.get("iterationCount") != null)
							results.setBlockCount(Integer.valueOf(attributeObj.get("iterationCount").toString()));
					}
			// Network fields are read from raw attribute keys, and each type below checks
			// interfaceName on its own.
			if(catClsObj.getName().equals("Network"))
			{
				if(catClsObj.getType().equals("NH_LINUX_NW_CORRUPT"))
				{
					if(attributeObj.get("interfaceName")!=null)
					{
						results.setInterfaceName(attributeObj.get("interfaceName").toString());
					}
					if(attributeObj.get("corruption")!=null)
					{
						results.setNetworkCorruptionValue(attributeObj.get("corruption").toString());
					}
				}
				if(catClsObj.getType().equals("NH_LINUX_NW_LOSS"))
				{
					if(attributeObj.get("interfaceName")!=null)
					{
						results.setInterfaceName(attributeObj.get("interfaceName").toString());
					}
					if(attributeObj.get("loss")!=null)
					{
						results.setNetworkLossValue(attributeObj.get("loss").toString());
					}
				}
				if(catClsObj.getType().equals("NH_LINUX_NW_LATENCY"))
				{
					if(attributeObj.get("interfaceName")!=null)
					{
						results.setInterfaceName(attributeObj.get("interfaceName").toString());
					}
					// Latency mode text maps without regard to case, "Specified" to "0" and
					// "Random" to "1"; any other text leaves the latency type unset.
					if(attributeObj.get("mode") != null)
					{
						if(attributeObj.get("mode").toString().equalsIgnoreCase("Specified"))
						results.setLatencyType("0");
						else if(attributeObj.get("mode").toString().equalsIgnoreCase("Random"))
						results.setLatencyType("1");
					}

					if(attributeObj.get("firstDelayValue")!=null)
					{
						results.setLatencyStartRange(attributeObj.get("firstDelayValue").toString());
					}
					if(attributeObj.get("secondDelayValue")!=null)
					{
						results.setLatencyEndRange(attributeObj.get("secondDelayValue").toString());
					}
				}
				
				// DNS failure fields are read only when serverSelectionMode exists, and a missing
				// details object is replaced by an empty one so its lookups return null. Each mode
				// stores its own name as ipMode and builds the host text differently: "ip" uses
				// details.host, "range" joins source and desination with a hyphen, and "ipsubnet"
				// joins ip and subnet with a slash.
				if (catClsObj.getType().equals("NH_LINUX_DNS_FAIL") && attributeObj.get("serverSelectionMode") != null) {
			           JSONObject details = new JSONObject();
			           if(attributeObj.get("details")!=null)
			           {
			        	   details = (JSONObject) attributeObj.get("details");
			           }
			           if (attributeObj.get("serverSelectionMode").toString().equals("ip")) {
			        	results.setIpMode(attributeObj.get("serverSelectionMode").toString());
			        	if(attributeObj.get("interfaceName") != null)
			           	{
			              results.setInterfaceName(attributeObj.get("interfaceName").toString());
			              
			           	}
			        	if(details.get("host") != null)
			           	{
						results.setHostIpAddress(details.get("host").toString());
			              
			           	}
			        	if(details.get("protocol") != null)
			           	{
			              results.setProtocol(details.get("protocol").toString());
			              
			           	}
			        	

			           } else if (attributeObj.get("serverSelectionMode").toString().equals("range")) {
			           	results.setIpMode(attributeObj.get("serverSelectionMode").toString());
			           	if(attributeObj.get("interfaceName") != null)
			           	{
			           		results.setInterfaceName(attributeObj.get("interfaceName").toString());
			              
			           	}

			           	if(details.get("protocol") != null)
			           	{
			              results.setProtocol(details.get("protocol").toString());
			              
			           	}

			           	if(details.get("source") != null && details.get("desination") != null)
			           	{
			           		String ip = details.get("source").toString() + "-" + details.get("desination").toString();
					        results.setHostIpAddress(ip);
			            
			           	}

			           } else if (attributeObj.get("serverSelectionMode").toString().equals("ipsubnet")) {
			        	results.setIpMode(attributeObj.get("serverSelectionMode").toString());
			        	if(attributeObj.get("interfaceName") != null)
			           	{
			              results.setInterfaceName(attributeObj.get("interfaceName").toString());
			              
			           	}
			        	if(details.get("protocol") != null)
			           	{
			              results.setProtocol(details.get("protocol").toString());
			              
			           	}
			        	if(details.get("ip") != null && details.get("subnet") != null)
			           	{
			        		String ip = details.get("ip").toString() + "/" + details.get("subnet").toString();
			        		results.setHostIpAddress(ip);
			           	}
			        	
			           }
			        }
				// Black hole rows differ from the DNS ones: "ip" mode reads details.ip, "range"
				// reads the destination key, and every mode copies direction into the fault mode
				// along with portList. The three mode checks are separate ifs, but since the mode
				// text matches at most one of them, only one runs.
				if (catClsObj.getType().equals("NH_LINUX_BLACK_HOLE") && attributeObj.get("serverSelectionMode") != null) 
			        {
					
				   JSONObject details = new JSONObject();
				   if(attributeObj.get("details")!=null)
				   {
				   	details = (JSONObject) attributeObj.get("details");
				   }
			           if (attributeObj.get("serverSelectionMode").toString().equals("ip")) {
			        	results.setIpMode(attributeObj.get("serverSelectionMode").toString());
			        	if(attributeObj.get("interfaceName") != null)
			    	   	{
			    		  results.setInterfaceName(attributeObj.get("interfaceName").toString());
			            
			    	   	}
			        	if(details.get("ip") != null)
			    	   	{
			        		results.setHostIpAddress(details.get("ip").toString());
			            
			    	   	}
			        	if(details.get("protocol") != null)
			    	   	{
			        		results.setProtocol(details.get("protocol").toString());
				            
				    	}
			        	if(details.get("direction") != null)
			    	   	{
			        		results.setFaultMode(details.get("direction").toString());
			    	   	}
			        	if(details.get("portList") != null)
			    	   	{
			        		results.setPortList(details.get("portList").toString());
			    	   	}
			           }
			           if (attributeObj.get("serverSelectionMode").toString().equals("range")) {
			        	results.setIpMode(attributeObj.get("serverSelectionMode").toString());
			        	if(attributeObj.get("interfaceName") != null)
				    	{
				           results.setInterfaceName(attributeObj.get("interfaceName").toString());
				         
				    	}
			        	
			        	if(details.get("portList") != null)
				    	{
			        		results.setPortList(details.get("portList").toString());
				    	}
			        	if(details.get("protocol") != null)
			    	   	{
			        		results.setProtocol(details.get("protocol").toString());
			    	   	}
			        	if(details.get("direction") != null)
			    	   	{
			        		results.setFaultMode(details.get("direction").toString());
			    	   	}
				        
				        if(details.get("source") != null && details.get("destination") != null)
				    	{
				        	String ip = details.get("source").toString() + "-" + details.get("destination").toString();
							results.setHostIpAddress(ip);
				        }
			           }
			           if(attributeObj.get("serverSelectionMode").toString().equals("ipsubnet"))
			           {
			        	 results.setIpMode(attributeObj.get("serverSelectionMode").toString());
			        	 if(attributeObj.get("interfaceName") != null)
					     {
						    results.setInterfaceName(attributeObj.get("interfaceName").toString());
						    
					     }
			        	 if(details.get("portList") != null)
				    	{
			        		results.setPortList(details.get("portList").toString());
				    	}
			        	 if(details.get("protocol") != null)
			    	   	{
			        		results.setProtocol(details.get("protocol").toString());
			    	   	}
			        	 if(details.get("direction") != null)
			    	   	{
			        		 results.setFaultMode(details.get("direction").toString());
			    	   	}
					    if(details.get("ip") != null && details.get("subnet") != null )
					    {		
					    	String ip = details.get("ip").toString() + "/" + details.get("subnet").toString();;
					    	results.setHostIpAddress(ip);
					    	
					    }
			           }
			           
			           // programName is read for any selection mode, including one that matched
			           // none of the three above.
			           if(details.get("programName") != null)
			           {
			        	   results.setProcessName(details.get("programName").toString());
			           }
			        }
			}
			
			// The instance name is set before the fault details because the Application format
			// reads it from the row.
			results.setInstanceName(targetClsObject.getInstance());

			
			
			// Fault details are built only when server, os, tier, testrun and id all exist.
			// Inside, origin and the injected-on text are used without checks, so if either is
			// missing a NullPointerException empties the list; messaging rows also need
			// attributes.ip.
			if(targetObj.get("server") != null && categoryObject.get("os") != null && targetObj.get("tier") != null && targetObj.get("testrun") != null && jsonobj.get("id") != null )
			{	
				// Messaging faults use the attribute IP and carry no machine type
				if(!categoryObject.get("type").equals("NH_IBMMQ_HAVOC") && !categoryObject.get("type").equals("NH_KAFKA_HAVOC")&& !categoryObject.get("type").equals("NH_TIBCO_HAVOC"))
				{
				if(results.getCategory().equalsIgnoreCase("Application")) // Adding instance field in case of Application Fault
				{
					String faultDetails = String.format("%s,IP=%s,Origin=%s,Machine Type=%s,Tier=%s,Server=%s,Instance=%s,Test Run=%s,Havoc Id=%s",
							results.getHavocDescription(),
							targetObj.get("server").toString(), 
							targetObj.get("origin").toString(), 
							categoryObject.get("os").toString(), 
							targetObj.get("tier").toString(), 
							results.getHavocInjectedOn().toString(),
                            results.getInstanceName(), 
							targetObj.get("testrun").toString(), 
							jsonobj.get("id").toString()
							);
					results.setFaultDetails(faultDetails);	
				}
				else
				{
				String faultDetails = String.format("%s,IP=%s,Origin=%s,Machine Type=%s,Tier=%s,Server=%s,Test Run=%s,Havoc Id=%s",
						results.getHavocDescription(),
						targetObj.get("server").toString(), 
						targetObj.get("origin").toString(), 
						categoryObject.get("os").toString(), 
						targetObj.get("tier").toString(), 
						results.getHavocInjectedOn().toString(), 
						targetObj.get("testrun").toString(), 
						jsonobj.get("id").toString()
						);
				results.setFaultDetails(faultDetails);
				}
				}
				else
				{
					String faultDetails = String.format("%s,IP=%s,Origin=%s,Tier=%s,Server=%s,Test Run=%s,Havoc Id=%s",
							results.getHavocDescription(),
							attributeObj.get("ip").toString(),
							targetObj.get("origin").toString(), 
							targetObj.get("tier").toString(), 
							results.getHavocInjectedOn().toString(), 
							targetObj.get("testrun").toString(), 
							jsonobj.get("id").toString()
							);
					results.setFaultDetails(faultDetails);	
					
				}
				
			}	
			// A typed attribute mode goes to both application mode and fault mode and replaces
			// earlier fault-mode values; after this, only cpuUtilizationMod for NH_APP_BURN_CPU
			// can still replace it.
			if(attClsObj.getMode() != null)
			{	
				results.setApplicationMode(attClsObj.getMode());
				results.setFaultMode(attClsObj.getMode());
			}	
			// The category name key must exist here, or toString throws and the list comes back
			// empty. Application rows default btSelectionMode to "0" when bTNameMode is absent,
			// and several type blocks below set it again from that same key.
			if(categoryObject.get("name").toString().equals("Application"))
			{
				if(attributeObj.get("bTNameMode") != null)
				{
					results.setBtSelectionMode(attributeObj.get("bTNameMode").toString());
				}
				else
				{
					results.setBtSelectionMode("0");
				}
				
				// uRL is checked after bTName, so a record holding both shows the uRL. The
				// threshOld percentage becomes the impact value.
				if(categoryObject.get("type").toString().equals("NH_APP_INB_SER"))
				{
					if(attributeObj.get("bTName")!=null)
					{
						results.setApplicationBtURL(attributeObj.get("bTName").toString());
					}
					if(attributeObj.get("uRL")!=null)
					{
					results.setApplicationBtURL(attributeObj.get("uRL").toString());
					}
					if(attributeObj.get("bTNameMode")!=null)
					{
					results.setBtSelectionMode(attributeObj.get("bTNameMode").toString());
					}
					if(attributeObj.get("delayInSec")!=null)
					{
						results.setApplicationDelay(attributeObj.get("delayInSec").toString());
					}
					if(attributeObj.get("threshOld") != null)
					{	
						JSONObject thrSold = (JSONObject) attributeObj.get("threshOld");
						if(thrSold.get("percentage") != null)
						{
							String pct = thrSold.get("percentage").toString();
							results.setApplicationImpact(pct);
						}
					}
				}
				if(categoryObject.get("type").toString().equals("NH_APP_OUT_SER"))
				{
					if(attributeObj.get("bTNameMode")!=null)
					{
					results.setBtSelectionMode(attributeObj.get("bTNameMode").toString());
					}
					if(attributeObj.get("delayInSec")!=null)
					{
					results.setApplicationDelay(attributeObj.get("delayInSec").toString());
					}
					if(attributeObj.get("port")!=null)
					{
					results.setApplicationPort(attributeObj.get("port").toString());
					}
					if(attributeObj.get("bTName")!=null)
					{
						results.setApplicationBtURL(attributeObj.get("bTName").toString());
					}
					if(attributeObj.get("uRL")!=null)
					{
					results.setApplicationBtURL(attributeObj.get("uRL").toString());
					}
					if(attributeObj.get("backendName")!=null)
					{
					results.setApplicationHost(attributeObj.get("backendName").toString());
					}
					// backendNameMod "3" or "4" lets hostname replace backendName as the
					// application host; other modes keep backendName.
					if(attributeObj.get("backendNameMod")!=null)
					{
						results.setIpSelectionMode(attributeObj.get("backendNameMod").toString());
						if(attributeObj.get("backendNameMod").toString().equals("3") || attributeObj.get("backendNameMod").toString().equals("4"))
						{
							if(attributeObj.get("hostname")!=null)
							{
								results.setApplicationHost(attributeObj.get("hostname").toString());
							}
						}
					}
					if(attributeObj.get("threshOld") != null)
					{	
						JSONObject thrSold = (JSONObject) attributeObj.get("threshOld");
						if(thrSold.get("percentage") != null)
						{
							String pct = thrSold.get("percentage").toString();
							results.setApplicationImpact(pct);
						}
					}
					
				}
					
				if(categoryObject.get("type").toString().equals("NH_APP_MET_CAL"))
				{
					if(attributeObj.get("bTName")!=null)
					{	
						results.setApplicationBtURL(attributeObj.get("bTName").toString());
					}
					if(attributeObj.get("bTNameMode") != null)
					{
					   results.setBtSelectionMode(attributeObj.get("bTNameMode").toString());
					}
					if(attributeObj.get("methodMod") != null)
					{
					   results.setMethodSelectionMode(attributeObj.get("methodMod").toString());
					}
					if(attributeObj.get("delayInSec")!=null)
					{
						results.setApplicationDelay(attributeObj.get("delayInSec").toString());
					}
					
					if(attributeObj.get("methodFQM")!=null)
					{
						results.setMethodFQM(attributeObj.get("methodFQM").toString());
					}
					if(attributeObj.get("threshOld") != null)
					{	
						JSONObject threshOldObj = (JSONObject) attributeObj.get("threshOld");
						// String.valueOf turns a missing percentage into the text "null" rather
						// than throwing, whereas the impact paths above skip it when absent.
						String percentage = String.valueOf(threshOldObj.get("percentage"));
						results.setThreshOld(percentage);
					}
				}
				if(categoryObject.get("type").toString().equals("NH_APP_MET_EXC"))
				{
					if(attributeObj.get("methodMod") != null)
					{
						results.setMethodSelectionMode(attributeObj.get("methodMod").toString());
					}
					if(attributeObj.get("bTNameMode")!=null)
					{
					results.setBtSelectionMode(attributeObj.get("bTNameMode").toString());
					}
					if(attributeObj.get("methodFQM")!=null)
					{
						results.setMethodFQM(attributeObj.get("methodFQM").toString());
					}
					if(attributeObj.get("threshOld") != null)
					{	
						JSONObject threshOldObj = (JSONObject) attributeObj.get("threshOld");
						String percentage = String.valueOf(threshOldObj.get("percentage"));
						results.setThreshOld(percentage);
					}
				}
				
				if(categoryObject.get("type").toString().equals("NH_APP_MEM_LEK"))
				{
					if(attributeObj.get("memoryLeaksInSec")!=null)
					{
						results.setApplicationDelay(attributeObj.get("memoryLeaksInSec").toString());
						
					}
					if(attributeObj.get("leaksINMB") != null)
					{
						results.setApplicationMemoryLeakValue(attributeObj.get("leaksINMB").toString());
					}
				}
				
				// cpuUtilizationCore is read after cpuUtilizationPercentage, so it wins when both
				// exist.
				if(categoryObject.get("type").toString().equals("NH_APP_BURN_CPU"))
				{
					if(attributeObj.get("cpuUtilizationMod") != null)
					{
						results.setFaultMode(attributeObj.get("cpuUtilizationMod").toString());
					}
					if(attributeObj.get("cpuUtilizationPercentage") != null)
					{
						results.setCpuLoadValue(attributeObj.get("cpuUtilizationPercentage").toString());
					}
					if(attributeObj.get("cpuUtilizationCore") != null)
					{
						results.setCpuLoadValue(attributeObj.get("cpuUtilizationCore").toString());
					}
				}
				
				if(categoryObject.get("type").toString().equals("NH_APP_THR_LEK"))
				{
					if(attributeObj.get("numberOfThreads") != null)
					{
						results.setApplicationThreadLeakValue(attributeObj.get("numberOfThreads").toString());
					}
					if(attributeObj.get("threadSleepTimeInMS") != null)
					{
						results.setApplicationDelay(attributeObj.get("threadSleepTimeInMS").toString());
					}
				}
	
				if(categoryObject.get("type").toString().equals("NH_APP_KILL"))
				{
					if(attributeObj.get("exitCodeMode") != null)
					{
						results.setExitCodeMode(attributeObj.get("exitCodeMode").toString());
					}
					
					if(attributeObj.get("methodMod") != null)
					{
						results.setMethodSelectionMode(attributeObj.get("methodMod").toString());
					}
					// For NH_APP_KILL the method name goes to applicationMethodName, not to
					// methodFQM as it does for the method call and method exception types.
					if(attributeObj.get("methodFQM")!=null)
					{
						results.setApplicationMethodName(attributeObj.get("methodFQM").toString());
					}
					
					if(attributeObj.get("killApplication") != null)
					{
						results.setKillApplication(attributeObj.get("killApplication").toString());
					}
					
					if(attributeObj.get("methodEntryOrExit") != null)
					{
						results.setKillApplicationVia(attributeObj.get("methodEntryOrExit").toString());
					}
					
					if(attributeObj.get("latencyInSec") != null)
					{
						results.setApplicationDelay(attributeObj.get("latencyInSec").toString());
					}
					if(attributeObj.get("customExitCode") != null)
					{
						results.setCustomExitCode(attributeObj.get("customExitCode").toString());
					}
				}
			}
		
			
			// Reached only when nothing above threw; otherwise the list stays empty.
			resultArr.add(results);

		} 
		catch (Exception e) 
		{
			// The error is both printed and logged, and the empty list is returned.
			e.printStackTrace();
			NetHavocExtLogger.log(40000, className, "results", "Error in havoc details = " + e.getMessage(), e);
		}
		
		return resultArr;
	}


	//return fault name according to type
		public static String faultName(String fault)
		{
			// Maps each fault type to its table label, ignoring case. Types not listed get an
			// empty label, and a null type throws NullPointerException from equalsIgnoreCase.
			// NH_AZ_TERM, NH_AWS_TERM and NH_GCP_TERM share one label, so the label alone cannot
			// tell them apart.
			String name = "";
			if(fault.equalsIgnoreCase("NH_LINUX_BURN_CPU"))
			{
				name = "CPU Burst";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_FILL_DISK"))
			{
				name = "Disk Swindle";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_APP_TERM"))
			{
				name = "Abort Process";
			}
			else if(fault.equalsIgnoreCase("NH_AZ_TERM"))
			{
				name = "Terminates Cloud Instance";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_NW_CORRUPT"))
			{
				name = "Intrude Network";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_NW_LOSS"))
			{
				name = "Trim Network Packets";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_NW_LATENCY"))
			{
				name = "Dormant Network";
			}
			else if(fault.equalsIgnoreCase("NH_AWS_TERM"))
			{
				name = "Terminates Cloud Instance";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_SERVER_TERM"))
			{
				name = "Kill Server";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_BLACK_HOLE"))
			{
				name = "Interstellar";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_DNS_FAIL"))
			{
				name = "DNS Breakdown";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_TIME_TRAVEL"))
			{
				name = "Teleport";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_FILL_MEM"))
			{
				name = "Memory Outlay";
			}
			else if(fault.equalsIgnoreCase("NH_LINUX_BURN_IO"))
			{
				name = "I/O Shoot Up";
			}
			else if(fault.equalsIgnoreCase("NH_GCP_TERM"))
			{
				name = "Terminates Cloud Instance";
			}
			else if(fault.equalsIgnoreCase("NH_IBMMQ_HAVOC"))
			{
				name = "IBMMQ";
			}
			else if(fault.equalsIgnoreCase("NH_KAFKA_HAVOC"))
			{
				name = "KAFKA";
			}
			else if(fault.equalsIgnoreCase("NH_TIBCO_HAVOC"))
			{
				name = "TIBCO";
			}
			else if(fault.equalsIgnoreCase("NH_APP_INB_SER"))
			{
				name = "Alter Inbound Service";
			}
			else if(fault.equalsIgnoreCase("NH_APP_OUT_SER"))
			{
				name = "Alter Outbound Service";
			}
			else if(fault.equalsIgnoreCase("NH_APP_MET_CAL"))
			{
				name = "Method Invocation";
			}
			else if(fault.equalsIgnoreCase("NH_APP_MET_EXC"))
			{
				name = "Method Exception";
			}
			else if(fault.equalsIgnoreCase("NH_APP_MEM_LEK"))
			{
				name = "Heap Memory Leak";
			}
			else if(fault.equalsIgnoreCase("NH_APP_THR_LEK"))
			{
				name = "Thread Leak";
			}
			else if(fault.equalsIgnoreCase("NH_APP_KILL"))
			{
				name = "Application Kill";
			}
			else if(fault.equalsIgnoreCase("NH_APP_BURN_CPU"))
			{
				name = "Application CPU Burst";
			}
			
			return name;
		}
	//******* End of Data Returning for Report *********

}
