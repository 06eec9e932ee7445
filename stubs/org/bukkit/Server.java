// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names, with its data folder under plugins/,
// then runs console lines (README) until "stop" or the end of input, and prints what every sender receives
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	World world = new World("world");
	Map<String, Player> players = new LinkedHashMap<String, Player>();
	Map<String, Command> commands = new HashMap<String, Command>();
	PluginManager pluginManager = new PluginManager();
	BukkitScheduler scheduler = new BukkitScheduler();
	JavaPlugin plugin;
	PrintStream out;
	CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("[console] " + net.md_5.bungee.api.ChatColor.stripColor(message));
		}
		
		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};
	
	public static void main(String[] args) throws Exception {
		new Server(new File("plugins"), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}
	
	// Loads the plug-in and enables it
	@SuppressWarnings("unchecked")
	public Server(File plugins, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new Command(name));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(plugins, (String) description.get("name")));
		plugin.onEnable();
	}
	
	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console(line);
		}
		plugin.onDisable();
	}
	
	public void console(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (line.isBlank()) {
				return;
			} else if (words[0].equals("join")) {
				Player p = new Player(words[1], world.getSpawnLocation(), out);
				players.put(words[1].toLowerCase(), p);
				pluginManager.callEvent(new PlayerJoinEvent(p));
			} else if (words[0].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(online(words[1])));
				players.remove(words[1].toLowerCase());
			} else if (words[0].equals("op")) {
				online(words[1]).setOp(true);
			} else if (words[0].equals("tp")) {
				online(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			} else if (words[0].equals("click")) {
				pluginManager.callEvent(new PlayerInteractEvent(online(words[1]), Material.valueOf(words[2].toUpperCase())));
			} else if (words[0].endsWith(":")) {
				dispatch(online(words[0].substring(0, words[0].length() - 1)), line.substring(line.indexOf(':') + 1).trim());
			} else {
				dispatch(console, line.trim());
			}
		} catch (RuntimeException e) {
			out.println("[server] Error in '" + line + "': " + e + (e.getCause() == null ? "" : ", caused by " + e.getCause()));
		}
	}
	
	// Runs a command line, "/" optional, with the executor of its command
	void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.replaceFirst("^/", "").split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
	
	Player online(String name) {
		Player p = getPlayer(name);
		if (p == null) throw new IllegalArgumentException(name + " is not online");
		return p;
	}
	
	/**
	 * Only an exact, case-insensitive name matches in this stub, unlike Bukkit, whose getPlayer
	 * also accepts the start of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}
	
	public Player getPlayer(UUID id) {
		for (Player p : players.values()) {
			if (p.getUniqueId().equals(id)) return p;
		}
		return null;
	}
	
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}
	
	public Command getPluginCommand(String name) {
		return commands.get(name);
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
