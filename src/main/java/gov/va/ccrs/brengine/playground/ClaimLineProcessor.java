/*
 * Runs a rules-engine ruleset against each claim line in turn. process reads the ruleset JAR from
 * a relative path and parses it into a new ruleset, then creates one context for all the lines.
 * For each line it sets the line and three generated dates as parameters, executes the rules, and
 * logs how many fired along with the line. After the loop the context is retracted and ended.
 */
package gov.va.ccrs.brengine.playground;

import gov.va.ccrs.brengine.claim.ClaimLine;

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
import java.sql.Date;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.jar.JarInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClaimLineProcessor {

	// Path to the ruleset archive (a JAR file)
	private static final String RULESET_PATH = "../rules/claimLineRules.jar";
	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * The archive is loaded and parsed on every call. A parse failure throws IOException before
	 * any line runs.
	 */
	public void process(List<ClaimLine> claimLineList) throws FileNotFoundException, IOException {
		// Load the ruleset from the archive
		JarInputStream is = new JarInputStream(new FileInputStream(new File(RULESET_PATH)));
		IlrRulesetArchiveLoader rulesetloader = new IlrJarArchiveLoader(is);
		// Parse the ruleset into the target ruleset.
		IlrRulesetArchiveParser rulesetparser = new IlrRulesetArchiveParser();
		IlrRuleset ruleset = new IlrRuleset();
		rulesetparser.setRuleset(ruleset);
		boolean parsed = rulesetparser.parseArchive(rulesetloader);
		is.close();
		if (!parsed) {
			throw new IOException("Unable to parse ruleset");
		}
		// Create a runtime context
		IlrContext context = new IlrContext(ruleset);

		// Assert input parameters

		IlrParameterMap inputs = new IlrParameterMap();
		// Keeps only the count from the latest line; each pass overwrites it.
		int nrules = 0;
		for (ClaimLine claimLine : claimLineList) {
			// The service date falls 0 to 249 days before today and the received date 0 to 6 days
			// before, chosen at random and not read from the line.
			Date serviceDate = Date
					.valueOf(LocalDate.now().minusDays(new Random().nextInt(250)));
			Date receivedDate = Date
					.valueOf(LocalDate.now().minusDays(new Random().nextInt(7)));

			// rec_minus_180 is the received date moved back 180 days, so a line received 3 days
			// ago gets a value 183 days ago.
			Calendar cal = GregorianCalendar.getInstance();
			cal.setTime(receivedDate);
			cal.add(Calendar.DAY_OF_YEAR, -180);
			Date receivedMinus180 = new Date(cal.getTimeInMillis());

			inputs.setParameter("claimLine", claimLine);
			inputs.setParameter("service_date", serviceDate);
			inputs.setParameter("received_date", receivedDate);
			inputs.setParameter("rec_minus_180", receivedMinus180);
			// The same parameter map is reused, so each line's values replace the previous line's
			// values under the same four names.
			context.setParameters(inputs);
			// Run ruleset
			IlrParameterMap outputs = context.execute();
			// The engine reports the number of fired rules under this output key.
			nrules = outputs.getIntValue("ilog.rules.firedRulesCount");
			logger.info("** PROCESSED " + nrules + " RULES **");
			logger.info(claimLine.toString());
		}
		context.retractAll();
		context.end();
	}
}
