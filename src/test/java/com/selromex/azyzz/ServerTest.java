package com.selromex.azyzz;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in on the stand-in server, as the start command does, on a temporary data folder
abstract class ServerTest {

	/**
	 * JUnit gives each test a new folder, kept across its runs so a later run loads what an
	 * earlier one saved.
	 */
	@TempDir
	File plugins;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	Server start() throws Exception {
		// Each run reports only its own output.
		out.reset();
		return new Server(plugins, new PrintStream(out, true));
	}
	
	// Console lines from start to stop: what was printed, with no exception reported
	String run(String... lines) throws Exception {
		start().run(new BufferedReader(new StringReader(String.join("\n", lines))));
		assertFalse(out.toString().contains("[server]"), out.toString());
		return out.toString();
	}
}
