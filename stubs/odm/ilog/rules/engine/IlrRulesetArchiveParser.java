// Stand-in for the archive parser of IBM ODM's rule engine, which no registry serves (see README).
// The archive's .yml files are Easy Rules definitions with MVEL conditions and actions.
package ilog.rules.engine;

import ilog.rules.archive.IlrRulesetArchiveLoader;

import java.io.StringReader;
import java.util.Map;

import org.jeasy.rules.api.Rule;
import org.jeasy.rules.mvel.MVELRuleFactory;
import org.jeasy.rules.support.reader.YamlRuleDefinitionReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IlrRulesetArchiveParser {

	private final Logger logger = LoggerFactory.getLogger(getClass());
	private IlrRuleset ruleset;

	public void setRuleset(IlrRuleset ruleset) {
		this.ruleset = ruleset;
	}

	/**
	 * Adds the archive's rules to the ruleset; false when a definition can't be read or there is
	 * none.
	 */
	public boolean parseArchive(IlrRulesetArchiveLoader loader) {
		MVELRuleFactory factory = new MVELRuleFactory(new YamlRuleDefinitionReader());
		try {
			for (Map.Entry<String, String> entry : loader.entries().entrySet()) {
				if (entry.getKey().endsWith(".yml")) {
					for (Rule rule : factory.createRules(new StringReader(entry.getValue()))) {
						ruleset.rules.register(rule);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Unable to read the rule definitions", e);
			return false;
		}
		return !ruleset.rules.isEmpty();
	}
}
