package com.solrator.identityGuard.mobile.sdk;

/**
 * PACKAGE-PRIVATE
 * 
 * Command to run from the command line to determine if the device is rooted.
 */
enum RootCheckCommand {
	
	check_su_binary(new String[] {"/system/xbin/which", ""});
	
 
	/**
	 * The command to run
	 */
	String[] command;
	/**
	 * Create a new command.
	 */
	RootCheckCommand(final String[] newCommand) {
		
		command = newCommand;
		
	}
}
