// Stand-in for the loader interface of IBM ODM's rule engine, which no registry serves (see README).
package ilog.rules.archive;

import java.util.Map;

public interface IlrRulesetArchiveLoader {

	/**
	 * The files of the ruleset archive, text by entry name.
	 */
	Map<String, String> entries();
}
