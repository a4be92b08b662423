/*
 * Decodes one binary request frame and turns it into a binary response buffer. A caller runs parse
 * first, which fills the public fields from a ByteBuffer, and then processRequest. processRequest
 * reads the UTF-8 JSON payload, picks a log, database or cloud-metric executor by dataSourceType,
 * and passes the result to DBResponseHandler, or on failure to ErrorResponseHandler. Errors are
 * never thrown to the caller. Each step appends text to a shared StringBuilder, and that text
 * becomes the error response message.
 */
package com.dorrerio.websocket.handler;

import com.dorrerio.tsdb.bufferresponse.dto.common.MessageHeader;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.db.DBSourceCtxTSDB;
import com.dorrerio.tsdb.dto.logs.LogSourceCtx;
import com.dorrerio.websocket.dto.ErrorDataDto;
import com.dorrerio.websocket.executor.CloudCostExecutor;
import com.dorrerio.websocket.executor.DBExecutor;
import com.dorrerio.websocket.executor.Executor;
import com.dorrerio.websocket.executor.LogExecuter;
import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DCInfoDTO;

public class RequestHandler
{
  private final static Logger logger = LogManager.getLogger(RequestHandler.class);

  public MessageHeader msgHdr;
  public byte dataSourceType;
  public byte gCtxIndex;
  public byte tsdbID;
  public int timeShift;
  public int payloadLen;
  public byte[] payload;
  /**
   * Test run id as text; it holds "-1" until parse replaces it with the DCInfoDTO value.
   */
  public String tr = "-1";
  static Gson gson = new Gson();
  
  /**
   * The frame is a 32-byte header, then dataSourceType, gCtxIndex and tsdbID at one byte each,
   * then timeShift and payloadLen at four bytes each, then the payload. The payload therefore
   * starts 43 bytes after the header start. A failure is logged and appended to errBuilder, and
   * fields not yet reached keep their earlier values.
   */
  public void parse(ByteBuffer buffer, StringBuilder errBuilder)
  {
    try
    {
      // parseHeader switches the buffer to little-endian, and that order also applies to the int
      // reads that follow.
      msgHdr = parseHeader(buffer);
      dataSourceType = buffer.get();
      gCtxIndex = buffer.get();
      tsdbID = buffer.get();
      timeShift = buffer.getInt();
      payloadLen = buffer.getInt();
      // For example, payloadLen 100 with 80 bytes remaining throws here, and payload is never
      // allocated.
      if (payloadLen < 0 || payloadLen > buffer.remaining())
        throw new IllegalArgumentException("Invalid payload length: " + payloadLen + ", available: " + buffer.remaining());
      payload = new byte[payloadLen];
      buffer.get(payload);
      tr = DCInfoDTO.getInstance().getTestRun();
      logger.info("TR from tomcat : " + tr);
      // The header's own test run is replaced by the DCInfoDTO value. A non-numeric value makes
      // parseInt throw, which lands in the catch below.
      msgHdr.setTr(Integer.parseInt(tr));
      
      logger.info("Received MessageHeader: " + msgHdr);
      logger.info("DataSourceType: " + dataSourceType + ", gCtxIndex: " + gCtxIndex + ", payloadLen: " + payloadLen);
      logger.debug("Payload (as text): " + new String(payload, StandardCharsets.UTF_8));
    }
    catch(Exception e)
    {
      logger.error("Exception in parse: ", e);
      errBuilder.append("Exception in parse request: " + e.getMessage());
    }
  }

  /**
   * Field widths in bytes are: size 4, opcode 2, version 1, flags 1, correlation id 8, offline
   * file count 2, padding 2, test run 4, flags2 2, padding 2, and name offset 4. ResponseHandler
   * writes this same layout and decodes it with this method.
   */
  public MessageHeader parseHeader(ByteBuffer buffer)
  {
    buffer.order(ByteOrder.LITTLE_ENDIAN);

    MessageHeader h = new MessageHeader();
    h.setMessageSize(buffer.getInt());
    h.setOpcode(buffer.getShort());
    h.setVersion(buffer.get());
    h.setFlags(buffer.get());
    h.setCorelationId(buffer.getLong());
    h.setOffLineFileCount(buffer.getShort());
    buffer.getShort(); // padding
    h.setTr(buffer.getInt());
    h.setFlags2(buffer.getShort());
    buffer.getShort(); // padding
    h.setTxNameOffset(buffer.getInt());
    return h;
  }

