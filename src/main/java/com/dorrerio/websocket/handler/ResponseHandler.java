/*
 * Base class that serializes a response into a growable buffer in a fixed order: the 32-byte
 * message header, then a 14-byte response header, then subclass data from writeVarData.
 * processResponse runs all three and returns the underlying buffer.
 */
package com.dorrerio.websocket.handler;

import com.dorrerio.tsdb.bufferresponse.dto.common.MessageHeader;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.websocket.ExpandableByteBuffer;
import com.dorrerio.websocket.dto.ErrorDataDto;

import java.nio.ByteBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class ResponseHandler
{
  protected final static Logger logger = LogManager.getLogger(DBResponseHandler.class);
  protected MessageHeader msgHeader = null; // Response header
  protected int frequency = 60;
  protected byte gCtxIndex = 1;
  protected int transOffset = 0; // For Transaction name
  /**
   * Written as the first header field. It stays 0 here unless a subclass sets it before
   * writeMsgHeader runs.
   */
  protected int messageSize = 0;
  /**
   * Used once, in the constructor, as the starting capacity of bb, so changing it after
   * construction has no effect.
   */
  protected int initialSize = 512;
  protected ExpandableByteBuffer bb;
  protected ResponseData responseData = null;
  protected ErrorDataDto errorDataDto = null;
  protected int executionTime = 0;
  
  public ResponseHandler(MessageHeader msgHeader, byte gCtxIndex, int executionTime, ErrorDataDto errorDataDto, ResponseData responseData)
  { 
    this.msgHeader = msgHeader;
    this.gCtxIndex = gCtxIndex;
    this.executionTime = executionTime;
    bb = new ExpandableByteBuffer(initialSize);
    
    this.responseData = responseData;
    this.errorDataDto = errorDataDto;
  }

  public ByteBuffer processResponse()
  {
    writeDataInBuffer();
    return bb.getBuffer();
  }
    
  public void writeDataInBuffer()
  {
    writeMsgHeader();
    writeRtHeader();
    writeVarData();
  }
  
  public abstract void writeVarData();

  /**
   * The request header is echoed, except that an error DTO supplies the opcode and transOffset
   * fills the last field. Exceptions are logged and swallowed, so the buffer may hold a partial
   * header and writing continues.
   */
  public void writeMsgHeader() 
  {
    try
    {
      bb.putInt(messageSize); // total message size
      if(errorDataDto != null)
        bb.putShort(errorDataDto.getOpcode()); //message op code
      else
        bb.putShort(msgHeader.getOpcode()); //message op code
      
      bb.put(msgHeader.getVersion()); // version
      bb.put(msgHeader.getFlags()); // flags
      bb.putLong(msgHeader.getCorelationId()); // correlation ID
      bb.putShort(msgHeader.getOffLineFileCount()); // offline file count
      bb.putShort((short) 0); // For Padding
      bb.putInt(msgHeader.getTr()); // test run
      bb.putShort(msgHeader.getFlags2()); // flags2
      bb.putShort((short) 0); // For Padding
      bb.putInt(transOffset); // For Transaction name
      
      printHeader("writeMsgHeader");
    }
    catch (Exception e)
    {
      logger.error("Caught exception in serializeMsgHeader", e);
    }
  }

  /**
   * The fields are execution time, counts of 1 for records and names, a code slot written as 1,
   * two padding bytes, and execution time again. Variable data therefore starts at byte 46.
   */
  public void writeRtHeader()
  {
    bb.putInt(executionTime); // executiontime
    bb.put((byte) 1); // No of records
    bb.put((byte) 1); // No of tx Name
    bb.putShort((short) 1);//Error Code
    bb.putShort((short) 0); // Padding
    bb.putInt(executionTime); // response time
  }
  
  /**
   * Decodes the header from a read-only view set to position 0, so bb's own position is unchanged.
   * The decoded size is replaced with the messageSize field before logging.
   */
  protected void printHeader(String calledFrom)
  {
    ByteBuffer newBuffer = bb.asReadOnlyBuffer();

    // Set buffer position for reading
    newBuffer.position(0);
    
    RequestHandler rh = new RequestHandler();
    MessageHeader hh = rh.parseHeader(newBuffer);
    hh.setMessageSize(messageSize);

    logger.info("calledFrom {} - WebSocket Read binary:  Message: {}, \nPosition: {}, Renaming: {}, Limit: {} ",
        calledFrom, hh, newBuffer.position(), newBuffer.remaining(), newBuffer.limit());
  }
}
