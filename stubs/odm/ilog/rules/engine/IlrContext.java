// Stand-in for the rule engine context of IBM ODM, which no registry serves (see README).
// Easy Rules fires the ruleset on the parameters, each parameter a fact of the same name.
package ilog.rules.engine;

import java.util.Map;

import org.jeasy.rules.api.Facts;
import org.jeasy.rules.api.Rule;
import org.jeasy.rules.api.RuleListener;
import org.jeasy.rules.core.DefaultRulesEngine;

public class IlrContext {

	private static final String FIRED_RULES_COUNT = "ilog.rules.firedRulesCount";

	private IlrRuleset ruleset;
	private IlrParameterMap parameters = new IlrParameterMap();

	public IlrContext(IlrRuleset ruleset) {
		this.ruleset = ruleset;
	}

	public void setParameters(IlrParameterMap parameters) {
		this.parameters = parameters;
	}

	/**
	 * Fires every rule whose condition holds; the output holds the number of rules fired.
	 */
	public IlrParameterMap execute() {
		Facts facts = new Facts();
		for (Map.Entry<String, Object> parameter : parameters.values.entrySet()) {
			facts.put(parameter.getKey(), parameter.getValue());
		}
		int[] fired = { 0 };
		DefaultRulesEngine engine = new DefaultRulesEngine();
		engine.registerRuleListener(new RuleListener() {
			@Override
			public void onSuccess(Rule rule, Facts facts) {
				fired[0]++;
			}
		});
		engine.fire(ruleset.rules, facts);
		IlrParameterMap outputs = new IlrParameterMap();
		outputs.setParameter(FIRED_RULES_COUNT, fired[0]);
		return outputs;
	}

	public void retractAll() {
		parameters = new IlrParameterMap();
	}

	public void end() {
		ruleset = null;
	}
}
