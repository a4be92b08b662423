/*
 * Prepares a NethavocRequestDTO in place before it is passed on. havocWiseJSON clears the
 * permission key map and calls setDefaultFields, which assigns an id to new havocs, fills the
 * category name, replaces the client and run-time records, copies the test run and encodes
 * credentials. For NH_APP_ types, havocWiseJSON then URL-encodes the attributes as JSON and stores
 * the result back into them. encryptJsonFormat does a similar encoding only for NH_APP_BURN_CPU.
 * Every method catches all exceptions and only prints them, so a failure part way leaves the DTO
 * partly changed and the caller is not told.
 */
package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.dto.Attributes;
import com.dorrerio.nethavoc.dto.Client;
import com.dorrerio.nethavoc.dto.InjectionTime;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.RunTime;
import com.dorrerio.nethavoc.dto.SSHDetailsRequest;
import com.dorrerio.nethavoc.dto.Subject;

import java.net.URLEncoder;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.NetHavocExtLogger;

/**
 * This class is responsible to identify the class name
 * for each havoc and creates json accordingly for each havoc.
 * 
 *
 */


public class HavocWiseJsonImpl {
	
	private static String className = HavocWiseJsonImpl.class.getSimpleName();
	
	public static void havocWiseJSON(NethavocRequestDTO dataObj, String userName){
		
		try{
			// The resolved name is only printed. A null type still reaches startsWith below, which
			// throws, and the catch swallows the exception.
			if((dataObj.getCategory().getOs() != null) && (dataObj.getCategory().getType() != null)){
				String havocType = NethavocUtil.havocName(dataObj.getCategory().getOs(), dataObj.getCategory().getType());
				System.out.println("havoc Type = " +havocType);
				
				
			}
			
			dataObj.setPermissionKeyMap(null);
			
			// Runs before the NH_APP_ block, so the encoded JSON is built from attributes that
			// setDefaultFields has already changed.
			setDefaultFields(dataObj, userName);
			
			if(dataObj.getCategory().getType().startsWith("NH_APP_")){
				Attributes havocAttributes = new Attributes();
				havocAttributes = dataObj.getAttributes();
				// The string is stored in the same Attributes object that the DTO already holds,
				// so the DTO now carries both the fields and their encoded copy.
				String encryptedjson = NethavocUtil.urlEncodedJson(NethavocUtil.convertTOJSON(havocAttributes));
				NetHavocExtLogger.log(20000,className, "havocWiseJSON", "encrypted json = " +encryptedjson);
				havocAttributes.setEncryptedApplicationJson(encryptedjson);
				NetHavocExtLogger.log(20000,className, "havocWiseJSON", havocAttributes.toString());
				dataObj.setAttributes(havocAttributes);
			}
			
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * This Method, initializes attributes to store values in it.
	 * 
	 * @param dataObj
	 * @param userName
	 */
	
	public static void setDefaultFields(NethavocRequestDTO dataObj, String userName){
		
		try{
			
				// Updates keep the id they arrived with. Only new havocs get a fresh key.
				if(!dataObj.isUpdate()){
					dataObj.setId(NethavocUtil.generateUniqueKey());
				}
				
				dataObj.getCategory().setType(dataObj.getCategory().getType());
				// The display name is looked up in faultsSet, using the type as the key.
				dataObj.getCategory().setName(NethavocUtil.faultsSet.get(dataObj.getCategory().getType()));
				
				// The Client and RunTime objects are created anew on each call and replace any the
				// caller sent, with userName recorded as creator and applier.
				Client clientObj = new Client();
				clientObj.setType("UI");
				clientObj.setCreatedBy(userName);
				dataObj.setClient(clientObj);
		
				Subject subjectObj = new Subject();
		
				RunTime runTimeObj = new RunTime();
				runTimeObj.setAppliedBy(userName);
				dataObj.setRunTime(runTimeObj);
		
		
	
	         InjectionTime injObj=  dataObj.getInjectionTime();
	         // A delay of zero leaves the injection time as it was.
	         if(injObj != null && dataObj.getInjectionTime().getDelay() != 0){
	        	 injObj.setDelay(dataObj.getInjectionTime().getDelay());
	        	 dataObj.setInjectionTime(injObj);
	         }
	     
			// A top-level testRun overrides the target's own value. trNum then reads from the
			// target, so it gets whichever value ends up there.
			if(dataObj.getTestRun() != null){
				dataObj.getTarget().setTestrun(dataObj.getTestRun());
			}
			runTimeObj.setTrNum(dataObj.getTarget().getTestrun());
			if(dataObj.getTarget().getSshDetails()!=null){
				SSHDetailsRequest sshDetailsReqObject =dataObj.getTarget().getSshDetails();
				// The password is replaced by its encryptPassword result only when one is present.
				if(sshDetailsReqObject.getPassword()!=null){
					NetHavocExtLogger.log(20000,className, "ssHhavocWiseJSON", "********");
					sshDetailsReqObject.setPassword(NethavocUtil.encryptPassword(sshDetailsReqObject.getPassword()));
					
					NetHavocExtLogger.log(20000,className, "encryptedssHhavocWiseJSON", NethavocUtil.encryptPassword(sshDetailsReqObject.getPassword()));
					dataObj.getTarget().setSshDetails(sshDetailsReqObject);
				}
			
			}
			// Each credential is replaced by its base64Encoder output. Running this method twice
			// on one DTO encodes them twice. Null attributes or details throw here, which leaves
			// the earlier steps applied.
			if(dataObj.getAttributes().getDetails().getAccessID()!=null){
				dataObj.getAttributes().getDetails().setAccessID(NethavocUtil.base64Encoder(dataObj.getAttributes().getDetails().getAccessID()));
		     }
		
		          if (dataObj.getAttributes().getDetails().getSecretAccessKey()!=null){
			      dataObj.getAttributes().getDetails().setSecretAccessKey(NethavocUtil.base64Encoder(dataObj.getAttributes().getDetails().getSecretAccessKey()));
		      }
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void encryptJsonFormat(NethavocRequestDTO dataObj){
		
		try{
			if(dataObj.getCategory().getType().equals("NH_APP_BURN_CPU")){
				JSONParser parser = new JSONParser();
				// This depends on Attributes.toString producing JSON text. If it does not, the
				// parse exception is caught and the encoded field is left unset.
				JSONObject jsondata = (JSONObject) parser.parse(dataObj.getAttributes().toString());
				String encodedJson = URLEncoder.encode(jsondata.toString(), "UTF-8");
			    System.out.println("encoded json = " +encodedJson);
				dataObj.getAttributes().setEncryptedApplicationJson(encodedJson);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		
		
	}
}
