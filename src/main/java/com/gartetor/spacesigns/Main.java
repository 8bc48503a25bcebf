/*
 * Runs the plugin's lifecycle and holds the state that the listeners share. On enable it loads the
 * config, looks up Vault's economy, and reads the placed-sign map from signs.bin. It then starts
 * the once-a-second cooldown timer, builds one Sign per entry under the config's Signs section,
 * and registers three listeners that each receive this instance. The listeners read and change the
 * shared maps through the getters. On disable only the placed-sign map is written back to disk, so
 * cooldowns, boss-mob commands and lucky blocks last only while the server runs.
 */
package com.gartetor.spacesigns;

import com.gartetor.spacesigns.objects.JoLocation;
import com.gartetor.spacesigns.objects.Sign;
import com.gartetor.spacesigns.serial.SerialUtil;
import com.gartetor.spacesigns.signinteract.OnDeath;
import com.gartetor.spacesigns.signinteract.SignInteract;
import com.gartetor.spacesigns.signlistener.SignListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Sign definitions built from the config at enable; onPlace matches held items against these.
	 */
	private List<Sign> signs;


	/**
	 * Placed signs keyed by block position; this map is the only state saved to and loaded from
	 * signs.bin.
	 */
	private HashMap<JoLocation, Sign> placedSigns;
	/**
	 * Remaining seconds per Sign instance; a sign is on cooldown exactly while it has an entry
	 * here.
	 */
	private HashMap<Sign, Integer> signCooldown;
	private File file;
	private File fileOwner;
	/**
	 * Commands to run when a spawned boss mob dies, keyed by entity UUID; SignInteract adds
	 * entries and OnDeath consumes them.
	 */
	private HashMap<UUID, List<String>> entDeathCommands;
	/**
	 * Command lists for placed lucky-block sponges, keyed by block position; held in memory only.
	 */
	private HashMap<JoLocation, List<String>> luckyBlocks;
	private Economy economy = null;
	public static boolean perm_per;

	/**
	 * Returns false and leaves economy null when no Economy provider is registered; onEnable
	 * ignores the result.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager()
				.getRegistration(Economy.class);

		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}
		return economy != null;
	}

	public Main() {
		this.signs = new ArrayList<>();
		this.placedSigns = new HashMap<>();
		this.signCooldown = new HashMap<>();
		this.entDeathCommands = new HashMap<>();
		this.luckyBlocks = new HashMap<>();
	}

	@Override
	public void onEnable() {
		saveDefaultConfig();
		setupEconomy();
		try {
			// Must run before the read below, because it assigns file.
			createOutBin();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			perm_per = getConfig().getBoolean("settings.permission-per-sign");
		} catch (NullPointerException e) {
			getLogger().log(Level.SEVERE, "You are using an outdated configuration file... Please check the spigot page and update it.");
		}
		try {
			// On failure placedSigns keeps the empty map from the constructor; a freshly created,
			// empty signs.bin makes ObjectInputStream throw an IOException, so the first start
			// takes this path.
			placedSigns = SerialUtil.readFromFile(this.file);
			getLogger().log(Level.INFO, "Loaded " + placedSigns.size() + " signs, preparing to win :D");
		} catch (ClassNotFoundException | IOException e) {
			getLogger().log(Level.SEVERE, "No File was found to load data from, are you using the plugin?");
		}

		cooldown();

		getConfig().getConfigurationSection("Signs").getKeys(false).forEach(s -> {
			getLogger().log(Level.INFO, "Loading " + s);
			List<String> lore_sign = getConfig().getStringList("Signs." + s + ".lore-sign");
			List<String> cmd = getConfig().getStringList("Signs." + s + ".Commands");
			long cd = getConfig().getLong("Signs." + s + ".Cooldown");
			String msg = getConfig().getString("Signs." + s + ".Sign-Placed");
			String required = getConfig().getString("Signs." + s + ".required");
			String type = getConfig().getString("Signs." + s + ".type");
			int cost = getConfig().getInt("Signs." + s + ".cost");
			String perm = null;
			// The permission node is read only when per-sign permissions are on; otherwise the
			// Sign gets null.
			if (getConfig().getBoolean("settings.permission-per-sign")) {
				perm = getConfig().getString("Signs." + s + ".permission");
			}
			String key = null;


			// Only bossmob and luckyblock signs keep their section name as key, which SignInteract
			// needs for its Signs.<key> lookups; every other type gets a null key.
			if (type.equalsIgnoreCase("bossmob") || type.equalsIgnoreCase("luckyblock")) {
				key = s;
			}

			signs.add(new Sign(lore_sign, cmd, cd, msg, required, type, key, cost, perm));
		});


		getLogger().log(Level.INFO, "Loaded " + signs.size() + " number of signs from config.");

		// Each listener gets this instance so it can reach the shared maps and the config.
		getServer().getPluginManager().registerEvents(new SignListener(this), this);
		getServer().getPluginManager().registerEvents(new OnDeath(this), this);
		getServer().getPluginManager().registerEvents(new SignInteract(this), this);
	}

	@Override
	public void onDisable() {
		getLogger().log(Level.WARNING, "Saving data!");
		try {
			SerialUtil.writeToFile(placedSigns, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		getLogger().log(Level.WARNING, "Data saved!");
	}

	public List<Sign> getSigns() {
		return signs;
	}

	public HashMap<JoLocation, Sign> getPlacedSigns() {
		return placedSigns;
	}

	public HashMap<Sign, Integer> getSignCooldown() {
		return signCooldown;
	}

	public HashMap<UUID, List<String>> getEntDeathCommands() {
		return entDeathCommands;
	}

	public Economy getEconomy() {
		return economy;
	}

	public HashMap<JoLocation, List<String>> getLuckyBlocks() {
		return luckyBlocks;
	}

	// Every second, counts down the remaining cooldown of each placed sign.
	public void cooldown() {
		// distinct() makes a Sign placed at several positions count down once per run. For
		// example, a value of 3 becomes 2, then 1, and on the third run it reaches 0 and is
		// removed. The timer runs every 20 ticks.
		new BukkitRunnable() {
			public void run() {
				getPlacedSigns().values().stream().distinct().forEach(v -> {

					if (signCooldown.containsKey(v)) {
						int cooldown = signCooldown.get(v);
						cooldown--;
						if (cooldown <= 0) {
							signCooldown.remove(v);
						} else {
							signCooldown.put(v, cooldown);
						}
					}
				});
			}
		}.runTaskTimer(this, 0, 20L);
	}

	/**
	 * createNewFile leaves an existing file untouched, so saved data survives a restart.
	 */
	private void createOutBin() throws IOException {
		this.file = new File(getDataFolder(), "signs.bin");
		file.createNewFile();
		this.fileOwner = new File(getDataFolder(), "sign-owners.bin");
		fileOwner.createNewFile();
	}

}
