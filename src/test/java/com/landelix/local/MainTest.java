/*
 * Checks that Main.process returns false for usage errors and failing scripts, and true when a
 * script passed bare or after -test runs. Scripts are written into a per-test temporary folder.
 */
package com.landelix.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes body to a new file in the temporary folder and returns its path; newFile fails if the
	 * name already exists.
	 */
	private String script(String name, String body) throws Exception {
		File f = tmp.newFile(name);
		Files.writeString(f.toPath(), body);
		return f.getPath();
	}

	@Test
	public void usageReturnsFalse() throws Exception {
		String path = script("ok.js", "1;");
		assertFalse(new Main().process(new String[0]));
		// Asking for help yields false even alongside a valid -test path.
		assertFalse(new Main().process(new String[] { "-?", "-test", path }));
		assertFalse(new Main().process(new String[] { "-test" }));
	}

	@Test
	public void validateRunsScript() throws Exception {
		File out = new File(tmp.getRoot(), "out.txt");
		// Doubled backslashes keep Windows paths intact inside the JavaScript string; the writer
		// appends, so each run adds one line.
		String js = "var w = new java.io.FileWriter('" + out.getPath().replace("\\", "\\\\") + "', true);"
				+ " w.write('ran\\n'); w.close();";
		String path = script("write.js", js);
		assertTrue(new Main().process(new String[] { path }));
		assertTrue(new Main().process(new String[] { "-test", path }));
		// Two lines show both calls ran the script.
		assertEquals("ran\nran\n", Files.readString(out.toPath()));
	}

	@Test
	public void validateFailuresReturnFalse() throws Exception {
		assertFalse(new Main().process(new String[] { script("syntax.js", "var = ;") }));
		assertFalse(new Main().process(new String[] { "-test", script("throw.js", "throw new Error('boom');") }));
		assertFalse(new Main().process(new String[] { new File(tmp.getRoot(), "missing.js").getPath() }));
	}

}
