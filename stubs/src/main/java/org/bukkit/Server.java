// Stand-in for a Minecraft server: loads the plug-in named by plugin.yml and turns the acts read from standard input into its events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final CommandSender console = () -> "CONSOLE";
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Double> balances = new HashMap<>();
	/**
	 * Tasks fire only while a wait act advances the tick count, 20 ticks per second, in the order
	 * they were added. Bukkit's scheduler runs them on every server tick.
	 */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public CommandSender getConsoleSender() { return console; }

	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {tick + Math.max(delay, 1), period});
	}

	private EconomyResponse withdraw(OfflinePlayer player, double amount) {
		double balance = balances.getOrDefault(player.getName(), 0.0);
		if (amount > balance) {
			return new EconomyResponse(false);
		}
		balances.put(player.getName(), balance - amount);
		System.out.println(player.getName() + " pays " + amount);
		return new EconomyResponse(true);
	}

	/**
	 * Bukkit has no such method. Here each input line is one act: join with name, balance and
	 * permissions; sign with name, x y z and text; click, place or break with name and x y z; kill
	 * with an optional killer name; and wait with a number of seconds.
	 */
	private void act(String[] words) {
		Player player = players.get(words.length > 1 ? words[1] : "");
		Block block = words.length > 4 && !words[0].equals("join") ? world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])) : null;
		LivingEntity spawned = world.getLastSpawned();
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1], new HashSet<>(Arrays.asList(words).subList(3, words.length))));
			balances.put(words[1], Double.parseDouble(words[2]));
			break;
		case "sign":
			block.setType(Material.SIGN);
			String[] lines = {String.join(" ", Arrays.asList(words).subList(5, words.length)), "", "", ""};
			pluginManager.callEvent(new SignChangeEvent(block, player, lines));
			if (block.getType() == Material.SIGN) {
				System.out.println("sign " + block.getLocation() + ": " + String.join(" | ", lines));
			}
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
			break;
		case "place":
			ItemStack item = player.getInventory().getLastAdded();
			block.setType(item.getType());
			pluginManager.callEvent(new BlockPlaceEvent(block, player, item));
			break;
		case "break":
			pluginManager.callEvent(new BlockBreakEvent(block, player));
			block.setType(Material.AIR);
			break;
		case "kill":
			spawned.setKiller(player);
			pluginManager.callEvent(new EntityDeathEvent(spawned));
			break;
		case "wait":
			for (long ticks = 20 * Long.parseLong(words[1]); ticks > 0; ticks--) {
				tick++;
				tasks.forEach((task, time) -> {
					if (tick >= time[0]) {
						time[0] += time[1];
						task.run();
					}
				});
			}
			break;
		default:
			System.out.println("unknown act: " + words[0]);
		}
		LivingEntity mob = world.getLastSpawned();
		if (mob != spawned) {
			System.out.println("spawned " + mob.getType() + " " + mob.getCustomName() + " " + mob.getActivePotionEffects());
		}
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		Server server = new Server();
		Bukkit.setServer(server);
		server.servicesManager.register(Economy.class, server::withdraw);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(args.length > 0 ? args[0] : ".", "plugins/" + name), name);
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.isBlank()) {
				server.act(line.trim().split("\\s+"));
			}
		}
		plugin.onDisable();
	}
}
