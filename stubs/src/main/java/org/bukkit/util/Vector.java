// Stand-in for the Minecraft server (Bukkit 1.7 API): a mutable 3D vector.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	@Override
	public String toString() {
		// Rounds each part to two decimals, unlike Bukkit, which prints the full doubles.
		return String.format(java.util.Locale.ROOT, "%.2f,%.2f,%.2f", x, y, z);
	}
}
