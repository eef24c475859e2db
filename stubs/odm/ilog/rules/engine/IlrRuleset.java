// Stand-in for the ruleset of IBM ODM's rule engine, which no registry serves (see README).
// It holds Easy Rules rules.
package ilog.rules.engine;

import org.jeasy.rules.api.Rules;

public class IlrRuleset {

	final Rules rules = new Rules();
}