  /**
   * Successful branches return early, so the timing log and the error response below are reached
   * only for an unknown type or an exception. If parse left payload unset, building the string
   * throws and ends here.
   */
  public ByteBuffer processRequest(StringBuilder errBuild)
  {
    long startTime = System.currentTimeMillis();
    try 
    {
      String payloadStr = new String(payload, StandardCharsets.UTF_8);
      logger.info("Processing Request for DataSourceType: " + dataSourceType);

      // 1: external data source, 2: internal data source, 3: cloud metric
      if (dataSourceType == 1) 
      {
        return processExternalDataSourceRequest(payloadStr, errBuild);
      } 
      else if (dataSourceType == 2)
      {
        // Type 2 takes the same path as type 1.
        return processExternalDataSourceRequest(payloadStr, errBuild);
      } 
      else if (dataSourceType == 3) 
      {
        logger.info("Processing CLOUD_METRIC request");
        return processCloudMetricRequest(payloadStr, errBuild);
      } 
      else 
      {
        errBuild.append("Unknown DataSourceType: " + dataSourceType);
        logger.error("{} " + errBuild.toString());
      }
    }
    catch (Exception e) 
    {
      errBuild.append("Exception in processRequest: " + e.getMessage());
      logger.error("Exception in processRequest: ", e);
    }
    logger.info("Total Execution Time for gCtxIndex {} : {} ms", gCtxIndex, (System.currentTimeMillis() - startTime));
    return createErrorResponse((int) (System.currentTimeMillis() - startTime), errBuild);
  }

  /**
   * The executor is chosen by text search on the raw JSON. Only a payload containing both
   * "nfWidgetQuery" and "nfIndexPattern" goes to LogExecuter; one with only "nfWidgetQuery" is
   * parsed as DBSourceCtxTSDB. executionTime stays 0 if an exception comes before it is measured.
   */
  private ByteBuffer processExternalDataSourceRequest(String payloadStr, StringBuilder errBuild) 
  {
    int executionTime = 0;
    try 
    {
      long startTime = System.currentTimeMillis();
      ResponseData responseData = null;
      if ((payloadStr.contains("nfWidgetQuery") && payloadStr.contains("nfIndexPattern"))) 
      { 
        LogSourceCtx logSourceCtx = gson.fromJson(payloadStr, LogSourceCtx.class);
        Executor logExecuter = new LogExecuter(logSourceCtx, tr, errBuild);
        responseData = logExecuter.execute();
      }
      else
      {
        DBSourceCtxTSDB dbSourceCtx = gson.fromJson(payloadStr, DBSourceCtxTSDB.class);
        // On a master node, a payload test run other than -1 overrides the one from parse for the
        // query, while msgHdr keeps the parse value.
        if(DCInfoDTO.getInstance().isMaster() && dbSourceCtx.getTr() != -1)
          tr = dbSourceCtx.getTr() + "";
        Executor dbExecutor = new DBExecutor(dbSourceCtx, tr, errBuild);
        responseData = dbExecutor.execute();
      }
      executionTime = (int) (System.currentTimeMillis() - startTime);
      ResponseHandler responseHandler = null;
      if (responseData == null)
      {
        return createErrorResponse(executionTime, errBuild);
      }
      responseHandler = new DBResponseHandler(msgHdr, gCtxIndex, executionTime, null, responseData);
      return responseHandler.processResponse();
    }
    catch (Exception e)
    {
      logger.error("Exception in processExternalDataSourceRequest: ", e);
      errBuild.append("Exception in processExternalDataSourceRequest: " + e.getMessage());
      return createErrorResponse(executionTime, errBuild);
    } 
  }
  

  private ByteBuffer createErrorResponse(int executionTime, StringBuilder errBuild)
  {
    ErrorDataDto errorData = new ErrorDataDto();
    // Both fields carry the full accumulated text, so messages from parse and from later steps
    // appear together.
    errorData.setMessage(errBuild.toString());
    errorData.setDetailedmessage(errBuild.toString());
    logger.error("ResponseData is null for gCtxIndex: " + gCtxIndex);
    ResponseHandler responseHandler = new ErrorResponseHandler(msgHdr, gCtxIndex, executionTime, errorData, null);
    return responseHandler.processResponse();
  }

  /**
   * The flow matches the database path, but always goes through CloudCostExecutor, which takes no
   * test run. A null result adds its own note to errBuild before the error response is built.
   */
  private ByteBuffer processCloudMetricRequest(String payloadStr, StringBuilder errBuild) 
  {
    int executionTime = 0;
    try 
    {
      long startTime = System.currentTimeMillis();
      DBSourceCtxTSDB cloudCostCtx = gson.fromJson(payloadStr, DBSourceCtxTSDB.class);
      logger.info("Processing Cloud Metric Request: {}", cloudCostCtx);
      Executor cloudExecutor = new CloudCostExecutor(cloudCostCtx, errBuild);
      ResponseData responseData = cloudExecutor.execute();
      executionTime = (int) (System.currentTimeMillis() - startTime);
      if (responseData == null) 
      {
        errBuild.append("Cloud Metric Response is null");
        return createErrorResponse(executionTime, errBuild);
      }
      ResponseHandler responseHandler = new DBResponseHandler(msgHdr, gCtxIndex, executionTime, null, responseData);
      return responseHandler.processResponse();
    } 
    catch (Exception e) 
    {
      logger.error("Exception in processCloudMetricRequest: ", e);
      errBuild.append("Exception in processCloudMetricRequest: ").append(e.getMessage());
      return createErrorResponse(executionTime, errBuild);
    }
    
  }
}
