/*
 * Runs the claim batch on the ut database, whose rows come from the two scripts plus the four
 * claims inserted above. The first test loads claims through the factory, scores their lines and
 * checks which claims and lines came back. The second reads the lines of the professional, dental
 * and pharmacy claims one result-set row at a time. The third swaps the rule archive for an empty
 * one and expects processing to fail.
 */
package gov.va.ccrs.brengine.playground;

import gov.va.ccrs.brengine.claim.Claim;
import gov.va.ccrs.brengine.claim.ClaimLine;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarOutputStream;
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
 * institutional claims, 3 is professional and 4 already processed; 5 is dental and 6 pharmacy.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
@ActiveProfiles("ut")
@Sql(scripts = { "/sql/create_tables_h2.sql", "/sql/populate_claim.sql" }, statements =
		{ "INSERT INTO dim_va_claim (claim_key, etl_batch_id, status, claim_type) VALUES (3, 'b1', NULL, 'P'), (4, 'b1', 'PROCESS', 'I'), (5, 'b1', NULL, 'D'), (6, 'b1', NULL, 'R')",
		"INSERT INTO f_professional_medical_claim_details (claim_detail_key, claim_key, procedure_key, row_id, service_date_from, service_date_to, charge_amt) VALUES (31, 3, 403, 1, '2017-06-01', '2017-06-03', 70.00)",
		"INSERT INTO f_dental_claim_details (claim_detail_key, claim_key, procedure_key, row_id, date_of_service, charged_amount) VALUES (51, 5, 502, 1, '2017-06-02', 90.00)",
		"INSERT INTO f_pharmacy_claim_details (claim_detail_key, claim_key, row_id, date_prescription_written, date_of_service, net_amount_due) VALUES (61, 6, 1, '2017-05-30', '2017-06-04', 12.50)" })
public class ClaimFactoryTest {

	// The expected ids leave out keys 3 to 6 from the statements above: claim 4 already has status
	// PROCESS, and the others have types P, D and R rather than I.
	@Test
	public void unprocessedInstitutionalClaimsGetLineScores() throws Exception {
		ClaimFactory claimFactory = ClaimFactory.getInstance();
		List<Claim> claims = claimFactory.getClaims();
		ClaimLineProcessor processor = new ClaimLineProcessor();
		for (Claim claim : claims) {
			processor.process(claim.getClaimLines());
		}
		// The assertions run after close, so they check only what getClaims and process left in
		// the returned objects.
		claimFactory.close();

		Assert.assertEquals(Arrays.asList(1L, 2L), claims.stream().map(Claim::getClaimId).collect(Collectors.toList()));
		Assert.assertEquals(Arrays.asList(11L, 12L),
				claims.get(0).getClaimLines().stream().map(ClaimLine::getClaimLineKey).collect(Collectors.toList()));
		Assert.assertEquals(1, claims.get(1).getClaimLines().size());
		for (Claim claim : claims) {
			for (ClaimLine line : claim.getClaimLines()) {
				// The line's toString is the failure message, so a wrong score shows which line
				// had it.
				Assert.assertTrue(line.toString(), Arrays.asList("PROCESS", "AUDIT").contains(line.getClaimLineScore()));
			}
		}
	}

	@Test
	public void professionalDentalAndPharmacyClaimsLoadTheirLines() throws Exception {
		ClaimFactory claimFactory = ClaimFactory.getInstance();
		// This reads the factory's connection field directly. ORDER BY fixes the order 3, 5, 6,
		// which the expected list depends on.
		ResultSet rs = claimFactory.connection.createStatement().executeQuery(
				"SELECT claim_key, status, claim_type FROM dim_va_claim WHERE claim_key IN (3, 5, 6) ORDER BY claim_key");
		List<String> lines = new ArrayList<>();
		while (rs.next()) {
			for (ClaimLine line : claimFactory.getClaimLines(rs).getClaimLines()) {
				lines.add(line.getClaimLineKey() + " " + line.getProcedureId() + " " + line.getServiceDate() + " " + line.getChargeAmt());
			}
		}
		claimFactory.close();

		// Each claim type takes its date and amount from its own columns. Professional claim 3
		// gives service_date_from 2017-06-01, not the 2017-06-03 end date. Pharmacy claim 6 gives
		// date_of_service 2017-06-04, not the 2017-05-30 prescription date. Its insert sets no
		// procedure_key, and the line shows 0.
		Assert.assertEquals(Arrays.asList("31 403 2017-06-01 70.00", "51 502 2017-06-02 90.00", "61 0 2017-06-04 12.50"), lines);
	}

	@Test
	public void rulesetThatDoesNotParseRunsNoLine() throws Exception {
		Path archive = Paths.get("../rules/claimLineRules.jar");
		byte[] rules = Files.readAllBytes(archive);
		ClaimLine line = new ClaimLine(1L, 11L, 1, LocalDate.of(2017, 4, 10), new BigDecimal("120.00"), 301);
		try {
			// Closing a JarOutputStream at once leaves a valid jar with no entries. The stub
			// loader then yields no files, and parseArchive returns false because no rules were
			// registered.
			new JarOutputStream(Files.newOutputStream(archive)).close();
			Assert.assertThrows(IOException.class, () -> new ClaimLineProcessor().process(Arrays.asList(line)));
		} finally {
			// The bytes are restored in finally so that a failed assertion does not leave the
			// empty archive for later tests.
			Files.write(archive, rules);
		}
		// A run that failed must not have set a score.
		Assert.assertNull(line.getClaimLineScore());
	}
}
