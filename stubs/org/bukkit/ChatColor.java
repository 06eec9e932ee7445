// Stand-in for the Bukkit API: the colours the plug-in uses, rendered as § codes by the chat library
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');
	
	final char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.getByChar(code).toString();
	}
}
