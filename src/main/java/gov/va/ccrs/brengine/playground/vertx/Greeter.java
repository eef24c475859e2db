/*
 * A Spring component whose sayHello puts "Hi " in front of the given name; a null name gives "Hi
 * null".
 */
package gov.va.ccrs.brengine.playground.vertx;

import org.springframework.stereotype.Component;

@Component
public class Greeter {

	public String sayHello(String name){
		return new StringBuilder("Hi ").append(name).toString();
	}
}
