/*
 * Exposes template list, save, read, delete, convert and upload operations under template, which
 * JAX-RS treats the same as /template. The JSON-bodied POST endpoints pass a TemplateRequestDTO to
 * a TemplateServiceImpl held in a field. convertTemplate and uploadTemplate instead read their
 * inputs from the query string through the injected UriInfo. Every endpoint serialises the
 * returned TemplateResponseDTO with ServiceUtils.convertTOJSON and sets the HTTP status mapped
 * from the DTO's status.
 */
package com.dorrerio.webreport.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.webreport.dto.request.TemplateRequestDTO;
import com.dorrerio.webreport.dto.response.TemplateResponseDTO;
import com.dorrerio.webreport.service.TemplateService;
import com.dorrerio.webreport.service.impl.TemplateServiceImpl;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("template")
public class TemplateController {
  
  /**
   * The runtime injects this for the request being served, so the query parameters that
   * convertTemplate and uploadTemplate read belong to the current call.
   */
  @Context
  private UriInfo ui;
  private TemplateService templateService = new TemplateServiceImpl();
  
  @POST
  @Compress
  @Path("/availableTemplates")
  public Response availableTemplates(TemplateRequestDTO param) {
    // Only the cctx part of the request reaches the service; the other POST endpoints here pass
    // the whole DTO.
    TemplateResponseDTO resDTO = templateService.availableTemplates(param.getCctx());
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  @POST
  @Compress
  @Path("/saveTemplate")
  public Response saveTemplate(TemplateRequestDTO param) {
    TemplateResponseDTO resDTO = templateService.saveTemplate(param);
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  @POST
  @Compress
  @Path("/readTemplate")
  public Response readTemplate(TemplateRequestDTO param) {
    TemplateResponseDTO resDTO = templateService.readTemplate(param);
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  @POST
  @Compress
  @Path("/deleteTemplate")
  public Response deleteTemplate(TemplateRequestDTO param) {
    TemplateResponseDTO resDTO = templateService.deleteTemplate(param);
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  @GET
  @Compress
  @Path("/convertTemplate")
  public Response convertTemplate() {
    // tr must be a decimal integer, so ?tr=12&tN=base gives testRun 12 and templateName "base"; a
    // missing or non-numeric tr makes Integer.parseInt throw NumberFormatException before the
    // service runs.
    int testRun = Integer.parseInt(ui.getQueryParameters().getFirst("tr"));
    String templateName = ui.getQueryParameters().getFirst("tN");
    TemplateResponseDTO resDTO = templateService.covertTemplate(testRun, templateName);
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  @POST
  @Consumes(MediaType.MULTIPART_FORM_DATA)
  @Path("/uploadTemplate")
  public Response uploadTemplate(@Context HttpServletRequest request) {
    // The multipart body is not bound to a parameter; the raw servlet request goes to the service,
    // which reads the upload from it, while the file name, user, product key and rT come from the
    // query string.
    String fileName = ui.getQueryParameters().getFirst("fileName");
    String userName = ui.getQueryParameters().getFirst("userName");
    String productKey = ui.getQueryParameters().getFirst("productKey");
    // rT is parsed the same way as tr in convertTemplate, so it is required and must be numeric,
    // whereas the three string parameters arrive as null when absent.
    int rT = Integer.parseInt(ui.getQueryParameters().getFirst("rT"));
    TemplateResponseDTO resDTO = templateService.uploadTemplate(request, fileName, rT, userName, productKey);
    return  Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }

  @POST
  @Compress
  @Path("/postUploadTemplate")
  public Response postUploadTemplate(TemplateRequestDTO param) {
    TemplateResponseDTO resDTO = templateService.postUploadTemplate(param);
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
}
