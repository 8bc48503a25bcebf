// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Only prints the command line, where Bukkit runs it.
		System.out.println(sender.getName() + " runs " + commandLine);
		return true;
	}
}
