package gov.va.ccrs.brengine.playground;

import gov.va.ccrs.brengine.claim.Claim;
import gov.va.ccrs.brengine.claim.ClaimLine;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The batch run of the start on the ut database: claims 1 and 2 of the fixture are unprocessed
 * institutional claims, 3 is professional and 4 already processed.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
@ActiveProfiles("ut")
@Sql(scripts = { "/sql/create_tables_h2.sql", "/sql/populate_claim.sql" }, statements =
		"INSERT INTO dim_va_claim (claim_key, etl_batch_id, status, claim_type) VALUES (3, 'b1', NULL, 'P'), (4, 'b1', 'PROCESS', 'I')")
public class ClaimFactoryTest {

	@Test
	public void unprocessedInstitutionalClaimsGetLineScores() throws Exception {
		ClaimFactory claimFactory = ClaimFactory.getInstance();
		List<Claim> claims = claimFactory.getClaims();
		ClaimLineProcessor processor = new ClaimLineProcessor();
		for (Claim claim : claims) {
			processor.process(claim.getClaimLines());
		}
		claimFactory.close();

		Assert.assertEquals(Arrays.asList(1L, 2L), claims.stream().map(Claim::getClaimId).collect(Collectors.toList()));
		Assert.assertEquals(Arrays.asList(11L, 12L),
				claims.get(0).getClaimLines().stream().map(ClaimLine::getClaimLineKey).collect(Collectors.toList()));
		Assert.assertEquals(1, claims.get(1).getClaimLines().size());
		for (Claim claim : claims) {
			for (ClaimLine line : claim.getClaimLines()) {
				Assert.assertTrue(line.toString(), Arrays.asList("PROCESS", "AUDIT").contains(line.getClaimLineScore()));
			}
		}
	}
}
