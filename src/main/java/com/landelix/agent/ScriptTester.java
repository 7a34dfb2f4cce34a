package com.landelix.agent;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class ScriptTester {

	/**
	 * Runs the JavaScript file once; any failure (unreadable file, syntax error, a throw in the
	 * script) propagates to the caller. The firebug flag is taken but not used.
	 */
	public static void test(String file, boolean firebug) throws Exception {
		Context cx = Context.enter();
		try (Reader reader = Files.newBufferedReader(Paths.get(file))) {
			Scriptable scope = cx.initStandardObjects();
			cx.evaluateReader(scope, reader, file, 1, null);
		} finally {
			Context.exit();
		}
		System.out.println("Script passed: " + file);
	}

}
