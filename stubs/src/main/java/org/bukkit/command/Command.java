package org.bukkit.command;

// Stand-in for the Bukkit API.
public class Command {

	private final String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Calls the executor directly, with no permission test and no usage message on false,
		// unlike Bukkit's PluginCommand.
		return executor.onCommand(sender, this, label, args);
	}
}
