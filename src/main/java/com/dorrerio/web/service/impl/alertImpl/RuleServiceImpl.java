/*
 * Forwards alert-rule operations from the web layer to the alert manager service and returns its
 * replies as RuleResponse objects. For each operation, a request path is built, the call runs as a
 * FutureTask through CommonUtility, the caller blocks on the result, and the JSON reply is mapped
 * back. Delete and import send one task per rule and combine the per-rule outcomes into
 * ConfigStatus entries. Import also reads rules from a JSON file and can reject, rename or skip
 * names that already exist. Most operations write audit entries before and after the call, and a
 * successful add with an SLO link also inserts a change-stream record into the config database.
 */
package com.dorrerio.web.service.impl.alertImpl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.slo.service.SLOservice;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.alert.AlertCommonUtility;
import com.dorrerio.web.dto.alert.ConfigStatus;
import com.dorrerio.web.dto.alert.rule.Condition;
import com.dorrerio.web.dto.alert.rule.Rule;
import com.dorrerio.web.dto.alert.rule.RuleRequest;
import com.dorrerio.web.dto.alert.rule.RuleResponse;
import com.dorrerio.web.dto.alert.rule.Severity;
import com.dorrerio.web.service.alert.RuleService;

import java.io.File;
import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

/**
 * Stateless apart from the repository handle, so one instance can serve every operation; each
 * method builds its own task array and response.
 */
public class RuleServiceImpl implements RuleService {
  
  /**
   * Logger for this class, used for delete replies, import read errors and validation exceptions.
   */
  private static final Logger log = LogManager.getLogger(RuleServiceImpl.class);

  /**
   * Config-database repository, taken once at construction and used only by
   * insertChangeStreamData.
   */
  private final CrudRepository crudRepository;
  /**
   * Collection that receives the change-stream documents written after an SLO-linked rule is
   * added.
   */
  private static final String CHANGE_STREAM_COLLECTION = "ndConfigChangeStreamData";
  /**
   * Formats the change-stream timestamp, e.g. "03-07-2024 14:05:09" style: month-day-year then
   * 24-hour time.
   */
  private static final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm:ss");
  /**
   * Second logger, registered under the SLO service's class name, used only by
   * insertChangeStreamData.
   */
  private static final Logger logger = LogManager.getLogger(SLOservice.class);
  
  /**
   * Pulls the repository from the shared DB manager instance, so that manager must be set up
   * before this service is created.
   */
  public RuleServiceImpl() {
    crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  }

  /**
   * Adds a rule through the manager's /add endpoint and returns its mapped reply. A failure while
   * waiting or mapping is turned into a response whose Status carries a code from 1056 to 1059, so
   * callers always get a RuleResponse rather than an exception. The first rule's name is read for
   * the audit text, so the request must hold at least one rule.
   */
  @Override
  public RuleResponse addRule(RuleRequest ruleReq) {
    // Audit entry written before the call, so a request that later fails still leaves a trace of
    // the attempt.
    CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_CREATION.getActivityName(), "Alert Rule '"+ruleReq.getRules().get(0).getName()+"' is going to add");
    // A one-slot array because createThreadForAnyRequest stores the task it creates at the given
    // index of the caller's array.
    FutureTask[] ruleOperationTasks = new FutureTask[1]; 
    String reqPath = CommonUtility.perModuleReqUrl("alert/", "rule", "/add");

    // Starts the call asynchronously and fills slot 0; the get() below is what makes this method
    // synchronous for its caller.
    CommonUtility.createThreadForAnyRequest(ruleReq, reqPath, ruleOperationTasks, 0);

