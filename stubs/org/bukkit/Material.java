// Stand-in for the Bukkit API: a few of the server's item types
package org.bukkit;

public enum Material {
	AIR, COMPASS, STONE
}
