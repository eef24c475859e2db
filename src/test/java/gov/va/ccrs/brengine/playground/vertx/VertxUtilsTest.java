/*
 * Captures standard output while VertxUtils deploys, then checks that claim rows 1 and 2 were
 * printed as JSON arrays. It also checks the Greeter bean on its own.
 */
package gov.va.ccrs.brengine.playground.vertx;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
@ActiveProfiles("ut")
@Sql({ "/sql/create_tables_h2.sql", "/sql/populate_claim.sql" })
public class VertxUtilsTest {

	@Autowired
	private ApplicationContext context;

	@Autowired
	private Greeter greeter;

	@Test
	public void deployedVerticlePrintsEveryClaimRow() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Autoflush makes output printed from other threads reach the buffer without waiting.
		System.setOut(new PrintStream(printed, true));
		try {
			VertxUtils.initializeVertx(context);
			// Polls at most 100 times, 100 ms apart, which is about ten seconds, until row 2 shows
			// up. The loop never fails by itself; the assertions below report the whole buffer.
			for (int i = 0; i < 100 && !printed.toString().contains("[2,"); i++) {
				Thread.sleep(100);
			}
		} finally {
			// Restoring the stream in finally keeps later output normal even if deployment throws.
			System.setOut(out);
		}
		Assert.assertTrue(printed.toString(), printed.toString().contains("[1,\"b1\",\"2017-04-10\",null,\"I\",\"C-1\""));
		Assert.assertTrue(printed.toString(), printed.toString().contains("[2,\"b1\",\"2017-05-02\",null,\"I\",\"C-2\""));
	}

	@Test
	public void greeterBeanSaysHello() {
		Assert.assertEquals("Hi Ann", greeter.sayHello("Ann"));
	}
}
