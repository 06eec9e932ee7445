/*
 * Handles /compassadmin, which lets a sender holding compass.admin read and change another online
 * player's waypoints. onCommand checks the command name and the permission, then picks a private
 * handler by the first argument. Each handler checks its own argument count and resolves the
 * target player through Bukkit. It then gets that player's NavCompass from the plugin's location
 * manager and reads or changes it. Changes are reported to both the sender and the target.
 */
package com.selromex.azyzz.command;

import com.selromex.azyzz.main.SnaiNavigator;
import com.selromex.azyzz.object.NavCompass;
import com.selromex.azyzz.object.NavLocation;
import com.selromex.azyzz.util.SnaiConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CompassAdminCommand implements CommandExecutor{
	/**
	 * Set by the constructor; it is the only route here to the location manager that holds each
	 * player's NavCompass.
	 */
	SnaiNavigator plugin;
	
	public CompassAdminCommand(SnaiNavigator pl){
		plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		
		if(!cmd.getName().equalsIgnoreCase("compassadmin")){
			return false;
		}

		// The permission check comes before help, so senders without compass.admin do not even see
		// the admin help text.
		if(!sender.hasPermission("compass.admin")){
            sender.sendMessage(ChatColor.DARK_RED + "You do not have permission to do this!");
            return false;
		}
		
		// args[0] is read only after an empty argument list has been ruled out, so a bare
		// /compassadmin shows help instead of throwing. Subcommand names match case-insensitively,
		// and an unknown one also falls through to help.
		if(args.length == 0 || args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")){
			showHelp(sender);
		
		// /compassadmin list
		}else if(args[0].equalsIgnoreCase("list")){
			list(sender, args);
		
		// /compassadmin add [playername] [name] <x> <y> <z>
		}else if(args[0].equalsIgnoreCase("add")){
			add(sender, args);
			
		// /compassadmin del [playername] [name]
		}else if(args[0].equalsIgnoreCase("del")){
			del(sender, args);
		
		// /compassadmin setcurrentwaypoint [playername] [name]
		}else if(args[0].equalsIgnoreCase("setcurrentwaypoint")){
			setCurrentWaypoint(sender, args);
		
		// /compassadmin setmaxwaypoints [player] [amount]
		}else if(args[0].equalsIgnoreCase("setmaxwaypoints")){
			setMaxWaypoints(sender, args);
		
		// Default showing help text.
		}else{
			showHelp(sender);
		}
		
		// Every branch ends here, so the result is false whether or not the subcommand succeeded.
		return false;
	}

	
	// HELP
	private void showHelp(CommandSender s){
		s.sendMessage(SnaiConfig.buildHeader("Compass Administrator Commands"));
		s.sendMessage(SnaiConfig.formatCommand("/compassadmin [ /help/?]", "Shows this help text."));
		s.sendMessage(SnaiConfig.formatCommand("/compassadmin list [playername]", "List a player's compass locations"));
		s.sendMessage(SnaiConfig.formatCommand("/compassadmin add [playername] [name] <x> <y> <z>", "Add a waypoint for a player"));
		s.sendMessage(SnaiConfig.formatCommand("/compassadmin del [playername] [name]", "Delete a player's waypoint"));
		s.sendMessage(SnaiConfig.formatCommand("/compassadmin setcurrentwaypoint [playername] [name]", "Set a player's active waypoint."));
		s.sendMessage(SnaiConfig.formatCommand("/compassadmin setmaxwaypoints [player] [amount]", "set the maximum waypoints a player may have."));
	}
	
	
	// LIST all waypoints for a target player
	private void list(CommandSender s, String[] args){
		// Requires exactly "list" and a player name; "list" alone or extra words get the usage
		// line.
		if(args.length != 2){
			s.sendMessage(ChatColor.DARK_RED + "Usage: /compassadmin list [playername]");
			return;
		}
	
		// Looks up an online player by name; an offline or unknown name gives null.
		Player p = Bukkit.getServer().getPlayer(args[1]);
		
		if(p == null){
			s.sendMessage(ChatColor.DARK_RED + "Error: That player doesn't exist!");
			return;
		}
		
		s.sendMessage(SnaiConfig.buildHeader(p.getName() + "'s Waypoints"));
		
		NavCompass pCompass = this.plugin.getLocationManager().getNavCompass(p);
		
		if(pCompass.getWaypoints().isEmpty()){
			s.sendMessage(ChatColor.DARK_GRAY + "None");
			return;
		}
		
		// Each line shows the name and block coordinates. For example, a waypoint "mine" at (12.7,
		// 40.0, -3.2) prints as mine (12,40,-4), because getBlockX/Y/Z round toward negative
		// infinity.
		for(NavLocation waypoint:pCompass.getWaypoints()){
			String x = ChatColor.DARK_GRAY + "" + waypoint.getLocation().getBlockX();
			String y = ChatColor.DARK_GRAY + "" + waypoint.getLocation().getBlockY();
			String z = ChatColor.DARK_GRAY + "" + waypoint.getLocation().getBlockZ();
			String comma = ChatColor.BLUE + ",";
			s.sendMessage(ChatColor.GREEN + waypoint.getName() + ChatColor.BLUE + " (" + x + comma + y + comma + z + ChatColor.BLUE + ")");
		}
	}
	
	
	// ADD a waypoint for a player
	// usage: /compassadmin add [playername] [name] <x> <y> <z>
	private void add(CommandSender s, String[] args){
		// Three arguments place the waypoint at the target's current position, and six add
		// explicit x, y, z. Any other count, including four or five, prints usage.
		if(args.length != 3 && args.length != 6){
			s.sendMessage(ChatColor.DARK_RED + "Usage: /compassadmin add [playername] [name] <x> <y> <z>");
			return;
		}
		
		Player tp = Bukkit.getPlayer(args[1]);
		
		if(tp == null){
			s.sendMessage(ChatColor.DARK_RED + "Error: That player doesn't exist!");
			return;
		}
		
		String name = args[2];
		Location loc = tp.getLocation();
		if(args.length == 6){
			// Coordinates must be whole numbers, or Integer.parseInt throws NumberFormatException
			// before any waypoint is added. The world is the target's current world, so "add Steve
			// home 10 64 -20" gives (10.0, 64.0, -20.0) there.
			loc = new Location(tp.getWorld(), Integer.parseInt(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]));
		}
		
		NavLocation newLocation = new NavLocation(name, loc);
		// The waypoint goes straight to NavCompass.addWaypoint, without the duplicate-name and
		// max-waypoint checks that CompassCommand.add runs first.
		this.plugin.getLocationManager().getNavCompass(tp).addWaypoint(newLocation);
		s.sendMessage(ChatColor.GOLD + "Waypoint " + ChatColor.RED + name + ChatColor.GOLD + " added for " + ChatColor.RED + tp.getName() + ChatColor.GOLD + ".");
		tp.sendMessage(ChatColor.GOLD + "A new waypoint, " + ChatColor.RED + name + ChatColor.GOLD + ", has been added to your compass!");
	}
	
	
	// DELETE a waypoint for a player
	// usage: /compassadmin del [playername] [name]
	private void del(CommandSender s, String[] args){
		if(args.length != 3){
			s.sendMessage(ChatColor.DARK_RED + "Usage: /compassadmin del [playername] [name]");
			return;
		}
		
		Player tp = Bukkit.getPlayer(args[1]);
		
		if(tp == null){
			s.sendMessage(ChatColor.DARK_RED + "Error: That player doesn't exist!");
			return;
		}
		
		NavCompass pCompass = this.plugin.getLocationManager().getNavCompass(tp);
		
		// A null lookup means the target has no waypoint by that name, and nothing is removed or
		// announced.
		if(pCompass.getWaypoint(args[2]) == null){
			s.sendMessage(ChatColor.DARK_RED + "Error: That waypoint doesn't exist!");
			return;
		}
		
		// getWaypoint is called again to get the object to remove, after the check above has shown
		// that it exists.
		pCompass.delWaypoint(pCompass.getWaypoint(args[2]));
		s.sendMessage(ChatColor.GOLD + "You have removed " + ChatColor.RED + args[2] + ChatColor.GOLD + " from " + ChatColor.RED + tp.getName() + ChatColor.GOLD + "'s waypoints");
		tp.sendMessage(ChatColor.GOLD + "Waypoint " + ChatColor.RED + args[2] + ChatColor.GOLD + " has been removed from your waypoints!");
	}
	
	
	// SET CURRENT WAYPOINT for a player
	// usage: /compassadmin setcurrentwaypoint [playername] [name]
	private void setCurrentWaypoint(CommandSender s, String[] args){
		if(args.length != 3){
			s.sendMessage(ChatColor.DARK_RED + "Usage: /compassadmin setcurrentwaypoint [playername] [name]");
			return;
		}
		
		Player tp = Bukkit.getPlayer(args[1]);
		
		if(tp == null){
			s.sendMessage(ChatColor.DARK_RED + "Error: That player doesn't exist!");
			return;
		}
		
		NavCompass pCompass = this.plugin.getLocationManager().getNavCompass(tp);
		
		if(pCompass.getWaypoint(args[2]) == null){
			s.sendMessage(ChatColor.DARK_RED + "Error: That waypoint doesn't exist!");
			return;
		}
		
		pCompass.setCurrentWaypoint(pCompass.getWaypoint(args[2]));
		s.sendMessage(ChatColor.GOLD + "Current waypoint for " + ChatColor.RED + tp.getName() + ChatColor.GOLD + " updated to " + ChatColor.RED + args[2]);
		tp.sendMessage(ChatColor.GOLD + "Current waypoint updated to " + ChatColor.RED + args[2]);
	}
	
	
	// SET MAX WAYPOINTS for a player
	// usage: /compassadmin setmaxwaypoints [player] [amount]
	private void setMaxWaypoints(CommandSender s, String[] args){
		if(args.length != 3){
			s.sendMessage(ChatColor.DARK_RED + "Usage: /compassadmin setmaxwaypoints [player] [amount]");
			return;
		}
		
		Player tp = Bukkit.getPlayer(args[1]);
		
		if(tp == null){
			s.sendMessage(ChatColor.DARK_RED + "Error: That player doesn't exist!");
			return;			
		}
		
		NavCompass pCompass = this.plugin.getLocationManager().getNavCompass(tp);
		// The amount must parse as an int, or NumberFormatException is thrown before anything
		// changes. CompassCommand.add treats -1 as no limit, so "setmaxwaypoints Steve -1" removes
		// the cap.
		pCompass.setMaxWaypoints(Integer.parseInt(args[2]));
		
		// The messages echo the raw argument text, not the parsed number.
		s.sendMessage(ChatColor.GOLD + "Max waypoints for " + ChatColor.RED + tp.getName() + ChatColor.GOLD + " set to " + ChatColor.RED + args[2]);
		tp.sendMessage(ChatColor.GOLD +"Max waypoints updated to " + ChatColor.RED + args[2] + ChatColor.GOLD + ".");
	}
	
}
