/*
 * Implements the alert-action service by sending each request to the alert manager on a background
 * task, waiting on that task's FutureTask, mapping the returned JSON to an ActionResponse and
 * writing audit entries before and after. Single-request calls (list, add, update) use one task.
 * Delete and import split the request into one task per action, start all of them first, then
 * collect results in submission order into per-action ConfigStatus entries. Failures while waiting
 * become statuses 1056 to 1059, chosen by exception type, instead of being thrown. Import also
 * reads actions from a JSON file and can validate, rename or skip them against the manager's
 * existing names; export writes actions to a JSON file and can upload it.
 */
package com.dorrerio.web.service.impl.alertImpl;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.AlertUtils;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.alert.AlertCommonUtility;
import com.dorrerio.web.dto.alert.ConfigStatus;
import com.dorrerio.web.dto.alert.TableData;
import com.dorrerio.web.dto.alert.action.Action;
import com.dorrerio.web.dto.alert.action.ActionRequest;
import com.dorrerio.web.dto.alert.action.ActionResponse;
import com.dorrerio.web.service.alert.ActionService;
import com.dorrerio.web.utils.ConfigFileNames;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no per-call state in fields; each call builds its own task array and response objects.
 */
public class ActionServiceImpl implements ActionService {

  /**
   * Used only by the pattern helpers, the folder check and name validation; the manager calls
   * report problems through the audit log and the returned statuses instead.
   */
  private static final Logger log = LogManager.getLogger(ActionServiceImpl.class);
  
  /**
   * Fetches every action from the manager. The audit entry is written before the request, so an
   * attempt is recorded even if the call later fails.
   */
  @Override
  public ActionResponse allAction(ActionRequest actionReq){
    CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
        rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
        ActivityName.ALERT_ACTION_LOAD.getActivityName(), "Alert Action is going to load");
   
    ActionResponse actionRes = null;
    // One-slot array because the request helper stores the task it starts at the given index; the
    // get() below relies on slot 0 having been filled.
    FutureTask[] mainOperationTasks = new FutureTask[1];
    
    String reqPath = CommonUtility.perModuleReqUrl("alert/", "action", "/all");
    
    CommonUtility.createThreadForAnyRequest(actionReq, reqPath, mainOperationTasks, 0);
    
