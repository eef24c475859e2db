/*
 * Creates a Vert.x instance, registers the Spring-managed verticle factory taken from the
 * application context, and deploys one JDBCVerticle through that factory.
 */
package gov.va.ccrs.brengine.playground.vertx;

import io.vertx.core.DeploymentOptions;
import io.vertx.core.Vertx;
import io.vertx.core.spi.VerticleFactory;

import org.springframework.context.ApplicationContext;

public class VertxUtils {

	public static final void initializeVertx(ApplicationContext context) {
		
		  final Vertx vertx = Vertx.vertx();
		  final VerticleFactory verticleFactory = context.getBean(SpringVerticleFactory.class);
		  vertx.registerVerticleFactory(verticleFactory);
		  DeploymentOptions options = new DeploymentOptions().setInstances(1);
		  // Putting the factory prefix and a colon before the class name makes Vert.x build the
		  // verticle through the registered Spring factory.
		  vertx.deployVerticle(verticleFactory.prefix() + ":" + JDBCVerticle.class.getName(),options);
	}
}
