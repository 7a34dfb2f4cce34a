/*
 * Command-line entry point that prints a banner, reads a script file path from the arguments,
 * reports whether VNC classes can be loaded, and then hands the path to ScriptTester.test.
 * Argument handling runs first, through processArgs, processCommandLine and prepareOptions. The
 * path is stored in the file field for the later test call. When parsing fails, help is requested
 * or no path results, the usage text is printed and no test is run.
 */
package com.landelix.local;

import com.landelix.agent.ScriptTester;
import com.landelix.core.util.CLIUtil;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class Main {

	private String file;
	
	private boolean firebug;
	
	private static final String DECLARATION = "BrowserMob Local Validator";

	private static final String COPYRIGHT = "Copyright (c) Example Software, Inc. - All Rights Reserved.";
	
	private static final String VERSION = "1.1";
	
	protected static final String FIREBUG_OPTION_STR = "firebug";

	protected static final String SCRIPT_FILE_OPTION_STR = "test";
	
	/**
	 * Flag used to determine whether or not to put firebug on. Always false.
	 */
	private static final boolean FIREBUG_ENABLED = false;	

	public static void main(String[] args) throws Exception {
		System.err.println(DECLARATION + "   " + VERSION);
		System.err.println(COPYRIGHT);
		Main main = new Main();
		main.process(args);
	}

	/**
	 * Returns true only when the arguments yield a file and ScriptTester.test returns without
	 * throwing. A test exception is printed and turns into false rather than propagating.
	 */
	public boolean process(String[] args) {
	    boolean ret = false;
		if (processArgs(args)) {
			System.out.println("");
			if (vncIstalled()) {
				System.out.println("VNC Support is Available");
			} else {
				System.out.println("VNC Support is NOT Available");
			}
			try {
				ScriptTester.test(file, firebug);
				ret = true;
			} catch (Exception e) {
				System.err.println("process() EXCEPTION: " + e.getMessage());
				e.printStackTrace();
			}
		} else {
			displayUsage();
		}
		return ret;
	}
	
	protected boolean processArgs(String[] args) {
	    boolean ret = true;
		// A lone argument such as "script.js" is taken as the path directly, without option
		// parsing. A lone "-test" or any other argument count goes through the parser.
		if ((args.length == 1) && (!args[0].startsWith("-"))) {
			file = args[0];
		} else {
			try {
				final Options options = prepareOptions();
				final CommandLineParser parser = CLIUtil.createCommonParser();
				CommandLine cmdLine = parser.parse(options, args);
				ret = processCommandLine(cmdLine);
			} catch (ParseException pe) {
				ret = false;
			}
		}
		// Both branches end here, so a parse that succeeds but never sets the file still counts as
		// failure.
		if (this.file == null) {
			ret = false;
		}
		return ret;
	}

	protected boolean processCommandLine(CommandLine cmdLine) {
	    boolean ret = true;
		if (cmdLine.hasOption(SCRIPT_FILE_OPTION_STR)) {
			this.file = cmdLine.getOptionValue(SCRIPT_FILE_OPTION_STR);
		}
		// Help counts only when "?" is present and CLIUtil reads it as true, which makes
		// processArgs fail and show usage.
		if (cmdLine.hasOption("?")
				&& CLIUtil.parseBooleanOption(cmdLine, "?", true)) {
		    ret = false;
		}
		return ret;
	}

	@SuppressWarnings("static-access")
    protected static Options prepareOptions() {
		final Options options = new Options();
		// "?" takes no value while "test" requires one, so "-test" without a path causes a
		// ParseException.
		options.addOption("?", false, "Help");
		options.addOption(SCRIPT_FILE_OPTION_STR, true, "Script File Pathname");
		return options;
	}

	protected static void displayUsage() {
		HelpFormatter formatter = new HelpFormatter();
		Options options = prepareOptions();
		formatter.printHelp(Main.class.getSimpleName(), options);
	}
	
	// VNC support is present when the session recorder class is on the classpath.
	protected boolean vncIstalled() {
		// Class.forName also initializes the class, so its static initializers run during this
		// check.
		boolean ret = true;
		try {
			Class.forName("com.landelix.vnc.SessionRecorder");
		} catch (ClassNotFoundException cnfe) {
			ret = false;
		}
		return ret;
	}
	
}
