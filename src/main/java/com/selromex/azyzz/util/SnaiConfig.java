/*
 * Static helpers that build coloured chat text: a fixed prompt for having no waypoints, a short
 * subheader, a header padded to a set width, and help lines as plain text or as a clickable chat
 * component.
 */
package com.selromex.azyzz.util;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;

public class SnaiConfig {

	public static final String NO_LOCATION_PROMPT = ChatColor.RED + "You don't currently have any waypoints on your compass."
			+ ChatColor.DARK_RED + "\n/compass help ";
	
	public static String buildSubheader(String title) {
		String result = ChatColor.DARK_GREEN + "--" + ChatColor.WHITE + "[" + ChatColor.YELLOW + title + ChatColor.WHITE + "]"
		+ ChatColor.DARK_GREEN + "--";
		return result;
	}
	
	public static String buildHeader(String title) {
		int totalSize = 52;
		// Only the title's characters count, not the brackets or colour codes: "Help" (4) gives
		// 48, so 24 "=" on each side, while a 5-letter title gives 47 / 2 = 23 and drops the odd
		// one. A title over 52 characters makes this negative, and the loops then add no padding.
		int actualSize = totalSize - title.length();
		int halfSize = actualSize / 2;
		String header = ChatColor.DARK_GREEN + "";
		for (int i = 0; i < halfSize; i ++) {
			header = header + "=";
		}
		header = header + ChatColor.WHITE + "[" + ChatColor.YELLOW + title + ChatColor.WHITE + "]" + ChatColor.DARK_GREEN;
		for (int i = 0; i < halfSize; i ++) {
			header = header + "=";
		}
		return header;
	}
	
	// Formats a command and description Strings to fit the compass help command
	public static String formatCommand(String command, String desc) {
		// Puts the description on its own line, after a "- ".
		String s = ChatColor.YELLOW + command + ChatColor.DARK_GREEN + "\n- " + desc;
		return s;
	}
	
	// Chat version: description on hover, command suggested on click
	public static BaseComponent formatChatCommand(String command, String desc) {
		TextComponent commandComponent = new TextComponent(ChatColor.YELLOW + command);
		commandComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.DARK_GREEN + desc).create()));
		// Clicking puts the command into the player's chat box without sending it, and hovering
		// shows the description.
		commandComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, command));
		return commandComponent;
	}
}
