/*
 * Writes an error frame into the inherited buffer: an error code, an HTTP status, two zero bytes,
 * and a message and detail message each with a short length prefix. It then writes the body size
 * back at offset 0 and flips the buffer. Exceptions are logged and swallowed, which can leave the
 * buffer partly written and not flipped.
 */
package com.dorrerio.websocket.handler;

import com.dorrerio.tsdb.bufferresponse.dto.common.MessageHeader;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.websocket.dto.ErrorDataDto;

public class ErrorResponseHandler extends ResponseHandler{

  public ErrorResponseHandler(MessageHeader msgHeader, byte gCtxIndex, int executionTime, ErrorDataDto errorDataDto,
          ResponseData responseData) {
    super(msgHeader, gCtxIndex, executionTime, errorDataDto, responseData);
  }

  @Override
  public void writeVarData(){
    try{
      //Error Code
      bb.putInt(this.errorDataDto.getErrorCode());

      //HTTP Code
      bb.putShort((short)this.errorDataDto.getHttpCode());

      //OutputDataOffset
      bb.put((byte)0);

      //Flag type
      bb.put((byte)0);

      //Error message
      String errorMsg = (this.errorDataDto.getMessage() != null) ? this.errorDataDto.getMessage() : "";
      byte[] msgBytes = errorMsg.getBytes();
      bb.putShort((short)msgBytes.length);
      bb.put(msgBytes);

      //Detail error message
      String detailErrorMsg = (this.errorDataDto.getMessage() != null) ? this.errorDataDto.getMessage() : "";
      byte[] detailMsgBytes = detailErrorMsg.getBytes();
      bb.putShort((short)detailMsgBytes.length);
      bb.put(detailMsgBytes);

      messageSize = bb.position();
      // The size excludes its own 4 bytes, so a 30-byte frame stores 26.
      bb.putInt(0, (messageSize - 4));

      printHeader("ErrorResponseHandler - writeVarData");

      bb.flip();
    }catch(Exception e){
      logger.error("Exception in ErrorResponseHandler::writeVarData()", e);
    }
  }
}
