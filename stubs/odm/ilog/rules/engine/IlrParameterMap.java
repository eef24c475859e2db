// Stand-in for the parameter map of IBM ODM's rule engine, which no registry serves (see README).
package ilog.rules.engine;

import java.util.HashMap;
import java.util.Map;

public class IlrParameterMap {

	final Map<String, Object> values = new HashMap<String, Object>();

	public void setParameter(String name, Object value) {
		values.put(name, value);
	}

	public int getIntValue(String name) {
		return ((Number) values.get(name)).intValue();
	}
}
