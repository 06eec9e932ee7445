/*
 * Handles the player-facing /compass command for managing one's own waypoints: listing, adding,
 * deleting and choosing the current one. onCommand shows help to any sender, but every subcommand
 * needs a Player. It then dispatches on the first argument to a handler that reads or changes that
 * player's NavCompass from the plugin's location manager. The list output uses clickable chat
 * components whose clicks run /compass setwaypoint or /compass del, which feed straight back into
 * this executor.
 */
package com.selromex.azyzz.command;

import com.selromex.azyzz.main.SnaiNavigator;
import com.selromex.azyzz.object.NavCompass;
import com.selromex.azyzz.object.NavLocation;
import com.selromex.azyzz.util.SnaiConfig;

import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CompassCommand implements CommandExecutor {

	SnaiNavigator plugin;
	
	public CompassCommand(SnaiNavigator pl){
		plugin = pl;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!cmd.getName().equalsIgnoreCase("Compass")){
			return false;
		}
		
		// Help is handled before the Player check so that the console can still read it.
		if(args.length == 0 || args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")){
			showHelp(sender);
			return false;
		}
		
		// Every subcommand below works on the sender's own compass and location, so a non-player
		// sender is stopped here.
		if(!(sender instanceof Player)){
			sender.sendMessage("You must be a player to use these commands!");
			return false;
		}
	
		Player p = (Player) sender;
		
		// /compass list
		if(args[0].equalsIgnoreCase("list")){
			return list(p, args);
		}
	
		// /compass add [name]
		if(args[0].equalsIgnoreCase("add")){
			return add(p, args);
		}
		
		// /compass del [name]
		if(args[0].equalsIgnoreCase("del")){
			return delete(p, args);
		}
		
		// /compass setwaypoint [name]
		if(args[0].equalsIgnoreCase("setwaypoint")){
			return setWaypoint(p, args);
		}
		
		// An unknown subcommand returns false without this class sending any message.
		return false;
	}
	

	// HELP
	private void showHelp(CommandSender s){	
		// Players get spigot chat components from formatChatCommand, and any other sender gets
		// plain strings from formatCommand.
		if(s instanceof Player){
			Player p = (Player) s;
			
			p.sendMessage(SnaiConfig.buildHeader("Compass Navigator"));
			p.spigot().sendMessage(SnaiConfig.formatChatCommand("/compass setwaypoint [name]", "Set your compass to a waypoint."));
			p.spigot().sendMessage(SnaiConfig.formatChatCommand("/compass list", "List all saved waypoints."));
			p.spigot().sendMessage(SnaiConfig.formatChatCommand("/compass add [name] <x> <y> <z>", "Add a new waypoint (x,y,z are optional)."));
			p.spigot().sendMessage(SnaiConfig.formatChatCommand("/compass del [name]", "Delete a waypoint."));
			p.spigot().sendMessage(SnaiConfig.formatChatCommand("/compass setwaypoint [name]", "Set your compass to a waypoint."));
			// Players see the admin help pointer only if they hold compass.admin, while the
			// console list always includes it.
			if(p.hasPermission("compass.admin")){
				p.spigot().sendMessage(SnaiConfig.formatChatCommand("/compassadmin ?", "Shows compass administration help"));
			}
		}else{
			s.sendMessage(SnaiConfig.buildHeader("Compass Navigator"));
			s.sendMessage(SnaiConfig.formatCommand("/compass [ /?/help]", "Show this help text."));
			s.sendMessage(SnaiConfig.formatCommand("/compass list", "List all saved waypoints."));
			s.sendMessage(SnaiConfig.formatCommand("/compass add [name] <x> <y> <z>", "Add a new waypoint (x,y,z are optional)."));
			s.sendMessage(SnaiConfig.formatCommand("/compass del [name]", "Delete a waypoint."));
			s.sendMessage(SnaiConfig.formatCommand("/compass setwaypoint [name]", "Set your compass to a waypoint."));
			s.sendMessage(SnaiConfig.formatCommand("/compassadmin [ /help/?]", "Shows compass administration help."));
		}
		
	}
	

	// LIST
    private boolean list(Player p, String args[]){
		
		p.sendMessage(SnaiConfig.buildHeader("Waypoints"));
		
		NavCompass pCompass = this.plugin.getLocationManager().getNavCompass(p);
		
		// check if none
		
		if(pCompass.getWaypoints().isEmpty()){
			p.sendMessage(ChatColor.DARK_GRAY + "No saved waypoints!");
			return true;
		}
		
		// if not none, show the whole shebang!
		List<NavLocation> waypoints = pCompass.getWaypoints();
		for(NavLocation waypoint:waypoints){
			Location wLocation = waypoint.getLocation();
			
			String sName = waypoint.getName();
			// Capitalises the first letter both for display and for the click commands below. For
			// example, "home" becomes "Home", so a click sends /compass setwaypoint Home.
			sName = sName.substring(0, 1).toUpperCase() + sName.substring(1);
			int sX = wLocation.getBlockX();
			int sY = wLocation.getBlockY();
			int sZ = wLocation.getBlockZ();
			
			// formats the text spaces so it looks nice
			String formatSpaces="";
			// Pads the name to a 38-character column so the two buttons line up; "Home" (4
			// characters) gets 34 spaces. A name of 38 or more characters gets none, because the
			// loop then runs zero times. The colour code in front of the name is not counted.
			int nameSpace = 38;
			nameSpace-=sName.length();
			for(int i = 0; i<nameSpace; i++){
				formatSpaces+= " ";
			}
			
			BaseComponent locationComponent = new TextComponent(ChatColor.GREEN + sName + formatSpaces);
			String sLocation = ChatColor.BLUE + "(" + ChatColor.GREEN + sX + ChatColor.BLUE + "," + ChatColor.GREEN + sY+ ChatColor.BLUE + "," + ChatColor.GREEN + sZ + ChatColor.BLUE + ")";
			// Hovering over the name shows its block coordinates, which are not otherwise printed.
			locationComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sLocation).create()));

			BaseComponent setCurrComponent = new TextComponent(SnaiConfig.buildSubheader("Waypoint"));
			setCurrComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.GREEN + "Click to set as your current waypoint!").create()));
			setCurrComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/compass setwaypoint " + sName));
			
			BaseComponent deleteComponent = new TextComponent(SnaiConfig.buildSubheader("Delete"));
			deleteComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.DARK_RED + "Click to delete this waypoint!").create()));
			deleteComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/compass del " + sName));
			
			// The padded name and the two buttons are sent together as one chat line.
			p.spigot().sendMessage(locationComponent, setCurrComponent, deleteComponent);
		}
		
		return true;
    }
    
    
    // ADD A NAVLOCATION TO THE LOCATION DATABASE
    private boolean add(Player p, String[] args){
    	
    	// only a name, or a name followed by x,y,z
    	if(args.length != 2 && args.length != 5 ){
    		showHelp(p);
    		return false;
    	}
    	
    	String sName = args[1];
    	
    	// if the name is > 27
    	if(sName.length() > 27){
    		p.sendMessage(ChatColor.DARK_RED + "Error: That name is too long!");
    		return false;
    	}
    	
    	
    	NavCompass pCompass = this.plugin.getLocationManager().getNavCompass(p);
    	// The waypoint starts at the player's position and is moved to the given coordinates only
    	// after every check below passes.
    	NavLocation newLocation = new NavLocation(sName, p.getLocation());
    	
    	// The duplicate-name check runs before the limit check, so a taken name reports the
    	// duplicate even when the player is at the limit.
    	if(pCompass.getWaypoint(sName) != null){
    		p.sendMessage(ChatColor.DARK_RED + "Error: A waypoint with that name already exists!");
    		return false;
    	}
    	
    	// if they've reached max waypoints (-1 means unlimited)
    	if(pCompass.getMaxWaypoints() <= pCompass.getWaypoints().size() && pCompass.getMaxWaypoints() != -1){
    		p.sendMessage(ChatColor.DARK_RED + "Error: You have hit your limit for waypoints!");
    		return false;
    	}
    	
    	// Set a custom location if x,y,z are given!
    	if(args.length == 5){
    		// Non-integer coordinates make Integer.parseInt throw NumberFormatException before
    		// anything is saved. The world is the player's current one.
    		newLocation.setLocation(new Location(p.getWorld(), Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4])));
    	}
    	
    	pCompass.addWaypoint(newLocation);
    	
    	p.sendMessage(ChatColor.GOLD +  "Waypoint added: " + ChatColor.RED + sName);
    	
    	return true;
    }
    
    
    // DELETE A NAVLOCATION FROM A LOCATION DATABASE
    private boolean delete(Player p, String args[]){
    	if(args.length != 2){
    		showHelp(p);
    		return false;
    	}

    	NavCompass pCompass = this.plugin.getLocationManager().getNavCompass(p);
    	NavLocation waypoint = pCompass.getWaypoint(args[1]);
       
    	if(waypoint == null){
    		p.sendMessage(ChatColor.DARK_RED + "Error: That waypoint doesn't exist!");
    		return false;
    	}
    	
    	pCompass.delWaypoint(waypoint);
    	// Prints the stored name from the NavLocation rather than the typed argument.
    	p.sendMessage(ChatColor.GOLD + "Waypoint deleted: " + ChatColor.DARK_RED + waypoint.getName());
    	return true;
    }
    
    
    // UPDATE/SET YOUR CURRENT WAYPOINT IN YOUR COMPASS
    private boolean setWaypoint(Player p, String[] args){
    	if(args.length != 2){
    		showHelp(p); 
    		return false;
    	}
    	
    	NavCompass pCompass = this.plugin.getLocationManager().getNavCompass(p);
    	NavLocation waypoint = pCompass.getWaypoint(args[1]);
    	
    	if(waypoint == null){
    		p.sendMessage(ChatColor.DARK_RED + "Error: That waypoint doesn't exist!");
    		return false;
    	}
    	
    	// As well as recording the current waypoint in NavCompass, this points the player's
    	// compass at it right away through setCompassTarget.
    	pCompass.setCurrentWaypoint(waypoint);
    	p.setCompassTarget(waypoint.getLocation());
    	
    	p.sendMessage(ChatColor.GOLD + "Current waypoint updated to " + ChatColor.RED + waypoint.getName());
    	return true;
    }
}
