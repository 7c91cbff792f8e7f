/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network.chat;

import java.util.Arrays;

public class TranslatableComponent extends TextComponent {
	public TranslatableComponent(String key, Object... args) {
		super(key + (args.length == 0 ? "" : " " + Arrays.toString(args)));
	}
}
