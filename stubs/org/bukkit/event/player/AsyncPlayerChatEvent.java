// Stand-in for Bukkit's AsyncPlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.Bukkit.CommandSender;

public class AsyncPlayerChatEvent{
	/**
	 * The player here is a CommandSender record, not a Bukkit Player.
	 */
	CommandSender player;
	String message;
	boolean cancelled;

	public AsyncPlayerChatEvent(CommandSender player, String message){
		this.player = player;
		this.message = message;
	}

	public CommandSender getPlayer(){ return player; }
	public String getMessage(){ return message; }
	public boolean isCancelled(){ return cancelled; }
	public void setCancelled(boolean cancelled){ this.cancelled = cancelled; }
}
