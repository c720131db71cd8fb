/* Stand-in of Bukkit's Block (stubs/, not the real API): a block of the flat world, grass up to y 64 and air above. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return y > 64 ? Material.AIR : Material.GRASS;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
