package gov.va.ccrs.brengine.playground.vertx;

import io.vertx.core.Verticle;
import io.vertx.core.spi.VerticleFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Gives each verticle name after the prefix as a bean of the Spring context, so a prototype bean
 * is a new verticle at each deployment.
 */
@Component
public class SpringVerticleFactory implements VerticleFactory {

	@Autowired
	private ApplicationContext context;

	@Override
	public String prefix() {
		return "brengine";
	}

	@Override
	public Verticle createVerticle(String verticleName, ClassLoader classLoader) throws Exception {
		return (Verticle) context.getBean(Class.forName(VerticleFactory.removePrefix(verticleName), true, classLoader));
	}
}
