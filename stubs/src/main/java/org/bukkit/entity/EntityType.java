// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType { PRIMED_TNT, PLAYER, ARROW, DROPPED_ITEM }
