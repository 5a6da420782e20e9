/*
 * Runs shell commands through one long-lived sh process shared by the whole app. getInstance
 * lazily creates the single instance, and its constructor starts the process. runCommand writes a
 * command line to the shell's stdin, then an echo of a marker word, and reads the merged stdout
 * and stderr until the marker line comes back. It returns every line seen before the marker.
 */
package com.symedor.wifidoctor.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

final class RootShell {
	private static RootShell instance = null;
	
	private Process shellProcess;
	private DataInputStream stdoutReader;
	private DataOutputStream stdinWriter;
	
	private RootShell() {
		ensureShellStarted();
	}
	
	public static synchronized RootShell getInstance() {
		if (instance == null) {
			instance = new RootShell();
		}
		return instance;
	}
	
	/**
	 * Starts sh only while either stream is null. redirectErrorStream merges error output into the
	 * stream read below. If starting fails, the exception is only printed and stdinWriter stays
	 * null, so runCommand then returns empty output.
	 */
	private synchronized void ensureShellStarted() {
		try {
			if (stdinWriter == null || stdoutReader == null) {
				shellProcess = new ProcessBuilder().command("sh").redirectErrorStream(true).start();
				stdinWriter = new DataOutputStream(shellProcess.getOutputStream());
				stdoutReader = new DataInputStream(shellProcess.getInputStream());

				// Send a dummy command and wait for its response to make sure the
				// shell process has started.
				stdinWriter.writeBytes("echo finish\n");
				stdinWriter.flush();
				final String finishText = "finish";
				BufferedReader reader = new BufferedReader(new InputStreamReader(stdoutReader));
				String line = "";
				while (null != (line = reader.readLine())) {
					if (line.equals(finishText)) {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	static class ExitCodeHolder {
		int exitCode;
	}
	
	/**
	 * Only command[0] is used. An empty argument array throws inside the write loop, is caught by
	 * the generic handler and yields an empty buffer. Each output line gets a newline appended, so
	 * a command printing a and b returns a, newline, b, newline. An output line reading exactly
	 * finish ends collection at that point.
	 */
	public final StringBuffer runCommand(String... command) {

		StringBuffer strBuf = new StringBuffer();
		ensureShellStarted();
		if (stdinWriter != null) {
			ExitCodeHolder code = new ExitCodeHolder();
			code.exitCode = 0;
			// Only the first command is sent. A failed write gives empty output.
			int i = 0;
			while (i <= 0) {
				try {
					stdinWriter.writeBytes(command[0] + "\n"); // It will be executed when new line is sent.
					i++;
				} catch (NumberFormatException e) {
					e.printStackTrace();
					code.exitCode = -1;
				} catch (IOException e) {
					e.printStackTrace();
					code.exitCode = 255;
					return strBuf;
				} catch (Exception e) {
					code.exitCode = 255;
					e.printStackTrace();
					return strBuf;
				}
			}
			
			/*
			 * Wait for the command to complete and collect its output.
			 */
			try {
				final String finishText = "finish";
				stdinWriter.writeBytes("echo " + finishText + "\n");
				stdinWriter.flush();

				BufferedReader reader = new BufferedReader(new InputStreamReader(stdoutReader));
				String line = "";
				while (null != (line = reader.readLine())) {
					if (line.equals(finishText)) {
						break;
					}
					strBuf.append(line);
					strBuf.append("\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			code.exitCode = 0;
		}

		return strBuf;
	}
}
