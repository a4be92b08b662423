package pac1.Bean.acl.main;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.apache.commons.io.IOUtils;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import pac1.Bean.FetchCctxFromHeader;

/**
 * Lets a request through only with a live session: the product key ("pk") of the client context
 * that the client sends in its "cctx" header must belong to a session that the login job
 * (/v2/acl/session/login) registered in {@link UserSessionHandler}; a JSON request without that header
 * (the program's own calls, e.g. the report job's data call) passes with the "cctx" object of its body.
 * The jobs used before a session exists stay open: login, session validation, the login page's data, signup and the signup link.
 * It also records the request's header information ({@link HTTPHeaderInfo}) for the jobs.
 */
@Provider
public class ACLContainerRequestFilter implements ContainerRequestFilter {
  private static final Set<String> PUBLIC_PATHS = new HashSet<String>(Arrays.asList(
      "session/login", "session/validate", "session/pre", "session/signup", "session/validateVerificationMail"));

  @Context
  private ServletContext context;

  @Override
  public void filter(ContainerRequestContext requestContext) throws IOException {
    HTTPHeaderInfo.capture(requestContext);
    String path = requestContext.getUriInfo().getPath().replaceAll("^/+|/+$", "");
    if (PUBLIC_PATHS.contains(path)) {
      return;
    }
    String header = requestContext.getHeaderString("cctx");
    if (header == null && requestContext.hasEntity() && MediaType.APPLICATION_JSON_TYPE.isCompatible(requestContext.getMediaType())) {
      byte[] body = IOUtils.toByteArray(requestContext.getEntityStream());
      requestContext.setEntityStream(new ByteArrayInputStream(body));
      Object json = JSONValue.parse(new String(body, StandardCharsets.UTF_8));
      header = json instanceof JSONObject && ((JSONObject) json).get("cctx") != null ? String.valueOf(((JSONObject) json).get("cctx")) : null;
    }
    HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(header);
    String productKey = cctx == null ? null : cctx.get("pk");
    UserSessionHandler handler = new UserSessionHandler(productKey, context);
    if (handler.isValidSession()) {
      handler.updateLastAccessTimeFlag(requestContext.getUriInfo().getRequestUri().getPath());
      return;
    }
    requestContext.abortWith(Response.status(Response.Status.UNAUTHORIZED)
        .entity("{\"status\":{\"code\":401,\"msg\":\"Session is not valid, please login again.\"}}").type(MediaType.APPLICATION_JSON).build());
  }
}
