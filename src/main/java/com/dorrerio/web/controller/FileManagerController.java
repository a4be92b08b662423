/*
 * Exposes file operations under "filemanager": listing a directory, creating folders, uploading,
 * downloading, deleting, reading file contents, copying and renaming. Most endpoints pass their
 * request DTO to a FileManagerService and wrap its result as JSON with ServiceUtils.convertTOJSON
 * in a 200 response. The two GET download endpoints read files directly, and only when the
 * canonical path lies inside the configured work directory. Failures are returned as plain message
 * strings with status 200, not as HTTP error codes.
 */
package com.dorrerio.web.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.CopyFileDTO;
import com.dorrerio.web.dto.DeleteFileDTO;
import com.dorrerio.web.dto.FileManagerDtoV2;
import com.dorrerio.web.dto.NewFolderDTO;
import com.dorrerio.web.service.FileManagerService;
import com.dorrerio.web.service.impl.FileManagerServiceImp;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

import pac1.Bean.Config;

@Path("filemanager")
public class FileManagerController
{

  /**
   * Instance field, so each controller instance gets its own service object.
   */
  FileManagerService fileManagerService= new FileManagerServiceImp();
  
  /**
   * API is use to get File from your Server Directory
   * @param requestDto
   * @return
   */
  @POST
  @Path("/getfiles")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getServerDir(FileManagerDtoV2 requestDto){
    return Response.ok(ServiceUtils.convertTOJSON(fileManagerService.getServerDirectoryFiles(requestDto)), MediaType.APPLICATION_JSON).build();
  }
  
  
  /**
   * API is use to create new Folder 
   * @param requesDto
   * @return
   */
  @POST
  @Path("/newfolder")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  @Consumes(MediaType.APPLICATION_JSON)
  public Response addFolder(NewFolderDTO requesDto){
    return Response.ok(ServiceUtils.convertTOJSON(fileManagerService.addFolder(requesDto)), MediaType.APPLICATION_JSON).build();
  }
  
  /**
   * API is used to Upload File
   * @param destiPath
   * @param fromDashboard
   * @return
   */
  @POST
  @Path("/uploadfile")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  @Consumes(MediaType.MULTIPART_FORM_DATA)
  public Response uploadFile(@QueryParam("destination") String destiPath, 
                             @DefaultValue("false") @QueryParam("isFromDashboard") boolean fromDashboard,
                             @Context HttpServletRequest httpServletRequest, @Context HttpServletResponse httpServletResponse){
    // The raw servlet request and response are passed on so the service itself reads the multipart
    // body. destination is null when the query parameter is absent, and isFromDashboard defaults
    // to false.
    return Response.ok(ServiceUtils.convertTOJSON(fileManagerService.uploadFile(destiPath, fromDashboard,httpServletRequest, httpServletResponse)), MediaType.APPLICATION_JSON).build();
  }
  
  
  /**
   * API is use to download Image
   * @param path
   * @return
   */
  @GET
  @Path("/downloadImage")
  @Produces({"image/png"})
  public Response getFile(@QueryParam("path") String path){
    try {
      // A null path makes the File constructor throw NullPointerException, which the catch below
      // turns into the error message.
      File file = new File(path);
      // getCanonicalPath resolves ".." and symbolic links before the prefix test. The appended
      // separator rejects the work directory itself and siblings: with work path /opt/work,
      // "/opt/work/../etc/x" becomes "/opt/etc/x" and "/opt/work2/a.png" fails the "/opt/work/"
      // prefix.
      if (!file.getCanonicalPath().startsWith(new File(Config.getWorkPath()).getCanonicalPath() + File.separator))
        return Response.ok("Error in downloading image", MediaType.APPLICATION_JSON).build();
      ResponseBuilder response = Response.ok(file);
      // The download name is always image_from_server.png, whatever the file is really called.
      response.header("Content-Disposition", "attachment; filename=image_from_server.png");
      return response.build();
    } catch (Exception e) {
      return Response.ok("Error in downloading image", MediaType.APPLICATION_JSON).build();
    }
  }
  
  /**
   * API is use to download Pdf 
   * @param path
   * @return
   */
  @GET
  @Path("/downloadPdf")
  @Produces({"application/pdf"})
  public Response getPdfFile(@QueryParam("path") String path){
    try {
      File file = new File(path);
      if (!file.getCanonicalPath().startsWith(new File(Config.getWorkPath()).getCanonicalPath() + File.separator))
        return Response.ok("Error in downloading pdf", MediaType.APPLICATION_JSON).build();
      ResponseBuilder response = Response.ok(file);
      // Unlike the image endpoint, no Content-Disposition header is set, so the real file name is
      // not suggested.
      return response.build();
    } catch (Exception e) {
      return Response.ok("Error in downloading pdf", MediaType.APPLICATION_JSON).build();
    }
  }
  
  /*
   * download any type of file
   */
  @POST
  @Path("/downloadfile")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })  
  public Response downloadFile(CopyFileDTO fileDTO){
    // No @Consumes is declared; the JSON body is still bound to a CopyFileDTO.
    return Response.ok(ServiceUtils.convertTOJSON(fileManagerService.downloadFile(fileDTO)), MediaType.APPLICATION_JSON).build();
  }
  
  
  /**
   *  API is Use tO Delete File 
   * @param requesDto
   * @return
   */
  @POST
  @Path("/delete")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  @Consumes(MediaType.APPLICATION_JSON)
  public Response delete(DeleteFileDTO requesDto){
    return Response.ok(ServiceUtils.convertTOJSON(fileManagerService.delete(requesDto)), MediaType.APPLICATION_JSON).build();
  }
  
  
  /**
   * API is use to read data of a file
   * @param fp
   * @param offset
   * @param limit
   * @param readLast
   * @return
   */
  @GET
  @Path("/fileData")
  @Produces({ MediaType.APPLICATION_JSON })  
  @Compress
  public Response getJmeterServerLogs(@QueryParam("fp") String fp,
                                      @QueryParam("offset") long offset,
                                      @QueryParam("limit") long limit,
                                      @QueryParam("readLast") boolean readLast)
  {
      try {
        
        // The service result is used as the entity directly, without convertTOJSON. Missing offset
        // or limit parameters arrive as 0 and a missing readLast as false.
        return Response.ok(fileManagerService.fileDataRead(fp,offset,limit,readLast), MediaType.APPLICATION_JSON).build();
      } catch (Exception e) {
        // Any exception from the read is turned into this fixed text.
        return Response.ok("Error in downloading image", MediaType.APPLICATION_JSON).build();
      }
      
    }
  
  /**
   * API is use to Copy File to another location
   * @param requesDto
   * @return
   */
  @POST
  @Path("/copyfile")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  @Consumes(MediaType.APPLICATION_JSON)
  public Response CopyFile(CopyFileDTO requesDto){
    return Response.ok(ServiceUtils.convertTOJSON(fileManagerService.copyFile(requesDto)), MediaType.APPLICATION_JSON).build();
  }
  
  
  /**
   * API is use to Rename File Flow
   * @param requestDto
   * @return
   */
  @POST
  @Path("/renamefileflow")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  @Consumes(MediaType.APPLICATION_JSON)
  public Response RenameFileFlow(CopyFileDTO requestDto){
    // Rename reuses CopyFileDTO, so a caller sends the same shape as for copy.
    return Response.ok(ServiceUtils.convertTOJSON(fileManagerService.renameFileFlow(requestDto)), MediaType.APPLICATION_JSON).build();
  }
  
}
