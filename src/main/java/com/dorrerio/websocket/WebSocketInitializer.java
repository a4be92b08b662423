/*
 * Registers ExternalDBSourceAdapter at /QHWebSocket when the servlet context starts. It looks up
 * the ServerContainer that the WebSocket implementation stores under the standard context
 * attribute. If that attribute is absent, nothing is registered and only a message is printed. A
 * DeploymentException is printed and does not stop context startup.
 */
package com.dorrerio.websocket;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.websocket.DeploymentException;
import javax.websocket.server.ServerContainer;
import javax.websocket.server.ServerEndpointConfig;

public class WebSocketInitializer implements ServletContextListener {
	@Override
	public void contextInitialized(ServletContextEvent event) {
		Object serverContainerObj = event.getServletContext().getAttribute("javax.websocket.server.ServerContainer");

		if (serverContainerObj instanceof ServerContainer) {
			ServerContainer container = (ServerContainer) serverContainerObj;
			try {
				container.addEndpoint(ServerEndpointConfig.Builder
						.create(ExternalDBSourceAdapter.class, "/QHWebSocket").build());

				System.out.println(" WebSocket endpoint registered at /QHWebSocket");
			} catch (DeploymentException e) {
				e.printStackTrace();
			}
		} else {
			System.err.println("ServerContainer not found in servlet context!");
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
	}
}
