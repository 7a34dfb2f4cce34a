package com.landelix.core.util;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;

public class CLIUtil {

	/**
	 * Returns a parser that takes one-dash options of several letters, such as "-test PATH", and "-?".
	 */
	public static CommandLineParser createCommonParser() {
		return new DefaultParser();
	}

	/**
	 * Returns the option's value read as a boolean, or defaultValue when the option carries no value.
	 */
	public static boolean parseBooleanOption(CommandLine cmdLine, String opt, boolean defaultValue) {
		String value = cmdLine.getOptionValue(opt);
		return (value == null) ? defaultValue : Boolean.parseBoolean(value);
	}

}
