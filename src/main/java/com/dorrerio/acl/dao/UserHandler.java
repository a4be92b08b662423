/*
 * Reads and writes ACL users, groups and capabilities through the session and transaction helpers
 * inherited from AclDAO. Each method calls begin() first and does its work, then calls commit()
 * for writes or rollback() on an exception. It calls flush() and close() in finally, so the
 * session is released on both paths. The read method throws ACLCustomException on failure, while
 * the save methods catch the exception and report it through a "success" or "Fail" string.
 */
package com.dorrerio.acl.dao;

import com.dorrerio.acl.dto.ACLGroupDTO;
import com.dorrerio.acl.dto.ACLUserCapabilityDTO;
import com.dorrerio.acl.dto.ACLUserDTO;
import com.dorrerio.acl.exception.ACLCustomException;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLSecurePassword;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.queries.ACLQueries;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.acl.dto.UserSessionInfo;
import pac1.Bean.acl.main.RestAPITokenValidation;

/**
 * This class holds all the methods that will fetch ACL user related data from
 * DB. (user,group,permission) 
 */
public class UserHandler extends AclDAO {
	/**
	 * Passed as the class name in ACLLogger calls.
	 */
	private final String className = "UserHandler";

	/**
	 * Reads users, groups and capabilities in one session and returns them under "userList",
	 * "groupList" and "capabilityList". On an exception the stack trace is printed, the transaction
	 * is rolled back and an ACLCustomException is thrown.
	 */
	public Map<String, Object> getAllUserFromDB(UserSessionInfo uniqueUsersession) throws ACLCustomException {
		Map<String, Object> aclComponentList = new HashMap<>();
		List<Object[]> users = null;
		List<Object[]> groups = null;
		List<Object[]> capabilities = null;
		try {
			begin();

			// Get all the user,group and capabilities present in the database
			users = ACLQueries.getAclUsers();
			groups = ACLQueries.getAclGroups();
			capabilities = ACLQueries.getAclCapabilities();

			// ###### USERS LIST ######
			List<ACLUserDTO> acluserList = new ArrayList<ACLUserDTO>();
			// User row columns are read by position: 0 is the id, 1 the type, 2 the DIN and 3 the
			// name; e.g. {5, "admin", null, "u1"} gives id 5, type admin, name u1 and DIN " ".
			for (Object[] user : users) {
				ACLUserDTO aclUserDTO = new ACLUserDTO();
				aclUserDTO.setUserId((Integer) user[0]);
				aclUserDTO.setName((String) user[3]);
				aclUserDTO.setType((String) user[1]);
				aclUserDTO.setUserImage(null);//need to set the image of user
				aclUserDTO.setDin((String) user[2] == null ? " " : (String) user[2]);
				acluserList.add(aclUserDTO);
			}
			aclComponentList.put("userList", acluserList);
			// ###### USERS LIST ENDS ######
			
			// ###### GROUP LIST ######
			List<ACLGroupDTO> aclGroupList = new ArrayList<ACLGroupDTO>();
			// Group rows use 1 for the name, 2 for the type and 3 for the description, and a null
			// description is stored as a single space; column 0 is not read.
			for (Object[] aclGroup : groups) {
				ACLGroupDTO aclGroupDTO = new ACLGroupDTO();
				aclGroupDTO.setName((String) aclGroup[1]);
				aclGroupDTO.setType((String) aclGroup[2]);
				aclGroupDTO.setDescription((String) aclGroup[3] == null ? " " : (String) aclGroup[3]);
				aclGroupList.add(aclGroupDTO);
			}
			aclComponentList.put("groupList", aclGroupList);
			// ###### GROUP LIST ENDS ######
			
			// ###### CAPABILITY LIST ######
			List<ACLUserCapabilityDTO> aclCapabilityList = new ArrayList<ACLUserCapabilityDTO>();
			// Capability rows use 1 for the name and 3 for the description; columns 0 and 2 are
			// not read.
			for (Object[] aclCapability : capabilities) {
				ACLUserCapabilityDTO aclCapabilityDTO = new ACLUserCapabilityDTO();
				aclCapabilityDTO.setDescription((String) aclCapability[3] == null ? " " : (String) aclCapability[3]);
				aclCapabilityDTO.setName((String) aclCapability[1]);
				aclCapabilityList.add(aclCapabilityDTO);
			}
			aclComponentList.put("capabilityList", aclCapabilityList);
			// ###### CAPABILITY LIST ENDS ######
		} catch (Exception e) {
			e.printStackTrace();
			rollback();
			throw new ACLCustomException("Cannot read the ACL users, groups and capabilities: " + e.getMessage());
		} finally {
			// Runs after a rollback as well as after success; the read path never calls commit().
			flush();
			close();
		}
		return aclComponentList;
	}

	/**
	 * Decrypts the incoming password with a private key built from a stored key string, hashes it
	 * with the given hashing function and saves a new ACLUser. Returns "success", or "Fail" after
	 * rolling back if any step throws.
	 */
	public String saveUser(ACLUserDTO aclUserDto,String shaHashingFunction) {

		String status = "success";
		try {
			begin();
			String privateKeyString = null;
			privateKeyString = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);
			ACLUser aclUser = new ACLUser();
			
			// decrypt the password 
			AsymmetricEncryption encryption = new AsymmetricEncryption();
			PrivateKey privateKeyObj = encryption.getPrivateKeyByStringKey(privateKeyString);
			String newPassword = aclUserDto.getPassword();
			// The DTO password arrives encrypted; if decryption fails, control lands in the catch
			// and the user is not saved.
			newPassword = encryption.decryptText(newPassword, privateKeyObj);
			
			ACLSecurePassword aclSecurePassword = new ACLSecurePassword(newPassword, shaHashingFunction); // get the hashed password
			String encryptedPasswd = aclSecurePassword.getHashedPassword(null); 
			// The same hash fills both the new and the confirm fields, so the two always match.
			aclUser.setUserNewPassword(encryptedPasswd);
			aclUser.setUserConfirmPassword(encryptedPasswd);
			aclUser.setUserName(aclUserDto.getName());
			aclUser.setUserId(0);
			aclUser.setUserType(aclUserDto.getType());
			aclUser.setUserEMail(aclUserDto.getEmail());
			aclUser.setUserMobileNo("1234567890");
			getSession().save(aclUser);
			// Commits only after save succeeds; an exception before this line skips the commit and
			// triggers rollback.
			commit();
		} catch (Exception e) {
			e.printStackTrace();
			status = "Fail";
			rollback();
		} finally {
			flush();
			close();
		}
		return status;
	}
	
	/**
	 * Saves one ACLGroup built from the DTO's name, description and type, and returns "success" or
	 * "Fail" the same way saveUser does.
	 */
	public String saveGroup(ACLGroupDTO aclGroupDTO) {
		final String methodName = "saveGroup";
		String status = "success";
		try {
			begin();
			ACLLogger.log(10000, className, methodName, "going to save Group with groupName = " + aclGroupDTO.getName());
			ACLGroup aclGroup = new ACLGroup();
			aclGroup.setGroupName(aclGroupDTO.getName());
			aclGroup.setGroupDesc(aclGroupDTO.getDescription());
			aclGroup.setGroupType(aclGroupDTO.getType());
			getSession().save(aclGroup);
			commit();
		} catch (Exception e) {
			status = "Fail";
			e.printStackTrace();
			ACLLogger.log(40000, className, "saveAllGroups", "Error while saving Group data in database " + e);
			rollback();
		} finally {
			flush();
			close();
		}
		return status;
	}
}
