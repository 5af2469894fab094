// Stand-in for the Minecraft server (Bukkit 1.7 API): a firework effect and its builder.
package org.bukkit;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final String text;

	private FireworkEffect(String text) {
		this.text = text;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return text;
	}

	public static final class Builder {
		private final StringBuilder text = new StringBuilder();

		public Builder flicker(boolean flicker) {
			text.append(" flicker=").append(flicker);
			return this;
		}

		public Builder trail(boolean trail) {
			text.append(" trail=").append(trail);
			return this;
		}

		public Builder with(Type type) {
			text.append(" ").append(type);
			return this;
		}

		public Builder withColor(Color color) {
			text.append(" colour=").append(color);
			return this;
		}

		public Builder withFade(Color color) {
			text.append(" fade=").append(color);
			return this;
		}

		/**
		 * This stub only records the calls as text and builds even with no colour, where Bukkit
		 * throws.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(text.toString().trim());
		}
	}
}
