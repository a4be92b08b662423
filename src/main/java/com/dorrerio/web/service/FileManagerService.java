/*
 * Declares server file calls: directory listing, folder creation, upload, download, delete, copy,
 * rename and reading file content by position. Most of them return a String-to-Object map that is
 * read by key.
 */
package com.dorrerio.web.service;

import com.dorrerio.web.dto.CopyFileDTO;
import com.dorrerio.web.dto.DeleteFileDTO;
import com.dorrerio.web.dto.FileManagerDtoV2;
import com.dorrerio.web.dto.NewFolderDTO;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public interface FileManagerService
{
	public HashMap<String,Object> getServerDirectoryFiles(FileManagerDtoV2 fileManagerRequest);
	public HashMap<String,Object> addFolder(NewFolderDTO addFolderRequest);
	/**
	 * When JAX-RS applies these annotations, isFromDashboard is false if the query omits it, and
	 * destination is null if absent.
	 */
	public HashMap<String,Object> uploadFile(@QueryParam("destination") String destination, @DefaultValue("false") @QueryParam("isFromDashboard") boolean isFromDashboard, HttpServletRequest request, HttpServletResponse response);
	public HashMap<String,Object> downloadFile(CopyFileDTO copyFileDTO);
	public HashMap<String,Object> delete(DeleteFileDTO copyDeleteDTO);
	/**
	 * offset and limit are longs, so positions beyond the int range can be addressed.
	 */
	public Object fileDataRead(String fp, long offset, long limit, boolean readFromLast);
	public HashMap<String,Object> copyFile(CopyFileDTO copyFileDTO);
	/**
	 * Takes the same CopyFileDTO as copyFile and downloadFile.
	 */
	public HashMap<String,Object> renameFileFlow(CopyFileDTO copyFileDTO);
}
