// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable{
	public void runTask(JavaPlugin plugin){ runTaskLater(plugin, 0); }

	/**
	 * Unlike Bukkit's, returns no BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, long ticks){
		Bukkit.mainThread.schedule(this, ticks * 50, TimeUnit.MILLISECONDS);
	}
}
