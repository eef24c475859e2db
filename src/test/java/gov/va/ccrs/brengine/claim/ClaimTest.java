/*
 * Tests Claim in two ways: plain getter checks on a prepared claim, and a run of the compiled rule
 * archive against two claims that differ only in amount and preset status. Each rule run parses
 * the jar into an IlrRuleset and passes the claim as the "claim" parameter. After executing, it
 * reads the fired rule count and the status the rules leave on the claim.
 */
package gov.va.ccrs.brengine.claim;

import ilog.rules.archive.IlrJarArchiveLoader;
import ilog.rules.archive.IlrRulesetArchiveLoader;
import ilog.rules.engine.IlrContext;
import ilog.rules.engine.IlrParameterMap;
import ilog.rules.engine.IlrRuleset;
import ilog.rules.engine.IlrRulesetArchiveParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.jar.JarInputStream;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ClaimTest {
	
	private Claim claim;
	private Claim auditClaim;
	
	private static final String RULESET_PATH = "../rules/claimRules.jar";
	
	@Before
	public void setUp() throws Exception {
		
		// The status "New" passed here is overwritten with PROCESS below, and score and id are
		// added.
		claim = new Claim(
				1001L,
				9643759,
				500,
				"New",
				'P',
				new BigDecimal("1523.84"),
				LocalDate.of(2017,4,11),
				LocalDate.of(2017,4,10));
		
		claim.setClaimScore(100);
		claim.setClaimStatus("PROCESS");
		claim.setId(1L);
		
		// Same values as claim except the amount 9001.00. Its status stays "New", its score 0 and
		// its id null, so an AUDIT result must come from the rules.
		auditClaim = new Claim(
					1001L,
					9643759,
					500,
					"New",
					'P',
					new BigDecimal("9001.00"),
					LocalDate.of(2017,4,11),
					LocalDate.of(2017,4,10));
	}

	@Test
	public void claimGetters() {
		Assert.assertEquals(claim.getClaimId(), 1001L);
		Assert.assertEquals(claim.getInvoiceNumber(), 9643759L);
		Assert.assertEquals(claim.getPatientAccountNumber(), 500L);
		Assert.assertEquals(claim.getClaimStatus(), "PROCESS");
		// The char 'P' widens to long for this comparison, and its code is 80.
		Assert.assertEquals(claim.getClaimType(), 80L);
		Assert.assertEquals(claim.getClaimAmount(), new BigDecimal("1523.84"));
		Assert.assertEquals(claim.getStartDate(), LocalDate.of(2017,4,11));
		Assert.assertEquals(claim.getEndDate(), LocalDate.of(2017,4,10));
		Assert.assertNotNull("Get ID should not be null", claim.getId());
		Assert.assertEquals(claim.getClaimScore(), 100L);

		Assert.assertEquals(claim.toString(), "Claim[Claim ID='1001', Claim Status='PROCESS', Claim Score='100']");
	}
	
	@Test
	public void claimRuleSet() throws FileNotFoundException, IOException {

		// A relative path, resolved against the working directory the test runs in.
		JarInputStream is = new JarInputStream(new FileInputStream(new File(RULESET_PATH)));

		IlrRulesetArchiveLoader rulesetloader = new IlrJarArchiveLoader(is);
		IlrRulesetArchiveParser rulesetparser = new IlrRulesetArchiveParser();
		IlrRuleset ruleset = new IlrRuleset();
		rulesetparser.setRuleset(ruleset);
		boolean parsed = rulesetparser.parseArchive(rulesetloader);
		is.close();
		
		// The stream is closed before this check, so a parse failure doesn't leave the jar file
		// open.
		if (!parsed) Assert.fail("Could not parse ruleset");

		/**
		 * expected fired rule count ilog.rules.firedRulesCount is 5
		*/

		IlrContext context = new IlrContext(ruleset);

		IlrParameterMap inputs = new IlrParameterMap();
		inputs.setParameter("claim", claim);
		context.setParameters(inputs);
		IlrParameterMap outputs = context.execute();

		int nrules = outputs.getIntValue("ilog.rules.firedRulesCount");
		Assert.assertEquals(nrules,5L);
   
		Assert.assertEquals(claim.getClaimStatus(),"PROCESS");

		// Retracts the first claim and ends the context before a new context is built for the
		// second run.
		context.retractAll(); 
		context.end();
		
   
		/**
		 * expected fired rule count ilog.rules.firedRulesCount is 5,
		 * the higher claim amount should lead to an AUDIT status
		*/
		
	    context = new IlrContext(ruleset);

		inputs = new IlrParameterMap();
		inputs.setParameter("claim", auditClaim);
		context.setParameters(inputs);
		outputs = context.execute();

		nrules = outputs.getIntValue("ilog.rules.firedRulesCount");
		
		context.retractAll(); 
		context.end();
		
		Assert.assertEquals(nrules,5L);
		Assert.assertEquals(auditClaim.getClaimStatus(),"AUDIT");
		
	}

}
