/*
 * Starts the whole application on a random port with the ut profile. It then calls the claims
 * endpoint over HTTP through TestRestTemplate, which is bound to that port.
 */
package gov.va.ccrs.brengine.playground;

import java.util.Map;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ActiveProfiles("ut")
public class TestControllerTest {

	@Autowired
	private TestRestTemplate restTemplate;

	@Test
	public void getClaimsAnswersTheSampleClaim() {
		// The JSON body is read into a plain Map, so the id must come back as an Integer to equal
		// the boxed 1000, and the date as a string.
		Map<?, ?> claim = restTemplate.getForObject("/claims?id=7", Map.class);
		Assert.assertEquals(1000, claim.get("claimId"));
		Assert.assertEquals("rejected1", claim.get("claimStatus"));
		Assert.assertEquals("2017-04-11", claim.get("startDate"));
	}
}
