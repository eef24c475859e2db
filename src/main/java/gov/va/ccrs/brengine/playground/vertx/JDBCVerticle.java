/*
 * A Vert.x verticle that, when started, builds a pooled JDBC client from the same system
 * properties as the JDBC factory and asks it for a connection. It then selects every row of the
 * claim table, prints each row as JSON, and closes the connection. All of this happens in
 * callbacks, so start returns before any query runs. Prototype scope gives every deployment its
 * own instance.
 */
package gov.va.ccrs.brengine.playground.vertx;

import io.vertx.core.AbstractVerticle;
import io.vertx.core.AsyncResult;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.jdbc.JDBCClient;
import io.vertx.ext.sql.ResultSet;
import io.vertx.ext.sql.SQLConnection;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class JDBCVerticle extends AbstractVerticle {

	@Override
	public void start() throws Exception {
		// createShared with no name shares one pool among clients that use the default name in the
		// same Vertx instance; the pool is capped at 30 connections.
		JDBCClient client = JDBCClient.createShared(vertx, new JsonObject()
		  .put("url", System.getProperty("ccrs.db.url"))
		  .put("driver_class", "com.microsoft.sqlserver.jdbc.SQLServerDriver")
		  .put("user", System.getProperty("ccrs.db.user"))
		  .put("password", System.getProperty("ccrs.db.password"))
		  .put("max_pool_size", 30));

		client.getConnection(conn -> {
		  if (conn.failed()) {
		    System.err.println(conn.cause().getMessage());
		    // When no connection can be had, the cause is printed and no query runs.
		    return;
		  }
		  final SQLConnection connection = conn.result();
		  connection.query("select * from claim", rs -> {
			    if (rs.failed()) {
			      System.err.println(rs.cause().getMessage());
			    } else {
			      for (JsonArray line : rs.result().getResults()) {
			          // print each row
				      System.out.println(line.encode());
			      }
			    }

			    // and close the connection
			    connection.close(done -> {
			      if (done.failed()) {
			        // The error is thrown inside the close callback, so it surfaces on the Vert.x
			        // thread and never reaches the caller of start.
			        throw new RuntimeException(done.cause());
			      }
			    });
			  });
		});
	}
	
}