    RuleResponse ruleRes = null;
    try {
        // get() blocks until the task finishes and yields the manager's JSON reply as a String,
        // which is then mapped to RuleResponse.
        ruleRes = CommonUtility.mapJsonToObj((String) ruleOperationTasks[0].get(), RuleResponse.class);
        // Only an HTTP 200 from the manager counts as success; any other code is audited with the
        // manager's own message.
        if(ruleRes.getStatus().getHttpCode() == 200){
          // Each link of the chain is checked because a rule need not carry attributes or an SLO
          // list; only the first rule's first SLO is considered.
          if (ruleRes != null &&
              ruleRes.getRules() != null &&
              !ruleRes.getRules().isEmpty() &&
              ruleRes.getRules().get(0).getAttributes() != null &&
              ruleRes.getRules().get(0).getAttributes().getSlo() != null &&
              !ruleRes.getRules().get(0).getAttributes().getSlo().isEmpty())
          {
            String sloId = ruleRes.getRules().get(0).getAttributes().getSlo().get(0).getId();
            if(sloId != null && !sloId.isEmpty()){
              // Records the change for the linked SLO; insertChangeStreamData catches its own
              // errors, so a failed insert never changes the returned response.
              insertChangeStreamData(sloId);
            }
          }
          ruleRes.getRules();
          CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_CREATION.getActivityName(), "Alert Rule is added successfully");
        }
        else{
          CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_CREATION.getActivityName(), "Alert Rule addition failed with exception '"+ruleRes.getStatus().getMsg()+"'");
        }
    } catch (InterruptedException e) {
      // Thrown by get() when this thread is interrupted while waiting; mapped to code 1056.
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1056, 
          "Alert manager refuse connections", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_CREATION.getActivityName(), "Alert Rule addition failed with exception '"+e.getMessage()+"'");
    } catch (ExecutionException e) {
      // ExecutionException wraps whatever the task itself threw, such as a failed connection;
      // mapped to code 1057.
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1057, 
        "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_CREATION.getActivityName(), "Alert Rule addition failed with exception '"+e.getMessage()+"'");
    } catch (CancellationException e) {
      // Raised if the task was cancelled before finishing; it is a RuntimeException, so it has to
      // be caught before the generic Exception handler below.
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1058, 
        "Alert manager couldnot complete the request", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_CREATION.getActivityName(), "Alert Rule addition failed with exception '"+e.getMessage()+"'");
    }catch (Exception e) {
      // Catch-all for anything else, including JSON mapping errors, mapped to code 1059.
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1059, 
        "Exception occured due to some server side error", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_CREATION.getActivityName(), "Alert Rule addition failed with exception '"+e.getMessage()+"'");
    }
    
    return ruleRes;
    
  }

  /**
   * Updates a rule through /update with the same task, wait and error-mapping pattern as addRule;
   * the audit text reads the first rule's name and id, so at least one rule is required.
   */
  @Override
  public RuleResponse updateRule(RuleRequest ruleReq) {
    CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_MODIFICATION.getActivityName(), "Alert Rule '"+ruleReq.getRules().get(0).getName()+"(Tracking Id: "+ruleReq.getRules().get(0).getId()+")'is going to update");
    FutureTask[] ruleOperationTasks = new FutureTask[1];
    String reqPath = CommonUtility.perModuleReqUrl("alert/", "rule", "/update");
    
    CommonUtility.createThreadForAnyRequest(ruleReq, reqPath, ruleOperationTasks, 0);
    
    RuleResponse ruleRes = null;
    try {
      ruleRes = CommonUtility.mapJsonToObj((String) ruleOperationTasks[0].get(), RuleResponse.class);
      if(ruleRes.getStatus().getHttpCode() == 200){
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_MODIFICATION.getActivityName(), "Alert Rule is updated successfully");
      }
      else{
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_MODIFICATION.getActivityName(), "Alert Rule updation failed with exception '"+ruleRes.getStatus().getMsg()+"'");
      }
    } catch (InterruptedException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1056, 
          "Alert manager refuse connections", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_MODIFICATION.getActivityName(), "Alert Rule updation failed with exception '"+e.getMessage()+"'");
    } catch (ExecutionException e) {
      ruleRes = new RuleResponse();
      // Here and in the next two handlers the Status detail is left blank, while the audit entry
      // still records the exception message.
      ruleRes.setStatus(new Status(0, 1057, 
        "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", ""));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_MODIFICATION.getActivityName(), "Alert Rule updation failed with exception '"+e.getMessage()+"'");
    } catch (CancellationException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1058, 
        "Alert manager couldnot complete the request", ""));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_MODIFICATION.getActivityName(), "Alert Rule updation failed with exception '"+e.getMessage()+"'");
    }catch (Exception e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1059, 
        "Exception occured due to some server side error", ""));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_MODIFICATION.getActivityName(), "Alert Rule updation failed with exception '"+e.getMessage()+"'");
    }
    
    return ruleRes;
  }

  /**
   * Loads all rules through /all; the request is forwarded unchanged and the manager decides what
   * to return.
   */
  @Override
  public RuleResponse allRule(RuleRequest ruleReq) {
    CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_LOAD.getActivityName(), "Alert Rule is going to load");
    FutureTask[] ruleOperationTasks = new FutureTask[1];
    String reqPath = CommonUtility.perModuleReqUrl("alert/", "rule", "/all");

    CommonUtility.createThreadForAnyRequest(ruleReq, reqPath, ruleOperationTasks, 0);
    
    RuleResponse ruleRes = null;
    try {
      ruleRes = CommonUtility.mapJsonToObj((String) ruleOperationTasks[0].get(), RuleResponse.class);
      if(ruleRes.getStatus().getHttpCode() == 200){
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_LOAD.getActivityName(), "Alert Rule is loaded successfully");
      }
      else{
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_LOAD.getActivityName(), "Alert Rule load failed with exception '"+ruleRes.getStatus().getMsg()+"'");
      }
    } catch (InterruptedException e) {
      ruleRes = new RuleResponse();
      // Unlike the other single-call methods, the failure statuses here pass 500 as the first
      // Status argument instead of 0.
      ruleRes.setStatus(new Status(500, 1056, 
          "Alert manager refuse connections", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_LOAD.getActivityName(), "Alert Rule load failed with exception '"+e.getMessage()+"'");
    } catch (ExecutionException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(500, 1057, 
        "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_LOAD.getActivityName(), "Alert Rule load failed with exception '"+e.getMessage()+"'");
    } catch (CancellationException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(500, 1058, 
        "Alert manager couldnot complete the request", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_LOAD.getActivityName(), "Alert Rule load failed with exception '"+e.getMessage()+"'");
    }catch (Exception e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(500, 1059, 
        "Exception occured due to some server side error", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_LOAD.getActivityName(), "Alert Rule load failed with exception '"+e.getMessage()+"'");
    }
    
    return ruleRes;
    
  }

  /**
   * Forwards a request to the /any endpoint and returns the mapped reply without writing any audit
   * entries; failures are mapped to the same 1056 to 1059 codes.
   */
  @Override
  public RuleResponse anyRule(RuleRequest ruleReq) {
    RuleResponse ruleRes = null;
    FutureTask[] ruleOperationTasks = new FutureTask[1]; 
    String reqPath = CommonUtility.perModuleReqUrl("alert/", "rule", "/any");

    CommonUtility.createThreadForAnyRequest(ruleReq, reqPath, ruleOperationTasks, 0);
    
    // No status check is made on success; the manager's reply is returned as it is.
    try {
        ruleRes = CommonUtility.mapJsonToObj((String) ruleOperationTasks[0].get(), RuleResponse.class);
    } catch (InterruptedException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1056, 
          "Alert manager refuse connections", e.getMessage()));
    } catch (ExecutionException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1057, 
        "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
    } catch (CancellationException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1058, 
        "Alert manager couldnot complete the request", e.getMessage()));
    }catch (Exception e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1059, 
        "Exception occured due to some server side error", e.getMessage()));
    }
    
    return ruleRes;
    
  }

  /**
   * Deletes each rule in the request with its own manager call so that one failure does not stop
   * the rest. The calls run concurrently and are then awaited in request order, and each yields a
   * ConfigStatus entry. The returned rules list holds only the rules that were deleted, and the
   * overall status is the one from the last successful reply.
   */
  @Override
  public RuleResponse deleteRule(RuleRequest ruleReq) {
    // Joins the names as "A, B, C" for the audit entry written before any call; the builder is
    // reused later for the success summary.
    StringBuilder rulesToDelete= new StringBuilder();
    ruleReq.getRules().forEach( r -> {
        if(rulesToDelete.length() == 0) {
          rulesToDelete.append(r.getName());
        } else 
          rulesToDelete.append(", ").append(r.getName());
        });
    
    CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DELETION.getActivityName(), "Alert Rule(s) '"+rulesToDelete+"' are going to delete");
    int numOfRuleToDelete = ruleReq.getRules().size();
    // One task slot per rule; slot i always belongs to request rule i, which lets the collection
    // loop below match replies to rules by index.
    FutureTask[] ruleOperationTasks = new FutureTask[numOfRuleToDelete];
    for(int i = 0; i < numOfRuleToDelete; i++) {
      
      
      // Create Request to manager for Rule delete
      RuleRequest deleteReqToManager = new RuleRequest();
      // Each manager request carries exactly one rule plus the caller's opType, so the manager
      // deletes rules one at a time.
      deleteReqToManager.setRules(new ArrayList<>(0));
      
      deleteReqToManager.getRules().add(ruleReq.getRules().get(i));
      deleteReqToManager.setOpType(ruleReq.getOpType());
      
      // Every task targets the same /delete endpoint; only the rule in the body differs.
      String reqPath = CommonUtility.perModuleReqUrl("alert/", "rule", "/delete");
      
      // Create thread 
      CommonUtility.createThreadForAnyRequest(deleteReqToManager, reqPath, ruleOperationTasks, i);
    }
    
    // Built up across the loop below, so its status, rules and config status reflect every reply
    // rather than just one.
    RuleResponse ruleRes = new RuleResponse();  // This will be return to UI
    ruleRes.setRules(new ArrayList<>(0));
    // Waits for the tasks in the order they were started; a slow first task delays reading the
    // later ones, but they still run in parallel.
    for(int i = 0; i < numOfRuleToDelete; i++) {
      try {
        // The reply's HTTP code is logged for each rule before it is checked.
        RuleResponse singleRuleRes = CommonUtility.mapJsonToObj((String) ruleOperationTasks[i].get(), RuleResponse.class);
        log.error("singleRuleRes.getStatus() == {}", singleRuleRes.getStatus().getHttpCode());
        if(singleRuleRes.getStatus().getHttpCode() == 200) {
          ConfigStatus confStatus = new ConfigStatus();
          // Code 200 set here is what the summary step after the loop looks for when listing the
          // deleted rules.
          confStatus.setStatus(new Status(0, 200, 
              singleRuleRes.getStatus().getMsg(), ""));
          confStatus.setName(ruleReq.getRules().get(i).getName());
          confStatus.setId(ruleReq.getRules().get(i).getId());

          if (ruleRes.getConfigStatus() == null)
            ruleRes.setConfigStatus(new ArrayList<>(0));
          ruleRes.getConfigStatus().add(confStatus);
          ruleRes.getRules().add(ruleReq.getRules().get(i));
          // Overwritten on each success, so with three successes the response carries the third
          // reply's status; if none succeeds the status stays unset.
          ruleRes.setStatus(singleRuleRes.getStatus());
          
        } else {
          ConfigStatus confStatus = new ConfigStatus();
          // Manager-reported failures get code 999, keeping them apart from the 1056 to 1059 codes
          // used when the call itself failed.
          confStatus.setStatus(new Status(0, 999, 
              singleRuleRes.getStatus().getMsg(), ""));
          confStatus.setName(ruleReq.getRules().get(i).getName());
          confStatus.setId(ruleReq.getRules().get(i).getId());
          CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DELETION.getActivityName(), "Alert Rule '"+ confStatus.getName()+"(Tracking Id: "+confStatus.getId()+")'deletion failed with exception '"+confStatus.getStatus().getMsg()+"'");
          if (ruleRes.getConfigStatus() == null)
            ruleRes.setConfigStatus(new ArrayList<>(0));
          ruleRes.getConfigStatus().add(confStatus);
        }
      
      } catch (InterruptedException e) { 
        // Each exception type produces a ConfigStatus for this rule only, and the loop moves on to
        // the next rule.
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1056, "Alert manager refuse connections", e.getMessage()));
        confStatus.setName(ruleReq.getRules().get(i).getName());
        confStatus.setId(ruleReq.getRules().get(i).getId());
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DELETION.getActivityName(), "Alert Rule '"+ confStatus.getName()+"(Tracking Id: "+confStatus.getId()+")'deletion failed with exception '"+e.getMessage()+"'");
        if (ruleRes.getConfigStatus() == null)
          ruleRes.setConfigStatus(new ArrayList<>(0));
        ruleRes.getConfigStatus().add(confStatus);
      } catch (ExecutionException e) { 
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
        confStatus.setName(ruleReq.getRules().get(i).getName());
        confStatus.setId(ruleReq.getRules().get(i).getId());
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DELETION.getActivityName(), "Alert Rule '"+ confStatus.getName()+"(Tracking Id: "+confStatus.getId()+")'deletion failed with exception '"+e.getMessage()+"'");
        if (ruleRes.getConfigStatus() == null)
          ruleRes.setConfigStatus(new ArrayList<>(0));
        ruleRes.getConfigStatus().add(confStatus);
      } catch (CancellationException e) { 
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request", e.getMessage()));
        confStatus.setName(ruleReq.getRules().get(i).getName());
        confStatus.setId(ruleReq.getRules().get(i).getId());
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DELETION.getActivityName(), "Alert Rule '"+ confStatus.getName()+"(Tracking Id: "+confStatus.getId()+")'deletion failed with exception '"+e.getMessage()+"'");
        if (ruleRes.getConfigStatus() == null)
          ruleRes.setConfigStatus(new ArrayList<>(0));
        ruleRes.getConfigStatus().add(confStatus);
      }catch (Exception e) { 
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1059, "Exception occured due to some server side error", e.getMessage()));
        confStatus.setName(ruleReq.getRules().get(i).getName());
        confStatus.setId(ruleReq.getRules().get(i).getId());
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DELETION.getActivityName(), "Alert Rule '"+ confStatus.getName()+"(Tracking Id: "+confStatus.getId()+")'deletion failed with exception '"+e.getMessage()+"'");
        if (ruleRes.getConfigStatus() == null)
          ruleRes.setConfigStatus(new ArrayList<>(0));
        ruleRes.getConfigStatus().add(confStatus);
      }
    }
    // Clears the pre-call name list so it can be rebuilt with the successful names only.
    rulesToDelete.setLength(0);
    // Picks out entries with code 200, e.g. with A succeeding and B failing the summary names only
    // "A".
    ruleRes.getConfigStatus().forEach( cs ->{
      if(cs.getStatus().getCode() == 200)
      {
        if(rulesToDelete.length() == 0) {
          rulesToDelete.append(cs.getName());
        } else 
          rulesToDelete.append(", ").append(cs.getName());
      }
    });
    // The success entry is written only if at least one rule was deleted; failures have already
    // been audited one by one.
    if(rulesToDelete.length() > 0)
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DELETION.getActivityName(), "Alert Rule(s) '"+rulesToDelete.toString()+"' are deleted successfully");
    return ruleRes;
    
  }

 

  /**
   * Enables rules through /enable. Unlike delete, all rules go to the manager in one request, so a
   * single status covers them all.
   */
  @Override
  public RuleResponse enableRule(RuleRequest ruleReq) {
    StringBuilder rulesToEnable= new StringBuilder();
    ruleReq.getRules().forEach( r -> {
        if(rulesToEnable.length() == 0) {
          rulesToEnable.append(r.getName());
        } else 
          rulesToEnable.append(", ").append(r.getName());
        });
    CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_ENABLED.getActivityName(), "Alert Rule(s) '"+rulesToEnable+"' are going to enable");
    // One task for the whole batch; the manager's single reply decides success for every rule in
    // the request.
    FutureTask[] ruleOperationTasks = new FutureTask[1];
    String reqPath = CommonUtility.perModuleReqUrl("alert/", "rule", "/enable");
    
    CommonUtility.createThreadForAnyRequest(ruleReq, reqPath, ruleOperationTasks, 0);
    
    RuleResponse ruleRes = null;
    try {
        ruleRes = CommonUtility.mapJsonToObj((String) ruleOperationTasks[0].get(), RuleResponse.class);
        if(ruleRes.getStatus().getHttpCode() == 200){
          CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_ENABLED.getActivityName(), "Alert Rule is enabled successfully");
        }
        else{
          CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_ENABLED.getActivityName(), "Alert Rule enable failed with exception '"+ruleRes.getStatus().getMsg()+"'");
        }
    } catch (InterruptedException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1056, 
          "Alert manager refuse connections", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_ENABLED.getActivityName(), "Alert Rule enable failed with exception '"+e.getMessage()+"'");
    } catch (ExecutionException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1057, 
        "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_ENABLED.getActivityName(), "Alert Rule enable failed with exception '"+e.getMessage()+"'");
    } catch (CancellationException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1058, 
        "Alert manager couldnot complete the request", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_ENABLED.getActivityName(), "Alert Rule enable failed with exception '"+e.getMessage()+"'");
    }catch (Exception e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1059, 
        "Exception occured due to some server side error", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_ENABLED.getActivityName(), "Alert Rule enable failed with exception '"+e.getMessage()+"'");
    }
    
    return ruleRes;
    
  }

  /**
   * Disables rules through /disable as one batched request, mirroring enableRule apart from the
   * endpoint and the audit activity.
   */
  @Override
  public RuleResponse disableRule(RuleRequest ruleReq) {
    StringBuilder rulesToDisable= new StringBuilder();
    ruleReq.getRules().forEach( r -> {
        if(rulesToDisable.length() == 0) {
          rulesToDisable.append(r.getName());
        } else 
          rulesToDisable.append(", ").append(r.getName());
        });
    CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DISABLED.getActivityName(), "Alert Rule(s) '"+rulesToDisable+"' are going to disable");
    FutureTask[] ruleOperationTasks = new FutureTask[1];
    String reqPath = CommonUtility.perModuleReqUrl("alert/", "rule", "/disable");
    
    CommonUtility.createThreadForAnyRequest(ruleReq, reqPath, ruleOperationTasks, 0);
    
    RuleResponse ruleRes = null;
    try {
        ruleRes = CommonUtility.mapJsonToObj((String) ruleOperationTasks[0].get(), RuleResponse.class);
        if(ruleRes.getStatus().getHttpCode() == 200){
          CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DISABLED.getActivityName(), "Alert Rule is disabled successfully");
        }
        else{
          CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DISABLED.getActivityName(), "Alert Rule disable failed with exception '"+ruleRes.getStatus().getMsg()+"'");
        }
    } catch (InterruptedException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1056, 
          "Alert manager refuse connections", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DISABLED.getActivityName(), "Alert Rule disable failed with exception '"+e.getMessage()+"'");
    } catch (ExecutionException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1057, 
        "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DISABLED.getActivityName(), "Alert Rule disable failed with exception '"+e.getMessage()+"'");
    } catch (CancellationException e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1058, 
        "Alert manager couldnot complete the request", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DISABLED.getActivityName(), "Alert Rule disable failed with exception '"+e.getMessage()+"'");
    }catch (Exception e) {
      ruleRes = new RuleResponse();
      ruleRes.setStatus(new Status(0, 1059, 
        "Exception occured due to some server side error", e.getMessage()));
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DISABLED.getActivityName(), "Alert Rule disable failed with exception '"+e.getMessage()+"'");
    }
    
    return ruleRes;
    
  }
  
  public static void main(String[] args) {
    RuleRequest rule = new RuleRequest();
  }

  /**
   * Imports rules from a JSON file and adds each one through its own /add call. The file argument
   * is split on ";" and only its first entry is used as the file name. impOpType chooses how names
   * that already exist are handled: 136 validates all rules and rejects the whole file if any
   * check fails, 138 renames clashes with a _Copy_ suffix, and 139 skips names listed in
   * duplicateName. Early failures return with only a status set; otherwise per-rule ConfigStatus
   * entries and the added rules are returned.
   */
  @Override
  public RuleResponse importRule(RuleRequest ruleReq, String file) {
    RuleResponse ruleRes = new RuleResponse();
    ruleRes.setRules(new ArrayList<>(0));
    ruleRes.setConfigStatus(new ArrayList<>(0));
    
    // For "rules.json;other" only "rules.json" is read; the full string is still quoted in the
    // not-found message.
    String[] fileAndNameList = file.split(";");
    
    Map<String, Integer> ruleNameMap = null;
    Map<String, Integer> allNameListRes = null;
   
    
    
    String impRulePath;
    // opType 38 uses the first entry as a path as given; any other opType resolves it inside the
    // alert folder under the work path.
    if (ruleReq.getOpType() == 38) {
      impRulePath = fileAndNameList[0];
    } else {
      String impRuleDir = Config.getWorkPath() + "/webapps/common/unifiedConfig/alert/";
      impRulePath = impRuleDir + fileAndNameList[0];
      // Rejects names that resolve outside the import folder, e.g. "../x.json", reporting them
      // with the same message as a missing file.
      if (!isInsideFolder(impRuleDir, impRulePath)) {
        ruleRes.setStatus(new Status(0, 1059, 
            "No file present in the server with the name'" + file + "'", file));
        return ruleRes;
      }
    }
    
    
    File fileObj = new File(impRulePath);
    // A missing file stops the import before any manager call is made.
    if(!fileObj.exists()) {
      ruleRes.setStatus(new Status(0, 1059, 
          "No file present in the server with the name'" + file + "'", file));
      return ruleRes;
    }

    try {
      // The request's rules are replaced by the file's contents, so rules sent with the request
      // are never imported.
      ruleReq.setRules(new ArrayList<>(0));
      ArrayList<Rule> rules = CommonUtility.readJsonArrayObjectAndMapToSpecifiedClass(impRulePath, new Rule());
      ruleReq.setRules(rules);
    } catch (Exception e1) {
      log.error("e1 === {}", e1);
      ruleRes.setStatus(new Status(0, 1061, 
          "Unable to read uploaded JSON file. Please verify JSON file", ""));
      return ruleRes;
    }
    
    
    // For 136 the existing names are fetched so validationOfRule can reject clashes; a failed
    // fetch aborts the import with 1059.
    if (ruleReq.getImpOpType() == 136) {

      allNameListRes = getAllRuleNameRes(ruleReq);

      if (allNameListRes == null) {
        ruleRes.setStatus(new Status(0, 1059, 
            "Exception occured due to some server side error", ""));
        return ruleRes;
      }

      StringBuilder presentRuleName = new StringBuilder();
      StringBuilder msg = new StringBuilder();

      // A clash takes priority in the reply: code 138 with the clashing names, otherwise code 136
      // with the message for the first rule that failed a check.
      if (!validationOfRule(allNameListRes, ruleReq.getRules(), msg, presentRuleName)) {
        if (presentRuleName.length() > 0)
          ruleRes.setStatus(new Status(0, 138, 
              presentRuleName.toString(), ""));
        else
          ruleRes.setStatus(new Status(0, 136, 
              msg.toString(), ""));

        return ruleRes;
      }
    } else if (ruleReq.getImpOpType() == 138 ||
        ruleReq.getImpOpType() == 139) {
      
      // Only the rename mode needs the existing names; the skip mode relies solely on the names
      // supplied with the request.
      if (ruleReq.getImpOpType() == 138) {
        allNameListRes = getAllRuleNameRes(ruleReq);
        if (allNameListRes == null) {
          ruleRes.setStatus(new Status(0, 1059, 
              "Exception occured due to some server side error", ""));
          return ruleRes;
        }
      }
      
      // The comma-separated names are trimmed and stored as keys; only key membership is used
      // later, so repeats are harmless.
      if (ruleReq.getDuplicateName() != null) {
        String[] ruleNameList = ruleReq.getDuplicateName().split(",");
        for (String ruleName : ruleNameList) {
          if (ruleNameMap == null)
            ruleNameMap = new HashMap<>();
          // The value is the map's size before the put, i.e. a running index, which nothing below
          // reads.
          ruleNameMap.put(ruleName.trim(), ruleNameMap.size());
        }
      }
    }

    // Starts as the file's rule count and drops by one per skipped rule, so it ends equal to the
    // number of tasks actually started.
    int numOfRuleToImport = ruleReq.getRules().size();
    FutureTask[] ruleOperationTasks = new FutureTask[numOfRuleToImport];

    StringBuilder rulesToImport = new StringBuilder();
    ArrayList<Rule> importedRules = new ArrayList<>();
    int j = 0;
    // j counts only started tasks, so skipped rules leave no gaps: with rules A, B, C and B
    // skipped, A goes to slot 0, C to slot 1, and numOfRuleToImport becomes 2.
    for (Rule rule : ruleReq.getRules()) {
      // In rename mode allNameListRes is non-null here, because a failed fetch returned earlier.
      if (ruleReq.getImpOpType() == 138) {
        String ruleName = rule.getName().trim();
        int k = 1;
        // Tries suffixes in order until a free name is found, e.g. with "CPU" and "CPU_Copy_1"
        // existing, "CPU" becomes "CPU_Copy_2".
        while (allNameListRes.containsKey(ruleName)) {
          ruleName = rule.getName().trim() + "_Copy_" + k;
          k++;
        }
        rule.setName(ruleName);
        // Registering the new name stops a later rule in the same file from being given the same
        // name.
        allNameListRes.put(ruleName, 0);
      } else if (ruleReq.getImpOpType() == 139) {
        // Names are compared after trimming, so " CPU " in the file matches "CPU" in the duplicate
        // list.
        if (ruleNameMap != null && ruleNameMap.containsKey(rule.getName().trim())) {
          numOfRuleToImport--;
          continue;
        }
        
      } 
      // Imported rules are added without their actions
      rule.getAttributes().setActions(null);
      // Names for the pre-import audit entry; the separator here is " ," rather than the ", " used
      // elsewhere.
      if (rulesToImport.length() == 0) {
        rulesToImport.append(rule.getName());
      } else
        rulesToImport.append(" ,").append(rule.getName());
      // Create Request to manager for Rule add
      RuleRequest ruleToReqManager = new RuleRequest();
      ruleToReqManager.setRules(new ArrayList<>(0));
      ruleToReqManager.getRules().add(rule);
      importedRules.add(rule);
      ruleToReqManager.setCctx(ruleReq.getCctx());
      // Each per-rule add carries the caller's context but a fixed opType of 31, not the import
      // request's opType.
      ruleToReqManager.setOpType((short) 31);

      String reqPath = CommonUtility.perModuleReqUrl("alert/", "rule", "/add");
      // Create thread 
      CommonUtility.createThreadForAnyRequest(ruleToReqManager, reqPath, ruleOperationTasks, j++);

    }
    // The request now lists only the rules actually sent, so index i in the loop below matches
    // task slot i and the rule behind it.
    ruleReq.setRules(importedRules);

    CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_IMPORTED.getActivityName(), "Alert Rule(s) '"+rulesToImport+"' are going to import");
    List<ConfigStatus> configStatus = new ArrayList<>(0);
    // Waits for each started task in order and turns every outcome into one ConfigStatus entry.
    for (int i = 0; i < numOfRuleToImport; i++) {
      try {

        // Throws inside the try for any failure, so every index gets exactly one entry, whether it
        // succeeded or not.
        RuleResponse singleRuleRes = CommonUtility.mapJsonToObj((String) ruleOperationTasks[i].get(), RuleResponse.class);
        if (singleRuleRes.getStatus().getHttpCode() == 200) {

          ConfigStatus confStatus = new ConfigStatus();
          confStatus.setStatus(new Status(0, 200, 
              singleRuleRes.getStatus().getMsg(), singleRuleRes.getStatus().getDetailedMsg()));

          // On success the name and id come from the manager's reply, which supplies the id the
          // manager assigned to the new rule.
          confStatus.setName(singleRuleRes.getRules().get(0).getName());
          confStatus.setId(singleRuleRes.getRules().get(0).getId());

          ruleRes.getRules().add(singleRuleRes.getRules().get(0));
          configStatus.add(confStatus);
        } else {

          ConfigStatus confStatus = new ConfigStatus();
          confStatus.setStatus(new Status(0, 999, 
              singleRuleRes.getStatus().getMsg(), singleRuleRes.getStatus().getDetailedMsg()));

          // On failure the manager's reply may hold no rule, so the name and id come from the rule
          // that was sent.
          confStatus.setName(ruleReq.getRules().get(i).getName());
          confStatus.setId(ruleReq.getRules().get(i).getId());
          configStatus.add(confStatus);
          CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_IMPORTED.getActivityName(), "Alert Rule '"+confStatus.getName()+"' import failed with exception '"+singleRuleRes.getStatus().getMsg()+"'");
        }
      } catch (InterruptedException e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1056, "Alert manager refuse connections", e.getMessage()));
        confStatus.setName(ruleReq.getRules().get(i).getName());
        confStatus.setId(ruleReq.getRules().get(i).getId());
        configStatus.add(confStatus);
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_IMPORTED.getActivityName(), "Alert Rule '"+confStatus.getName()+"' import failed with exception '"+e.getMessage()+"'");
      } catch (ExecutionException e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
        confStatus.setName(ruleReq.getRules().get(i).getName());
        confStatus.setId(ruleReq.getRules().get(i).getId());
        configStatus.add(confStatus);
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_IMPORTED.getActivityName(), "Alert Rule '"+confStatus.getName()+"' import failed with exception '"+e.getMessage()+"'");
      } catch (CancellationException e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request", e.getMessage()));
        confStatus.setName(ruleReq.getRules().get(i).getName());
        confStatus.setId(ruleReq.getRules().get(i).getId());
        configStatus.add(confStatus);
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_IMPORTED.getActivityName(), "Alert Rule '"+confStatus.getName()+"' import failed with exception '"+e.getMessage()+"'");
      }catch (Exception e) {
        ConfigStatus confStatus = new ConfigStatus();
        confStatus.setStatus(new Status(0, 1059, "Exception occured due to some server side error", e.getMessage()));
        confStatus.setName(ruleReq.getRules().get(i).getName());
        confStatus.setId(ruleReq.getRules().get(i).getId());
        configStatus.add(confStatus);
        CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_IMPORTED.getActivityName(), "Alert Rule '"+confStatus.getName()+"' import failed with exception '"+e.getMessage()+"'");
      }
    }
    
    // Reached when every rule was skipped, or the file held none; this is reported as success
    // without any config status entries.
    if (numOfRuleToImport == 0) {
      ruleRes.setStatus(new Status(0, 200, "Successfully imported the selected file(s).", ""));
      return ruleRes;
    }

    // Rebuilds the name list from code-200 entries only, for the closing audit entry.
    rulesToImport.setLength(0);
    configStatus.forEach(cs -> {
      if (cs.getStatus().getCode() == 200) {
        if (rulesToImport.length() == 0) {
          rulesToImport.append(cs.getName());
        } else
          rulesToImport.append(", ").append(cs.getName());
      }
    });
    if (rulesToImport.length() > 0)
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_IMPORTED.getActivityName(), "Alert Rule(s) '"+rulesToImport.toString()+"' are imported successfully");

    // Set last because the config status list is built locally and replaces the empty list created
    // at the start.
    ruleRes.setConfigStatus(configStatus);
    return ruleRes;

  }

  
  /**
   * Both paths are made canonical first, which resolves ".." segments and symbolic links, so the
   * prefix check compares real locations. Path.startsWith matches whole name elements, so a
   * sibling folder like ".../alertX" does not count as inside ".../alert". Any I/O error during
   * resolution returns false.
   */
  private static boolean isInsideFolder(String baseDir, String path) {
    try {
      File base = new File(baseDir).getCanonicalFile();
      File target = new File(path).getCanonicalFile();
      return target.toPath().startsWith(base.toPath());
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Appends "_Copy_" plus j+1 and checks again, recursing until the name is free. The suffix is
   * added to the already-extended name, so with j = 0 and both "A" and "A_Copy_1" taken the result
   * is "A_Copy_1_Copy_1".
   */
  private String updateRuleName(Map<String, Integer> ruleNameList, String name, int j) {
    if(ruleNameList.containsKey(name)) {
      return updateRuleName(ruleNameList, name + "_Copy_" + (j+1), j);
    }
    return name;
  }

  /**
   * Fetches the names of all existing rules from the alert manager.
   *
   * @param ruleReq request forwarded to the manager
   * @return the rule name map, or null if the request failed
   */
  private Map<String, Integer> getAllRuleNameRes(RuleRequest ruleReq) {
    FutureTask[] ruleNameListTasks = new FutureTask[1];
    String reqPaths = CommonUtility.perModuleReqUrl("alert/", "rule", "/allNameList");
    
    CommonUtility.createThreadForAnyRequest(ruleReq, reqPaths, ruleNameListTasks, 0);
    
    try {
      
      // Any failure, including a reply that cannot be mapped, returns null, which importRule
      // treats as a server-side error.
      return CommonUtility.mapJsonToObj((String) ruleNameListTasks[0].get(), RuleResponse.class).getRuleNameList();  
    } catch (Exception e) {
      return null;
    }
    
  }

  /**
   * Checks every rule for a valid name, severities and conditions, and stops at the first rule
   * that fails, leaving its message in msg. Names that already exist do not stop the loop; all of
   * them are gathered in presentRuleName, and the method then returns false once the loop ends.
   * Any exception, such as rules with no attributes or a null condition list, returns false with a
   * generic message.
   */
  private boolean validationOfRule( Map<String, Integer> ruleNameList, ArrayList<Rule> rules, StringBuilder msg, StringBuilder presentRuleName) {
    try {
      for (Rule rule : rules) {

        // msg is cleared for each rule, so on failure it holds only the failing rule's message,
        // prefixed with that rule's name.
        msg.delete(0, msg.length());
        msg.append("Error in Rule \"").append(rule.getName()).append("\" - ");

        // Matches names made only of the listed special characters, e.g. "@@" is rejected while
        // "cpu@" passes; combined with the length checks below, a valid name has 1 to 63
        // characters.
        String splChrs = "^[!@#$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?]*$";
        if (rule.getName() == null || rule.getName().matches(splChrs) || rule.getName().length() <= 0
            || rule.getName().length() > 63) {
          msg.append("Error: RuleName is invalid. Please rectify rule name.");
          return false;
        }

        // At least one severity entry is required before any condition is looked at.
        if (rule.getAttributes().getSeverity() == null || rule.getAttributes().getSeverity().size() <= 0) {
          msg.append("Condition not available. Please rectify.");
          return false;
        }

        // Every severity and every condition in it must pass; the first failure returns at once.
        for (Severity severity : rule.getAttributes().getSeverity()) {

          // Only ids 1 to 3 are accepted, matching the severity levels named in the message.
          if (severity.getId() > 3 || severity.getId() < 1) {
            msg.append("Rule severity is not correct. Please rectify as (CRITICAL = 3, MAJOR = 2, MINOR = 1).");
            return false;
          }

          if (severity.getId() > 3 || severity.getId() < 1) {
            msg.append("Rule severity is not correct. Please rectify as (CRITICAL = 3, MAJOR = 2, MINOR = 1).");
            return false;
          }

          // An empty condition string is rejected just like a missing one.
          if (severity.getCondition() == null || severity.getCondition().equals("")) {
            msg.append("Rule severity Condition is not correct. Please rectify.");
            return false;
          }

          // A null condition list raises an exception here, which the catch below reports as an
          // attribute or condition list error.
          for (Condition condition : severity.getConditionList()) {
            if (condition.getName() == null ||
                condition.getName().equals("")) {
              msg.append("Rule Condition Name is not correct. Please rectify.");
              return false;
            }

            if (condition.getmName() == null ||
                condition.getmName().equals("")) {
              msg.append("Rule Condition Metric Name is not correct. Please rectify.");
              return false;
            }

            // Accepts types 0 to 4; each type then requires its own matching detail field, checked
            // in the lines below.
            if (condition.getType() > 4 || condition.getType() < 0) {
              msg.append("Rule Condition Type is not correct. Please rectify.");
              return false;
            }

            // Type 0 needs a threshold type, 1 a change type, 2 an anomaly type, 3 an outliers
            // type and 4 a forecast type.
            if (condition.getType() == 0 && condition.getThresholdType() == null) {
              msg.append("Add Threshold Type condition. Please rectify.");
              return false;
            }

            if (condition.getType() == 1 && condition.getChangeType() == null) {
              msg.append("Add ChangeType condition. Please rectify.");
              return false;
            }

            if (condition.getType() == 2 && condition.getAnomalyType() == null) {
              msg.append("Add AnomalyType condition. Please rectify.");
              return false;
            }

            if (condition.getType() == 3 && condition.getOutliersType() == null) {
              msg.append("Add OutliersType condition. Please rectify.");
              return false;
            }

            if (condition.getType() == 4 && condition.getForcastType() == null) {
              msg.append("Add ForcastType condition. Please rectify.");
              return false;
            }
          }
        }

        // Only a rule that passed every check reaches this point; exact-name matches are gathered
        // as "A, B" rather than failing immediately.
        if (ruleNameList.containsKey(rule.getName())) {
          if (presentRuleName.length() == 0)
            presentRuleName.append(rule.getName());
          else
            presentRuleName.append(", " + rule.getName());
        }
      }
      
      // Returning false with presentRuleName set makes importRule report code 138 with the
      // clashing names.
      if (presentRuleName.length() > 0)
        return false;
      
    } catch (Exception e) {
      // Any runtime error, e.g. a rule without attributes, is logged and turned into a validation
      // failure rather than being rethrown.
      log.error("Exception", e);
      msg.append("Rule attributes or condition list is not correct. Please rectify.");
      return false;
    }
    return true;
  }
  /* (non-Javadoc)
   * @see com.dorrerio.web.service.alert.RuleService#exportRule(com.dorrerio.web.dto.alert.rule.RuleRequest)
   */
  @Override
  public RuleResponse exportRule(RuleRequest ruleReq) {
    // Writes the request's rules to a newly named JSON file and returns that file name as
    // exportedFile; opType 39 also uploads the file to the given server and path. Any failure
    // leaves only a 500 status in the response.
    RuleResponse ruleRes = new RuleResponse();

    try {
      String expFileName = CommonUtility.generateFileName("alertRules_");

      // Returns the full path for the generated name, with the name prefixed "alertRules_".
      String expRulePath = AlertCommonUtility.checkingFolderExist(expFileName);
      
      CommonUtility.writeObjectToJsonFile(ruleReq.getRules(), expRulePath);

      // The upload happens after the file is written, so a failed upload still leaves the local
      // file in place but returns an error status.
      if (ruleReq.getOpType() == 39)
        AlertCommonUtility.uploadFileIntoServer(ruleReq.getServerIP(), expRulePath, ruleReq.getPath());

      // Set only once writing and any upload have succeeded, so a failed export returns no file
      // name.
      ruleRes.setExportedFile(expFileName);
      StringBuilder rulesToExport= new StringBuilder();
      ruleReq.getRules().forEach( r -> {
          if(rulesToExport.length() == 0) {
            rulesToExport.append(r.getName());
          } else 
            rulesToExport.append(", ").append(r.getName());
          });
      CavAuditLogger.log(3, ruleReq.getCctx().getU(), ruleReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_EXPORTED.getActivityName(), "Alert Rule(s) '"+rulesToExport+"' exported successfully");
    } catch (Exception e) {
      // The exception is neither logged nor audited; only the generic status reaches the caller.
      ruleRes.setStatus(new Status(0, 500, 
          "Exception occured due to some server side error", ""));
    }
    
    return ruleRes;
  }

  /**
   * Inserts one change-stream document naming the SLO, with the current timestamp and a fixed
   * keyword string. Called by addRule after a successful add, but it is public and checks sloId
   * again itself, so a null or empty id just leaves out the keywords field.
   */
  public void insertChangeStreamData(String sloId){
    try{
      // Local server time, formatted with the month-first pattern held in dtf.
      String timestamp = dtf.format(java.time.LocalDateTime.now());
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("timeStamp",timestamp);
      jsonObject.put("keywordStr", "MetricSLOAlertConfig ");
      if(sloId != null && !sloId.isEmpty())
      {
        jsonObject.put("keywords",sloId);
      }
      logger.debug("ChangeStreamData JSON: {}", jsonObject);
      // The insert result is only logged, not checked, so a rejected insert goes no further than
      // the debug log.
      JSONObject status = crudRepository.insert(CHANGE_STREAM_COLLECTION, jsonObject.toString(), null);
      logger.debug("ChangeStreamData insert result: {}", status);
    }
    catch(Exception e){
      // Every error is logged and swallowed, keeping the rule add unaffected by change-stream
      // failures.
      logger.error("Error in MetricSLOAlertConfig ():", e);
    }
  }

}