    try {
      // get() blocks until the background request finishes, and its string result is mapped from
      // JSON. A mapping failure, or a response whose status is null so that getHttpCode() throws,
      // lands in the generic Exception branch below with code 1059.
      actionRes = CommonUtility.mapJsonToObj((String) mainOperationTasks[0].get(), ActionResponse.class);
      // Only HTTP code 200 counts as success. Any other code still returns the manager's response
      // unchanged; only the audit text differs, quoting the manager's message.
      if(actionRes.getStatus().getHttpCode() == 200) {
        CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
            rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_LOAD.getActivityName(), "Alert Action is loaded successfully");
      } else {
        CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
            rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_LOAD.getActivityName(), "Alert Action load failed with exception '"+ actionRes.getStatus().getMsg() +"'");
      }
      
    } catch (InterruptedException e) {
      // Each failure builds a fresh response holding only a status: 1056 when the wait is
      // interrupted, 1057 when the request itself threw (ExecutionException), 1058 when the task
      // was cancelled. The exception message goes into the status detail, and no actions are set
      // on these responses.
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1056,
          "Alert manager refuse connections", e.getMessage()));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_LOAD.getActivityName(), "Alert Action load failed with exception '"+ e.getMessage() +"'");
    } catch (ExecutionException e) {
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1057,
          "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_LOAD.getActivityName(), "Alert Action load failed with exception '"+ e.getMessage() +"'");
    } catch (CancellationException e) {
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1058,
          "Alert manager couldnot complete the request", e.getMessage()));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_LOAD.getActivityName(), "Alert Action load failed with exception '"+ e.getMessage() +"'");
    } catch (Exception e) {
      // Catch-all placed after the three Future.get exceptions, so those more specific branches
      // take precedence.
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1059,
          "Exception occured due to some server side error", e.getMessage()));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_LOAD.getActivityName(), "Alert Action load failed with exception '"+ e.getMessage() +"'");
    }
    // Every path reaches this return with a non-null response, because each catch branch builds
    // its own.
    return actionRes;
  }/**allAction*/
  
  @Override
  public TableData loadActionTable(ActionRequest actionReq) {
    // The column layout comes from the table config file and the rows come from allAction, so
    // every table load also makes a live manager request.
    TableData actionData = new TableData();
    String fileName = ConfigFileNames.ALERT_ACTION_TABLE.getAbsolutePath();
    // The returned object replaces the empty instance, which only supplies the target type.
    actionData = AlertUtils.readJsonFileAndMapToClass(actionData, fileName);
    ActionResponse actionRes = allAction(actionReq);
    // When allAction failed, its response was created without actions, so the table receives
    // whatever that response holds for actions by default. allAction's own audit entries still
    // record the failure.
    actionData.setData(actionRes.getActions());
    return actionData;
  }/**loadActionTable*/
  
  /**
   * Reads the remediation list from its config file.
   */
  @Override
  public Map<String, String> getRemediationList() {
      // A fresh map is passed as the target type, and the file is read again on every call.
      String file_name = ConfigFileNames.ALERT_ACTION_REMEDIATION.getAbsolutePath();
      return CommonUtility.readJsonFileAndMapToClass(new HashMap<String, String>(), file_name);
  }/**getRemediationList*/

  /**
   * Sends the whole request to the manager's add endpoint. The audit text names only the first
   * action and reads index 0 before anything is sent, so an empty action list throws here instead
   * of returning a status.
   */
  @Override
  public ActionResponse addAction(ActionRequest actionReq) {
    CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
        rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
        ActivityName.ALERT_ACTION_CREATION.getActivityName(), "Alert Action '"+ actionReq.getActions().get(0).getName() +"' is going to add");
    
    ActionResponse actionRes = null;
    FutureTask[] mainOperationTasks = new FutureTask[1];
    
    String reqPath = CommonUtility.perModuleReqUrl("alert/", "action", "/add");
    
    CommonUtility.createThreadForAnyRequest(actionReq, reqPath, mainOperationTasks, 0);
    
    try {
      actionRes = CommonUtility.mapJsonToObj((String) mainOperationTasks[0].get(), ActionResponse.class);
      if(actionRes.getStatus().getHttpCode() == 200) {
        CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
            rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_CREATION.getActivityName(), "Alert Action is added successfully");
      } else {
        CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
            rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_CREATION.getActivityName(), "Alert Action addition failed with exception '"+ actionRes.getStatus().getMsg() +"'");
      }
    } catch (InterruptedException e) {
      actionRes = new ActionResponse();
      // Unlike allAction and updateAction, the failure statuses here carry an empty detail; the
      // exception message appears only in the audit entry.
      actionRes.setStatus(new Status(0, 1056,
          "Alert manager refuse connections", ""));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_CREATION.getActivityName(), "Alert Action addition failed with exception '"+ e.getMessage() +"'");
    } catch (ExecutionException e) {
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1057,
          "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", ""));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_CREATION.getActivityName(), "Alert Action addition failed with exception '"+ e.getMessage() +"'");
    } catch (CancellationException e) {
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1058,
          "Alert manager couldnot complete the request", ""));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_CREATION.getActivityName(), "Alert Action addition failed with exception '"+ e.getMessage() +"'");
    } catch (Exception e) {
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1059,
          "Exception occured due to some server side error", ""));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_CREATION.getActivityName(), "Alert Action addition failed with exception '"+ e.getMessage() +"'");
      System.out.println("e === " + e);
    }
    return actionRes;
  }/**addAction*/
  
  /**
   * Same flow as addAction, but against the update endpoint. The audit entry names the first
   * action together with its id, so the action list must not be empty.
   */
  @Override
  public ActionResponse updateAction(ActionRequest actionReq) {
    CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
        rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
        ActivityName.ALERT_ACTION_MODIFICATION.getActivityName(), "Alert Action '"+ actionReq.getActions().get(0).getName()+"(Tracking Id: "+ actionReq.getActions().get(0).getId() +")'"+ "is going to update");
    
    ActionResponse actionRes = null;
    FutureTask[] mainOperationTasks = new FutureTask[1];
    
    String reqPath = CommonUtility.perModuleReqUrl("alert/", "action", "/update");
    
    CommonUtility.createThreadForAnyRequest(actionReq, reqPath, mainOperationTasks, 0);
    
    try {
      actionRes = CommonUtility.mapJsonToObj((String) mainOperationTasks[0].get(), ActionResponse.class);
      if(actionRes.getStatus().getHttpCode() == 200) {
        CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
            rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_MODIFICATION.getActivityName(), "Alert Action is updated successfully");
      } else {
        CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
            rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_MODIFICATION.getActivityName(), "Alert Action updation failed with exception '"+ actionRes.getStatus().getMsg() +"'");
      }
    } catch (InterruptedException e) {
      // As in allAction, the exception message is kept as the status detail.
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1056,
          "Alert manager refuse connections", e.getMessage()));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_MODIFICATION.getActivityName(), "Alert Action updation failed with exception '"+ e.getMessage() +"'");
    } catch (ExecutionException e) {
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1057,
          "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_MODIFICATION.getActivityName(), "Alert Action updation failed with exception '"+ e.getMessage() +"'");
    } catch (CancellationException e) {
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1058,
          "Alert manager couldnot complete the request", e.getMessage()));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_MODIFICATION.getActivityName(), "Alert Action updation failed with exception '"+ e.getMessage() +"'");
    } catch (Exception e) {
      actionRes = new ActionResponse();
      actionRes.setStatus(new Status(0, 1059,
          "Exception occured due to some server side error", e.getMessage()));
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_MODIFICATION.getActivityName(), "Alert Action updation failed with exception '"+ e.getMessage() +"'");
    }
    return actionRes;
  }/**updateAction*/
  
  /**
   * Deletes each listed action through its own manager request and reports per-action results in
   * configStatus, in the same order as the request's list.
   */
  @Override
  public ActionResponse deleteAction(ActionRequest actionReq) {
    // Comma-separated names for the opening audit entry; for example, actions A, B and C give "A,
    // B, C".
    StringBuilder actionsToDelete = new StringBuilder();
    actionReq.getActions().forEach(r ->{
      if(actionsToDelete.length() == 0) {
        actionsToDelete.append(r.getName());
      } else {
        actionsToDelete.append(", ").append(r.getName());
      }
    });
    
    CavAuditLogger.log(3, actionReq.getCctx().getU(),
        actionReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
        ActivityName.ALERT_ACTION_DELETION.getActivityName(), "Alert Action(s) '" +actionsToDelete+ "' are going to delete");
    
    int numOfActionToDelete = actionReq.getActions().size();
    
    // Sized to the action count, with slot i holding the task for action i; the result loop relies
    // on this to attach names and ids. An empty list sends nothing and returns an empty
    // configStatus.
    FutureTask[] actionDeleteOperationTasks = new FutureTask[numOfActionToDelete];

    for (int i = 0; i < numOfActionToDelete; i++) {
      
      // Each sub-request carries a single action plus the caller's context. Every task is started
      // before any result is awaited, so the deletions are all in flight together.
      ActionRequest deleteReqToManager = new ActionRequest();
      deleteReqToManager.setActions(new ArrayList<>(0));
      deleteReqToManager.setCctx(actionReq.getCctx());
      deleteReqToManager.getActions().add(actionReq.getActions().get(i));
      
      String reqPath = CommonUtility.perModuleReqUrl("alert/", "action", "/delete");
      CommonUtility.createThreadForAnyRequest(deleteReqToManager, reqPath, actionDeleteOperationTasks, i);
    }
    
    ActionResponse actionRes = new ActionResponse();
    ArrayList<ConfigStatus> configStatus = new ArrayList<>(0);
    
    // Results are awaited in list order, so a slow first deletion delays reading the later
    // results.
    for (int i = 0; i < numOfActionToDelete; i++) { 
      try {
        // actionRes is reassigned on each successful mapping, so the response returned is the last
        // one mapped, with its configStatus replaced below. For example, if A maps and B's wait
        // throws ExecutionException, the returned object is A's response holding entries A (its
        // mapped code) and B (1057).
        actionRes = CommonUtility.mapJsonToObj((String) actionDeleteOperationTasks[i].get(), ActionResponse.class);
        // Success here is the manager's status code 43, not the HTTP code used elsewhere. It is
        // stored as code 200 so that the summary loop below can pick out successes by that value.
        if (actionRes.getStatus().getCode() == 43) {
          ConfigStatus confStatus = new ConfigStatus();
            confStatus.setStatus(new Status(
                0, 
                200,
                actionRes.getStatus().getMsg(), ""));
            confStatus.setName(actionReq.getActions().get(i).getName());
            confStatus.setId(actionReq.getActions().get(i).getId());
            configStatus.add(confStatus);
        } else{
          // Any other manager code is recorded as 999 with the manager's message, and audited for
          // that action alone.
          ConfigStatus confStatus = new ConfigStatus();
          confStatus.setStatus(new Status(
              0, 
              999,
              actionRes.getStatus().getMsg(), ""));
          confStatus.setName(actionReq.getActions().get(i).getName());
          confStatus.setId(actionReq.getActions().get(i).getId());
          CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(),
              rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
              ActivityName.ALERT_ACTION_DELETION.getActivityName(),
              "Alert Action '" + confStatus.getName() + "(Tracking Id: " + confStatus.getId() + ")'"
                  + "deletion failed with exception '" + confStatus.getStatus().getMsg() + "'");
          configStatus.add(confStatus);
        }
      } catch (InterruptedException e) {
        // The exception branches use the same codes as allAction, and also record the name and id
        // of the action at index i from the original list, so the caller can tell which deletion
        // failed.
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1056,
            "Alert manager refuse connections", e.getMessage()));
        confStatus.setName(actionReq.getActions().get(i).getName());
        confStatus.setId(actionReq.getActions().get(i).getId());
        CavAuditLogger.log(3, actionReq.getCctx().getU(),
            actionReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_DELETION.getActivityName(), "Alert Action '" +confStatus.getName()+ "(Tracking Id: "+ confStatus.getId() +")'"+ "deletion failed with exception '"+ e.getMessage() +"'");
        configStatus.add(confStatus);
      } catch (ExecutionException e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1057,
            "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
        confStatus.setName(actionReq.getActions().get(i).getName());
        confStatus.setId(actionReq.getActions().get(i).getId());
        CavAuditLogger.log(3, actionReq.getCctx().getU(),
            actionReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_DELETION.getActivityName(), "Alert Action '" +confStatus.getName()+ "(Tracking Id: "+ confStatus.getId() +")'"+ "deletion failed with exception '"+ e.getMessage() +"'");
        configStatus.add(confStatus);
      } catch (CancellationException e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1058,
            "Alert manager couldnot complete the request", e.getMessage()));
        confStatus.setName(actionReq.getActions().get(i).getName());
        confStatus.setId(actionReq.getActions().get(i).getId());
        CavAuditLogger.log(3, actionReq.getCctx().getU(),
            actionReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_DELETION.getActivityName(), "Alert Action '" +confStatus.getName()+ "(Tracking Id: "+ confStatus.getId() +")'"+ "deletion failed with exception '"+ e.getMessage() +"'");
        configStatus.add(confStatus);
      } catch (Exception e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1059,
            "Exception occured due to some server side error", e.getMessage()));
        confStatus.setName(actionReq.getActions().get(i).getName());
        confStatus.setId(actionReq.getActions().get(i).getId());
        CavAuditLogger.log(3, actionReq.getCctx().getU(),
            actionReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_DELETION.getActivityName(), "Alert Action '" +confStatus.getName()+ "(Tracking Id: "+ confStatus.getId() +")'"+ "deletion failed with exception '"+ e.getMessage() +"'");
        configStatus.add(confStatus);
      }
    }
    // The builder is reused for the closing entry, which now lists only code-200 entries: statuses
    // 200, 999, 200 for X, Y, Z give "X, Z". If none succeeded, no closing entry is written.
    actionsToDelete.setLength(0);
    configStatus.forEach(cs -> {
      if(cs.getStatus().getCode() == 200) {
        if(actionsToDelete.length() == 0) {
          actionsToDelete.append(cs.getName());
        } else {
          actionsToDelete.append(", ").append(cs.getName());
        }
      }
    });
    if(actionsToDelete.length() > 0) {
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_DELETION.getActivityName(), "Alert Action(s) '"+ actionsToDelete.toString() +"' are deleted successfully");
    }
    actionRes.setConfigStatus(configStatus);
    return actionRes;
  }/**deleteAction*/
  
  /**
   * Splits the base string on ';', takes the first match of the wildcard pattern from each piece,
   * and joins all matches with no separator into a one-field JSON object. For example, base
   * "abc;xbz" with pattern "b*" gives {"result":"bcbz"}.
   */
  @Override
  public String testPattern(String baseString, String patternString) {
    try {
      // Null or empty input returns "" rather than a JSON object. A null or empty pattern instead
      // yields {"result":""}, because every piece then returns "".
      if (baseString == null || baseString.equals(""))
        return "";

      // String.split drops trailing empty pieces, so "a;b;" gives two pieces; an empty middle
      // piece contributes "".
      String[] baseStr = baseString.split(";");

      StringBuilder result = new StringBuilder();

      result.append("{\"result\":\"");
      for (int i = 0; i < baseStr.length; i++) {

        String res = getSubStringByPattern(baseStr[i], patternString);
        // Backslashes are escaped before quotes. In the other order, the backslash added in front
        // of each quote would itself be doubled, breaking the JSON string.
        result.append(res.replace("\\", "\\\\").replace("\"", "\\\""));
      }
      result.append("\"}");
      return result.toString();
    } catch (Exception e) {
      log.error("Exception", e);
      return "";
    }

  } /** testPattern() **/

  /**
   * Returns the first substring of baseString that matches the pattern. It returns "" when either
   * input is null or empty, when nothing matches, or when the pattern is not a valid regex,
   * because PatternSyntaxException is caught below.
   */
  public String getSubStringByPattern(String baseString, String pattern) {
    try {
      if (baseString == null || pattern == null || baseString.equals("") || pattern.equals(""))
        return "";

      // Only '*' is translated; every other character keeps its regex meaning, so "a.c" also
      // matches "abc" and "a+" means one or more 'a'.
      pattern = pattern.replace("*", ".*"); // replace wildcard

      Pattern ptr = Pattern.compile(pattern);
      Matcher mtchr = ptr.matcher(baseString);

      if (!mtchr.find())
        return "";

      // group(0) is the whole first match, and ".*" is greedy: pattern "b*" (regex "b.*") on
      // "abcb" returns "bcb".
      return mtchr.group(0);
    } catch (Exception e) {
      log.error("Exception", e);
      return "";
    }
  } /** getSubStringByPattern **/
  
  /**
   * Imports actions from a JSON file, with impOpType choosing how names are handled. 136 validates
   * names and refuses the whole import on any problem, 138 renames clashing names with a copy
   * suffix, and 139 drops the names listed in duplicateName. Any other value imports every action
   * unchanged.
   */
  @Override
  public ActionResponse importAction(ActionRequest actionReq, String file){    
    ActionResponse actionRes = new ActionResponse();
    actionRes.setActions(new ArrayList<>(0));
    actionRes.setConfigStatus(new ArrayList<>(0));
    
    // Both branches below overwrite this initial value.
    String impActionPath = Config.getWorkPath() + "/webapps/common/unifiedConfig/alert/" + file;
    // In the non-16 branch, only the first ';'-separated element is used as the file name; for
    // example, "a.json;x" reads a.json from the alert folder.
    String[] fileAndNameList = file.split(";");
    Map<String, Integer> actionNameMap  = null;
    Map<String, Integer> allNameListRes = null;
    // With opType 16, the argument is taken as a full path and opened without the folder check
    // below.
    if(actionReq.getOpType() == 16) {
      impActionPath = file;
    } else {
      String alertFolder = Config.getWorkPath() + "/webapps/common/unifiedConfig/alert/";
      impActionPath = alertFolder + fileAndNameList[0];
      // Canonical-path containment check: a name such as "../other.json" resolves outside the
      // alert folder and is refused with the same status as a missing file.
      if(!isInsideFolder(new File(alertFolder), new File(impActionPath))) {
        actionRes.setStatus(new Status(0, 1059, "No file present in the server with the name'"+file+"'", file));
        return actionRes;
      }
    }
      
    File fileObj = new File(impActionPath);
    // Both the folder check and this existence check report 1059, and both put the full argument
    // in the message, including any part after ';'.
    if(!fileObj.exists()) {
      actionRes.setStatus(new Status(0, 1059, "No file present in the server with the name'"+file+"'", file));
      return actionRes;
    } 
    try {
      // The request's actions are replaced by the file's contents, so from here on the caller's
      // original list is gone. On any read or parse failure, the response gets 1061 and nothing is
      // sent.
      actionReq.setActions(new ArrayList<>(0));
      ArrayList<Action> actions =  CommonUtility.readJsonArrayObjectAndMapToSpecifiedClass(impActionPath, new Action());
      actionReq.setActions(actions);
      
    }catch (Exception e1) {
      actionRes.setStatus(new Status(0, 1061, "Unable to read uploaded JSON file. Please verify JSON file", ""));
      return actionRes;
    }
    
    if(actionReq.getImpOpType() == 136) {
      // Existing names are fetched from the manager; null means that request failed.
      allNameListRes = getAllActionNameRes(actionReq);
      if(allNameListRes == null){
        actionRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", ""));
        return actionRes;
      } else {
        StringBuilder presentActionName = new StringBuilder();
        StringBuilder msg = new StringBuilder();
        // On failure, a non-empty presentActionName means some names already exist, giving status
        // 138 with those names listed. Otherwise msg holds the first invalid name's error, giving
        // status 136. In both cases nothing is imported.
        if(!validationOfAction(allNameListRes, actionReq.getActions(), msg, presentActionName)) {
          if(presentActionName.length() > 0) {
            actionRes.setStatus(new Status(0, 138, presentActionName.toString(), ""));
          } else {
          actionRes.setStatus(new Status(0, 136, msg.toString(), ""));
          }
          return actionRes;
        }
      }
    } else if(actionReq.getImpOpType() == 139 || actionReq.getImpOpType() == 138){
      // Only 138 needs the existing names, which it uses for renaming; 139 relies solely on
      // duplicateName.
      if(actionReq.getImpOpType() == 138) {
        allNameListRes = getAllActionNameRes(actionReq);
        if(allNameListRes == null){
          actionRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", ""));
          return actionRes;
        }
      } 
        // duplicateName is a comma-separated list trimmed per entry; for example, " cpu , mem"
        // gives keys "cpu" and "mem". The map is used as a set of names.
        if(actionReq.getDuplicateName() != null) {
          String[] actionNameList = actionReq.getDuplicateName().split(",");
          for (String string : actionNameList) {
            if(actionNameMap == null){
              actionNameMap = new HashMap<>();
            }
              actionNameMap.put(string.trim(), Integer.valueOf(0));
          }
        }
    }
    
    int numOfActionToImport = actionReq.getActions().size();
    // Sized for every action read, so skipped actions leave trailing slots null. j advances only
    // on submission, which places the submitted tasks in slots 0 to j-1.
    FutureTask[] actionOperationTasks = new FutureTask[numOfActionToImport];
    
    StringBuilder actionsToImport = new StringBuilder();
    int j = 0;
    ArrayList<Action> submittedActions = new ArrayList<>(0);
    for(Action action: actionReq.getActions()) {
      if(actionReq.getImpOpType() == 138) {
        // Append a "_Copy_<n>" suffix until the name no longer clashes with an existing action
        String actionName = action.getName().trim();
        int k = 1;
        // Example: with existing names "cpu" and "cpu_Copy_1" and an incoming "cpu", both of those
        // clash, so "cpu_Copy_2" is used. The suffix is always built from the original name and
        // never stacked.
        while(allNameListRes.containsKey(actionName)){
          actionName = action.getName().trim() + "_Copy_" + k;
          k++;
        }
        action.setName(actionName);
        // Registering the new name makes later actions in the same file avoid it as well, so a
        // second incoming "cpu" would become "cpu_Copy_3". The trimmed name is stored on the
        // action, so the name that is sent has no surrounding spaces.
        allNameListRes.put(actionName, Integer.valueOf(0));
      } else if(actionReq.getImpOpType() == 139) {
        // The action name is compared untrimmed against trimmed keys. A match skips the action and
        // lowers the count, so the result loop visits only submitted tasks.
        if(actionNameMap != null && actionNameMap.containsKey(action.getName())){
          numOfActionToImport--;
          continue;
        }
      }  
      if(actionsToImport.length() == 0) {
        actionsToImport.append(action.getName());
      } else {
        actionsToImport.append(" ,").append(action.getName());
      }
      
      submittedActions.add(action);
      ActionRequest actionToReqManager = new ActionRequest();
      actionToReqManager.setActions(new ArrayList<>(0));
      actionToReqManager.getActions().add(action);
      actionToReqManager.setCctx(actionReq.getCctx());
      // Every forwarded add uses opType 41, whatever opType the import request carried.
      actionToReqManager.setOpType(41);
      
      String reqPath = CommonUtility.perModuleReqUrl("alert/", "action", "/add");
      
      CommonUtility.createThreadForAnyRequest(actionToReqManager, reqPath, actionOperationTasks, j++);
    }
    // Replacing the list with only the submitted actions keeps task i aligned with
    // actionReq.getActions().get(i) in the result loop when 139 skipped some actions.
    actionReq.setActions(submittedActions);
    CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
        rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
        ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), "Alert Action(s) '"+ actionsToImport +"' are going to import");
    ArrayList<ConfigStatus> configStatus = new ArrayList<>(0);
    
    // Bounded by the lowered count, so the null slots left by skipped actions are never read.
    for (int i = 0; i < numOfActionToImport; i++) { 
      try {
        ActionResponse singleActionRes = CommonUtility.mapJsonToObj((String) actionOperationTasks[i].get(), ActionResponse.class);
        // Success is HTTP code 200. The name and id then come from the action the manager
        // returned, and that action is added to the response's action list; failures use the name
        // and id from the submitted list instead.
        if (singleActionRes.getStatus().getHttpCode() == 200) {
          ConfigStatus confStatus = new ConfigStatus();
          confStatus.setStatus(
              new Status(0, 200,
                  singleActionRes.getStatus().getMsg(), ""));
          confStatus.setName(singleActionRes.getActions().get(0).getName());
          confStatus.setId(singleActionRes.getActions().get(0).getId());
          actionRes.getActions().add(singleActionRes.getActions().get(0));
          configStatus.add(confStatus);
        } else {
          ConfigStatus confStatus = new ConfigStatus();
          confStatus.setStatus(new Status(
              0, 
              999,
              singleActionRes.getStatus().getMsg(), ""));
          confStatus.setName(actionReq.getActions().get(i).getName());
          confStatus.setId(actionReq.getActions().get(i).getId());
          configStatus.add(confStatus);
          CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(),
              rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
              ActivityName.ALERT_ACTION_IMPORTED.getActivityName(),
              "Alert Action '" + confStatus.getName() + "' import failed with exception '"
                  + singleActionRes.getStatus().getMsg() + "'");
        }
      } catch (InterruptedException e) {
        // Same exception-to-code mapping as in deleteAction, but here the failure is audited with
        // the import activity.
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1056,
            "Alert manager refuse connections", e.getMessage()));
        confStatus.setName(actionReq.getActions().get(i).getName());
        confStatus.setId(actionReq.getActions().get(i).getId());
        configStatus.add(confStatus);
        CavAuditLogger.log(3, actionReq.getCctx().getU(),
            actionReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), "Alert Action '" +confStatus.getName()+ "' import failed with exception '"+ e.getMessage() +"'");
        
      } catch (ExecutionException e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1057,
            "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
        confStatus.setName(actionReq.getActions().get(i).getName());
        confStatus.setId(actionReq.getActions().get(i).getId());
        configStatus.add(confStatus);
        CavAuditLogger.log(3, actionReq.getCctx().getU(),
            actionReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), "Alert Action '" +confStatus.getName()+ "' import failed with exception '"+ e.getMessage() +"'");
        
      } catch (CancellationException e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1058,
            "Alert manager couldnot complete the request", e.getMessage()));
        confStatus.setName(actionReq.getActions().get(i).getName());
        confStatus.setId(actionReq.getActions().get(i).getId());
        CavAuditLogger.log(3, actionReq.getCctx().getU(),
            actionReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), "Alert Action '" +confStatus.getName()+ "' import failed with exception '"+ e.getMessage() +"'");
        configStatus.add(confStatus);
      } catch (Exception e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1059,
            "Exception occured due to some server side error", e.getMessage()));
        confStatus.setName(actionReq.getActions().get(i).getName());
        confStatus.setId(actionReq.getActions().get(i).getId());
        CavAuditLogger.log(3, actionReq.getCctx().getU(),
            actionReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
            ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), "Alert Action '" +confStatus.getName()+ "' import failed with exception '"+ e.getMessage() +"'");
        configStatus.add(confStatus);
      }
    }
    // The closing audit entry lists only successful imports; the earlier list of attempted names
    // is discarded.
    actionsToImport.setLength(0);
    configStatus.forEach(cs -> {
      if(cs.getStatus().getCode() == 200) {
        if(actionsToImport.length() == 0) {
          actionsToImport.append(cs.getName());
        } else {
          actionsToImport.append(", ").append(cs.getName());
        }
      }
    });
    if(actionsToImport.length() > 0) {
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), "Alert Action(s) '"+ actionsToImport.toString() +"' are imported successfully");
    }
    // No overall status is set on this path; results are reported per action through configStatus
    // and the action list.
    actionRes.setConfigStatus(configStatus);
    return actionRes;
  }
  /**
   * Returns true only when the canonical target path starts with the canonical folder path,
   * compared element by element. This means ".." is resolved first, and "/a/alertX" is not treated
   * as inside "/a/alert". An IOException while resolving counts as outside.
   */
  private boolean isInsideFolder(File folder, File target) {
    try {
      return target.getCanonicalFile().toPath().startsWith(folder.getCanonicalFile().toPath());
    } catch (IOException e) {
      log.error("Exception", e);
      return false;
    }
  }
  /**
   * Recursively appends "_Copy_" plus j+1 until the name is free. Since j never changes, the
   * suffixes stack: with j 0 and both "a" and "a_Copy_1" taken, "a" becomes "a_Copy_1_Copy_1".
   */
  private String updateActionName(Map<String, Integer> actionNameList, String name, int j) {
    if(actionNameList.containsKey(name)) {
      return updateActionName(actionNameList,name + "_Copy_" + (j+1), j);
    }
    return name;
  }
  /**
   * Checks each action in order. An invalid name stops the check at once and returns false, with
   * msg set to that action's error. Otherwise every name already in actionNameList is collected
   * into presentActionName, and false is returned if any were found.
   */
  private boolean validationOfAction(Map<String, Integer> actionNameList, List<Action>  actions, StringBuilder msg, StringBuilder presentActionName) {
    
    try {
      for (Action action : actions) {
        // msg is cleared for each action, so only the current action's prefix remains. After a
        // full pass it holds the last action's prefix, which the caller reads only when
        // presentActionName is empty.
        msg.delete(0, msg.length());
        msg.append("Error in Action ").append("\"").append(action.getName()).append("\"").append(" - ");
        // Matches names made only of the listed punctuation, such as "@#!" or "__", which are
        // rejected; "cpu_1" passes because it contains letters. The pattern also matches the empty
        // string.
        String splChrs = "^[!@#$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?]*$";
        // Null is tested first, so matches() and length() are never called on null. Valid names
        // are 1 to 63 characters long: 63 passes and 64 fails.
        if (null == action.getName() || action.getName().matches(splChrs) || action.getName().length() <= 0 || action.getName().length() > 63) {
          msg.append("Error: Action Name is invalid. Please rectify action name.");
          return false;
        }
        
        if(actionNameList.containsKey(action.getName())){
          if (presentActionName.length() == 0) {
            presentActionName.append(action.getName());
          } else {
            presentActionName.append(", " + action.getName());
          }
        }
      } 
      if(presentActionName.length() > 0){
        return false;
      }
      return true;
    } catch (Exception e) {
      log.error("Exception", e);
      return true;
    }
    
  }
  /**
   * Sends the caller's request, including any actions it carries, to the name-list endpoint and
   * returns the name map from the response. Any exception while waiting or mapping yields null,
   * which the callers turn into status 1059.
   */
  private Map<String, Integer> getAllActionNameRes(ActionRequest actionReq) {
    FutureTask[] actionNameListTasks = new FutureTask[1];
    String reqPaths = CommonUtility.perModuleReqUrl("alert/", "action", "/allNameList");
    CommonUtility.createThreadForAnyRequest(actionReq, reqPaths, actionNameListTasks, 0);
    try {
      return CommonUtility.mapJsonToObj((String) actionNameListTasks[0].get(), ActionResponse.class).getActionNameList();
    } catch (Exception e) {
     return null;
    }
  }/**getAllActionNameRes*/
  
  /**
   * Writes the request's actions to a newly named JSON file in the export folder and returns that
   * name. With opType 47, the file is also uploaded to the given server and path.
   */
  @Override
  public ActionResponse exportAction(ActionRequest actionReq){
    
    ActionResponse actionRes = new ActionResponse();
    try{
      
      String exportFileName = CommonUtility.generateFileName("alertActions_");
      
      // Make sure the export folder exists and get the export file path.
      String expActionPath = AlertCommonUtility.checkingFolderExist(exportFileName);
      
      // Convert class object to json file.
      CommonUtility.writeObjectToJsonFile(actionReq.getActions(), expActionPath);
      
      if(actionReq.getOpType() == 47) {
        AlertCommonUtility.uploadFileIntoServer(actionReq.getServerIP(), expActionPath, actionReq.getPath());
      } 
      
      // Only the generated file name is returned, not the full path.
      actionRes.setExportedFile(exportFileName);
      
      StringBuilder actionsToExport = new StringBuilder();
      
      actionReq.getActions().forEach(r -> {
        if(actionsToExport.length() == 0) {
          actionsToExport.append(r.getName());
        } else {
          actionsToExport.append(", ").append(r.getName());
        }
      });
      
      CavAuditLogger.log(3, actionReq.getCctx().getU(), actionReq.getCctx().getPk(), 
          rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"),
          ActivityName.ALERT_ACTION_EXPORTED.getActivityName(), "Alert Action(s) '"+ actionsToExport +"' exported successfully");
      
      return actionRes;
    } catch(Exception e){
      // Any failure in naming, writing or uploading yields status 500, and no audit entry is
      // written for it.
      actionRes.setStatus(new Status(0, 500,
          "Exception occured due to some server side error", ""));
      System.out.println("e == "+ e);
      return actionRes;
    }
  }/**exportAction*/
  
  /**
   * Runs importAction with a request loaded from a JSON file and an empty file name.
   */
  public static void main(String[] args) {
    ActionRequest alertReqResDataDTO = new ActionRequest();
    alertReqResDataDTO = CommonUtility.readJsonFileAndMapToClass(alertReqResDataDTO, "E:/cav_docs/actionAlert.json");
    new ActionServiceImpl().importAction(alertReqResDataDTO, "");
  }
}
