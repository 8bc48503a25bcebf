/*
 * Holds one sign definition from the config: its lore, commands, cooldown in seconds, messages,
 * type, lookup key, cost and permission. It is Serializable so that the placed-sign map can be
 * written in one piece. It does not override equals or hashCode, so map keys such as signCooldown
 * match by object identity.
 */
package com.gartetor.spacesigns.objects;

import java.io.Serializable;
import java.util.List;

public class Sign implements Serializable {

	/**
	 * A fixed UID lets signs.bin written earlier deserialize while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private List<String> lore_sign;
	private List<String> cmd;
	/**
	 * Seconds; SignInteract casts this to int when it starts a cooldown.
	 */
	private long cooldown;
	private String msg;
	private String required;
	private String type;
	/**
	 * Config section name for bossmob and luckyblock signs; null for other types.
	 */
	private String key;
	private int cost;
	private String permission;
	public Sign(List<String> lore_sign, List<String> cmd, long cooldown, String msg, String required, String type, String key, int cost, String permission) {
		this.lore_sign = lore_sign;
		this.cmd = cmd;
		this.cooldown = cooldown;
		this.msg = msg;
		this.required = required;
		this.type = type;
		this.key = key;
		this.cost = cost;
		this.permission = permission;
	}
	public List<String> getLore_sign() {
		return lore_sign;
	}
	public void setLore_sign(List<String> lore_sign) {
		this.lore_sign = lore_sign;
	}
	public List<String> getCmd() {
		return cmd;
	}
	public void setCmd(List<String> cmd) {
		this.cmd = cmd;
	}
	public long getCooldown() {
		return cooldown;
	}
	public void setCooldown(long cooldown) {
		this.cooldown = cooldown;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getRequired() {
		return required;
	}
	public String getType() {
		return type;
	}
	public String getKey() {
		return key;
	}
	public int getCost() {
		return cost;
	}
	public String getPermission() {
		return permission;
	}
	
	
}
