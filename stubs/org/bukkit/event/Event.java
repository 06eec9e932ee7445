// Stand-in for the Bukkit API: something the server fires to the listeners
package org.bukkit.event;

public abstract class Event {
}
