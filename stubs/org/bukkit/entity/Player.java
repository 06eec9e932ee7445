// Stand-in for the Bukkit API: an online player, whose messages the stand-in server prints as [name] text
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	String name;
	UUID id;
	Location location;
	boolean op;
	PrintStream out;
	
	public Player(String name, Location location, PrintStream out) {
		this.name = name;
		// The offline-mode UUID, so that saved data finds the player again
		id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
		this.out = out;
	}
	
	public String getName() {
		return name;
	}
	
	public UUID getUniqueId() {
		return id;
	}
	
	public Location getLocation() {
		return location.clone();
	}
	
	public World getWorld() {
		return location.getWorld();
	}
	
	public void teleport(Location to) {
		location = to.clone();
	}
	
	public void setOp(boolean value) {
		op = value;
	}
	
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}
	
	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + net.md_5.bungee.api.ChatColor.stripColor(message));
	}
	
	public void setCompassTarget(Location target) {
		out.println("[" + name + "] compass points at " + target.getBlockX() + " " + target.getBlockY() + " " + target.getBlockZ());
	}
	
	public Spigot spigot() {
		return new Spigot();
	}
	
	public class Spigot {
		
		// Each component's text, then what it shows on hover and runs on click
		public void sendMessage(BaseComponent... components) {
			String message = "";
			for (BaseComponent c : components) {
				message += c.toPlainText();
				if (c.getHoverEvent() != null) {
					message += " (hover: " + BaseComponent.toPlainText(c.getHoverEvent().getValue()) + ")";
				}
				if (c.getClickEvent() != null) {
					message += " (click: " + c.getClickEvent().getValue() + ")";
				}
			}
			Player.this.sendMessage(message);
		}
	}
}
