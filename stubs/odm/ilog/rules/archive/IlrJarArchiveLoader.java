// Stand-in for the jar loader of IBM ODM's rule engine, which no registry serves (see README).
package ilog.rules.archive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class IlrJarArchiveLoader implements IlrRulesetArchiveLoader {

	private final Map<String, String> entries = new LinkedHashMap<String, String>();

	/**
	 * Reads every file of the archive; closing the stream is left to the caller.
	 */
	public IlrJarArchiveLoader(JarInputStream archive) throws IOException {
		for (JarEntry entry = archive.getNextJarEntry(); entry != null; entry = archive.getNextJarEntry()) {
			if (!entry.isDirectory()) {
				entries.put(entry.getName(), new String(archive.readAllBytes(), StandardCharsets.UTF_8));
			}
		}
	}

	@Override
	public Map<String, String> entries() {
		return entries;
	}
}
