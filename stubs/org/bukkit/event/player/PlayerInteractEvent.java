// Stand-in for the Bukkit API: a player right-clicks holding an item
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInteractEvent extends PlayerEvent {

	Material material;
	
	public PlayerInteractEvent(Player who, Material material) {
		super(who);
		this.material = material;
	}
	
	// The type of the item in hand
	public Material getMaterial() {
		return material;
	}
}
