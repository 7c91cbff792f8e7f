/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
	MutableComponent m_130940_(ChatFormatting format);

	MutableComponent m_130938_(UnaryOperator<Style> change);
}
