/*
 * WebSocket endpoint at /QHWebSocket. Text frames are echoed back. Binary frames are copied,
 * logged as text and handed to a shared pool, where a RequestHandler parses them and builds a
 * binary reply. That reply, or an "ERROR:" message built from the handler's error text and the
 * exception, is sent back on the same session. Every send is synchronized on the Session, because
 * container threads and pool threads both write to its basic remote.
 */
package com.dorrerio.websocket;

import com.dorrerio.websocket.handler.RequestHandler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@ServerEndpoint("/QHWebSocket")
public class ExternalDBSourceAdapter {
	private static final Logger logger = LogManager.getLogger(ExternalDBSourceAdapter.class);
	/**
	 * Static, so all sessions share it: at most 16 requests are handled at once and the rest wait
	 * in the pool's queue.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(16);

	@OnOpen
	public void onOpen(Session session) {
		System.out.println("Connected: " + session.getId());
		logger.info("WebSocket Connected: {}", session.getId());
	}

	@OnMessage
	public void onTextMessage(String message, Session session) throws IOException {
		System.out.println("Received text: " + message);
		logger.info("WebSocket Received text: Session Id {} Message: {} ", session.getId(), message);
		// Holding the session lock keeps this echo from overlapping a binary reply that a pool
		// thread is sending on the same session.
		synchronized (session) {
			session.getBasicRemote().sendText("Echo from server: " + message);
		}
	}

	@OnMessage
	public void onBinaryMessage(ByteBuffer payloadBuff, Session session) throws IOException {

		logger.info("WebSocket Received binary: Session Id: {}, Position: {}, Renaming: {}, Limit: {} ",
				session.getId(), payloadBuff.position(), payloadBuff.remaining(), payloadBuff.limit());

		// The pool task runs after this method returns, so it reads from a copy owned by this
		// call; duplicate() leaves payloadBuff's own position untouched.
		ByteBuffer copy = ByteBuffer.allocate(payloadBuff.remaining());
		copy.put(payloadBuff.duplicate());
		copy.flip();
		// The read-only view keeps the handler from writing into the copied request bytes.
		ByteBuffer payload = copy.asReadOnlyBuffer();

		// Convert ByteBuffer -> byte[] -> String for logging
		byte[] arrBuff = new byte[payload.remaining()];
		payload.get(arrBuff); // Reads entire available data from ByteBuffer
		// Decoded with the platform default charset, whereas the reply below is decoded as UTF-8.
		String message = new String(arrBuff, 0, arrBuff.length);
		System.out.println("Received Message From Query head: Session Id " + session.getId() + ", Message = " + message);

		logger.info(
				"WebSocket Read binary: Session Id: {}, Message: {}, \nPosition: {}, Renaming: {}, Limit: {} ",
				session.getId(), message, payload.position(), payload.remaining(), payload.limit());
		// Reading into arrBuff moved position to the limit; flip sets position back to 0 and the
		// limit to that end, so a 12-byte payload is again readable as bytes 0 to 12 for parse.
		payload.flip();
		logger.info("WebSocket After Flip: Session Id: {}, Position: {}, Renaming: {}, Limit: {} ",
				session.getId(), payload.position(), payload.remaining(), payload.limit());

		pool.submit(()-> {
			// Created per task and passed to both parse and processRequest, so any error text they
			// record is included in the error reply below.
			StringBuilder errBuilder = new StringBuilder();
			try {
				RequestHandler reqHandler = new RequestHandler();
				reqHandler.parse(payload, errBuilder);
				ByteBuffer outBuffer = reqHandler.processRequest(errBuilder);
				logger.info("WebSocket Response: Session Id: {}, Position: {}, Renaming: {}, Limit: {} ",
						session.getId(), outBuffer.position(), outBuffer.remaining(), outBuffer.limit());
				// Reading the whole reply for the log consumes it; the flip below rewinds it so
				// sendBinary sends the same bytes, given that the reply starts at position 0.
				byte[] bytes = new byte[outBuffer.remaining()];
				outBuffer.get(bytes);
				String response = new String(bytes, StandardCharsets.UTF_8);
				// Log the response read from the buffer
				logger.info(
						"Before flip - WebSocket Response: Session Id: {}, Position: {}, Renaming: {}, Limit: {}, Message: {} ",
						session.getId(), outBuffer.position(), outBuffer.remaining(), outBuffer.limit(), response);
				outBuffer.flip();

				// Log details after flip
				logger.info("After Flip - WebSocket Response: Session Id: {}, Position: {}, Renaming: {}, Limit: {} ",
						session.getId(), outBuffer.position(), outBuffer.remaining(), outBuffer.limit());

				synchronized (session) {
					session.getBasicRemote().sendBinary(outBuffer);
				}
			} catch (Exception e) {
				logger.error("Error in RequestHandler for session {}", session.getId(), e);
				// When the exception has no message, the text ends with "null".
				String errorResponse = "ERROR: "+errBuilder.toString()+" \nException :"+e.getMessage();
				ByteBuffer errorBuf = ByteBuffer.wrap(errorResponse.getBytes(StandardCharsets.UTF_8));
				try {
					synchronized (session) {
						session.getBasicRemote().sendBinary(errorBuf);
					}
				} catch (Exception ignore) {
					// A failed error reply is only logged; nothing else is sent on this session.
					logger.error("Error in write exception on socket for session {}", session.getId(), ignore);
				}
			}
		});
		
	}

	private void printData(ByteBuffer outBuffer, Session session) {
	}

	@OnClose
	public void onClose(Session session) {
		System.out.println("WebSocket Connected Closed: " + session.getId());
		logger.info("WebSocket Connected Closed: {}", session.getId());
	}

	@OnError
	public void onError(Session session, Throwable t) {
		logger.error("Error in RequestHandler for session {}", session.getId(), t);
		System.err.println("WebSocket Error in session " + session.getId() + ": " + t.getMessage());
		t.printStackTrace();
	}
}
