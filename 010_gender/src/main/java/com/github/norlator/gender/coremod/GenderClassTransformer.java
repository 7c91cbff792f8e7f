/*
 * Rewrites the bytecode of five client classes as they are loaded, so their rendering and model
 * code calls static hooks in RenderHooks. transform picks a patch by comparing the class name with
 * either a short name constant or the full dotted name, and passes a boolean that selects which
 * set of class, method and descriptor names the patch matches. Each patch parses the bytes into an
 * ASM ClassNode, finds methods by name plus descriptor, edits their instruction lists and writes
 * the class back out. Each patched method sets one CoreWatcher flag, n1 to n7, and creating the
 * transformer records that it exists.
 */
package com.github.norlator.gender.coremod;

import java.util.Iterator;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

@IFMLLoadingPlugin.Name("GenderCore")
@IFMLLoadingPlugin.MCVersion("1.10.2")
public class GenderClassTransformer implements IClassTransformer {

	/**
	 * The prefix has no trailing space, so a logged line reads "[Gender] [CORE]Now preparing
	 * player renders... (1/3)".
	 */
	private final static String prefix = "[Gender] [CORE]";
	// Names

	private static final String obfRenderManager = "bsh";
	/**
	 * These short class names are used when the boolean flag is true; each is spliced into
	 * descriptors as L<name>; in place of the full internal name, for example (Lbnk;F)V instead of
	 * (Lnet/minecraft/client/entity/AbstractClientPlayer;F)V.
	 */
	private static final String obfLayerRenderer = "buu";
	private static final String obfResourceLocation = "kn";
	private static final String obfEntity = "rw";
	private static final String obfAbstractClientPlayer = "bnk";
	private static final String obfEntityZombie = "zi";
	private static final String obfRender = "bsi";
	private static final String obfRenderPlayer = "bvh";
	private static final String obfRenderZombie = "bue";
	private static final String obfDefaultPlayerSkin = "bwt";
	private static final String obfModelBiped = "bjp";
	private static final String obfModelRenderer = "blf";
	private static final String obfRenderLivingBase = "bsy";

	/**
	 * Every short method name here is "a", so in that mode the patches can only tell methods apart
	 * by their descriptors.
	 */
	private static final String obfDefaultPlayerSkin_getDefaultSkin = "a";
	private static final String obfRenderPlayer_preRenderCallback = "a";
	private static final String obfRender_renderLivingLabel = "a";
	private static final String obfRenderZombie_getEntityTexture = "a";
	private static final String obfModelBiped_setRotationAngles = "a";
	private static final String obfModelBiped_render = "a";
	private static final String obfRenderLivingBase_addLayer = "a";

	/**
	 * Any construction makes CoreWatcher.wasCoreCalled return true.
	 */
	public GenderClassTransformer() {
		CoreWatcher.recordCoreWasCalled();
	}

	/**
	 * Only name is compared, never transformedName; a short-name match patches silently with the
	 * flag true, a full-name match logs a progress line and patches with the flag false, and any
	 * other class is returned as the same untouched array.
	 */
	@Override public byte[] transform(String name, String transformedName, byte[] basicClass) {
		if (name.equals(obfRender)) {
			return patchRender(basicClass, true);
		} else if (name.equals("net.minecraft.client.renderer.entity.Render")) {
			System.out.println(prefix+"Now preparing player renders... (1/3)");
			return patchRender(basicClass, false);
		} else if (name.equals(obfRenderPlayer)) {
			return patchRenderPlayerAddGenderLayer(basicClass, true);
		} else if (name.equals("net.minecraft.client.renderer.entity.RenderPlayer")) {
			System.out.println(prefix+"Now preparing player renders... (2/3)");
			return patchRenderPlayerAddGenderLayer(basicClass, false);
		} else if (name.equals(obfDefaultPlayerSkin)) {
			return patchDefaultPlayerSkin(basicClass, true);
		} else if (name.equals("net.minecraft.client.resources.DefaultPlayerSkin")) {
			System.out.println(prefix+"Now preparing player renders... (3/3)");
			return patchDefaultPlayerSkin(basicClass, false);
		} else if (name.equals(obfModelBiped)) {
			return patchModelBiped(basicClass, true);
		} else if (name.equals("net.minecraft.client.model.ModelBiped")) {
			System.out.println(prefix+"Now preparing zombie renders... (1/2)");
			return patchModelBiped(basicClass, false);
		} else if (name.equals(obfRenderZombie)) {
			return patchRenderZombie(basicClass, true);
		} else if (name.equals("net.minecraft.client.renderer.entity.RenderZombie")) {
			System.out.println(prefix+"Now preparing zombie renders... (2/2)");
			return patchRenderZombie(basicClass, false);
		}
		return basicClass;
	}

	/**
	 * Turns getDefaultSkin(UUID) into a forwarder whose whole body is return
	 * RenderHooks.getPlayerTexture(uuid), so none of the game's own skin choice runs.
	 */
	public byte[] patchDefaultPlayerSkin(byte[] bytes, boolean obfuscated) {
		String resourceLocationClass = (obfuscated ? obfResourceLocation : "net/minecraft/util/ResourceLocation");
		String getDefaultSkin = (obfuscated ? obfDefaultPlayerSkin_getDefaultSkin : "getDefaultSkin");

		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(bytes);
		classReader.accept(classNode, 0);

		@SuppressWarnings("rawtypes") Iterator methods = classNode.methods.iterator();

		for (MethodNode method : classNode.methods) {
			if (method.name.equals(getDefaultSkin) && method.desc.equals("(Ljava/util/UUID;)L" + resourceLocationClass + ";")) {
				CoreWatcher.n1 = true;
				if (!obfuscated) System.out.println(prefix+"Found "+ getDefaultSkin);
				// Clear the original code
				method.instructions.clear();
				// Write player texture
				InsnList toInject = new InsnList();
				// Opcode 25 is ALOAD of local 0, which the hook receives as its UUID; 184 is
				// INVOKESTATIC and 176 is ARETURN, returning the hook's ResourceLocation.
				toInject.add(new VarInsnNode(25, 0));
				toInject.add(
						new MethodInsnNode(184, "com/github/norlator/gender/client/RenderHooks", "getPlayerTexture",
								"(Ljava/util/UUID;)L" + resourceLocationClass + ";"));
				toInject.add(new InsnNode(176));
				// Inserting at the head of the now empty list makes these three instructions the
				// entire body.
				method.instructions.insert(toInject);
			}
		}

		// Flag 3 is ASM's COMPUTE_MAXS plus COMPUTE_FRAMES, so stack sizes and stack-map frames
		// are rebuilt to fit the edited code.
		ClassWriter writer = new ClassWriter(3);
		classNode.accept(writer);
		return writer.toByteArray();

	}

	/**
	 * Edits only preRenderCallback(AbstractClientPlayer, float), appending a call to
	 * RenderHooks.playerPreRenderCallback with the same two arguments.
	 */
	public byte[] patchRenderPlayerAddGenderLayer(byte[] bytes, boolean obfuscated) {
		String renderManager = (obfuscated ? obfRenderManager : "net/minecraft/client/renderer/entity/RenderManager");
		String layerRenderer = (obfuscated ? obfLayerRenderer : "net/minecraft/client/renderer/entity/layers/LayerRenderer");
		String renderPlayer = (obfuscated ? obfRenderPlayer : "net/minecraft/client/renderer/entity/RenderPlayer");
		String resourceLocationClass = (obfuscated ? "kn" : "net/minecraft/util/ResourceLocation");
		String abstractClientPlayerClass = (obfuscated ? obfAbstractClientPlayer : "net/minecraft/client/entity/AbstractClientPlayer");
		String preRenderCallback = (obfuscated ? obfRenderPlayer_preRenderCallback : "preRenderCallback");
		String addLayer = (obfuscated ? obfRenderLivingBase_addLayer : "addLayer");
		String renderLivingBase = (obfuscated ? obfRenderLivingBase : "RenderLivingBase");

		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(bytes);
		classReader.accept(classNode, 0);

		@SuppressWarnings("rawtypes") Iterator methods = classNode.methods.iterator();

		for (MethodNode method : classNode.methods) {
			if (method.name.equals(preRenderCallback) && method.desc.equals("(L" + abstractClientPlayerClass + ";F)V")) {
				if (!obfuscated) System.out.println(prefix+"Found preRenderCallback "+ preRenderCallback + " method!");
				AbstractInsnNode currentNode = null;
				AbstractInsnNode finalReturn = null;
				// Find the last RETURN instruction
				@SuppressWarnings("rawtypes") Iterator iter = method.instructions.iterator();
				while (iter.hasNext()) {
					currentNode = (AbstractInsnNode) iter.next();
					if (currentNode.getOpcode() == 177) {
						finalReturn = currentNode;
					}
				}
				// With no plain RETURN, as in a body that always throws, nothing is injected and
				// n2 stays false.
				if (finalReturn != null) {
					CoreWatcher.n2 = true;
					InsnList toInject = new InsnList();
					// Local 0 is this, so ALOAD 1 loads the player and opcode 23, FLOAD, loads the
					// float from local 2, matching the hook's descriptor.
					toInject.add(new VarInsnNode(25, 1));
					toInject.add(new VarInsnNode(23, 2));
					toInject.add(
							new MethodInsnNode(184, "com/github/norlator/gender/client/RenderHooks",
									"playerPreRenderCallback", "(L" + abstractClientPlayerClass + ";F)V"));
					method.instructions.insertBefore(finalReturn, toInject);
				}
				if (!obfuscated) System.out.println(prefix+preRenderCallback + " Patched!");
			}
		}

		ClassWriter writer = new ClassWriter(3);
		classNode.accept(writer);
		return writer.toByteArray();
	}

	/**
	 * Swaps the two colour constants in renderLivingLabel(Entity, String, double, double, double,
	 * int) for per-entity values from RenderHooks.getChatColor1 and getChatColor2.
	 */
	public byte[] patchRender(byte[] bytes, boolean obfuscated) {
		String entityClass = (obfuscated ? obfEntity : "net/minecraft/entity/Entity");
		String renderLivingLabel = (obfuscated ? obfRender_renderLivingLabel : "renderLivingLabel");

		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(bytes);
		classReader.accept(classNode, 0);

		@SuppressWarnings("rawtypes") Iterator methods = classNode.methods.iterator();

		for (MethodNode method : classNode.methods) {
			if (method.name.equals(renderLivingLabel) && method.desc.equals("(L" + entityClass + ";Ljava/lang/String;DDDI)V")) {
				CoreWatcher.n3 = true;
				if (!obfuscated) System.out.println(prefix+"Found renderLivingLabel "+ renderLivingLabel + " method!");
				InsnList toInject1 = new InsnList();
				// ALOAD 1 loads the Entity argument; each hook leaves one int on the stack, the
				// same shape as the constant it replaces, so the draw call after it gets unchanged
				// argument types.
				toInject1.add(new VarInsnNode(25, 1));
				toInject1.add(new MethodInsnNode(184, "com/github/norlator/gender/client/RenderHooks",
						"getChatColor1", "(L" + entityClass + ";)I"));
				InsnList toInject2 = new InsnList();
				toInject2.add(new VarInsnNode(25, 1));
				toInject2.add(new MethodInsnNode(184, "com/github/norlator/gender/client/RenderHooks",
						"getChatColor2", "(L" + entityClass + ";)I"));
				// The two hooks take the place of the label's colours, 0x20FFFFFF and then -1
				// (ICONST_M1, opcode 2), each pushed just before the call that draws the text. Each list
				// can be inserted once.
				for (AbstractInsnNode node : method.instructions.toArray()) {
					// toArray is a snapshot, so inserts and removals do not disturb the walk, and
					// ASM empties an InsnList once it is inserted elsewhere, which is what size()
					// detects. Trace: the LDC before a call becomes getChatColor1 and toInject1
					// drops to 0, then the next ICONST_M1 before a call becomes getChatColor2,
					// while any ICONST_M1 before that LDC or after that one is left as is.
					if (!(node.getNext() instanceof MethodInsnNode)) continue;
					if (node instanceof LdcInsnNode && Integer.valueOf(0x20FFFFFF).equals(((LdcInsnNode) node).cst) && toInject1.size() > 0) {
						method.instructions.insertBefore(node, toInject1);
						method.instructions.remove(node);
					} else if (node.getOpcode() == 2 && toInject1.size() == 0 && toInject2.size() > 0) {
						method.instructions.insertBefore(node, toInject2);
						method.instructions.remove(node);
					}
				}
				if (!obfuscated) System.out.println(prefix+renderLivingLabel + " Patched!");
			}
		}
		ClassWriter writer = new ClassWriter(3);
		classNode.accept(writer);
		return writer.toByteArray();
	}

	// Replaces the zombie texture lookup
	public byte[] patchRenderZombie(byte[] bytes, boolean obfuscated) {
		String entityZombieClass = (obfuscated ? obfEntityZombie : "net/minecraft/entity/monster/EntityZombie");
		String renderZombieClass = (obfuscated ? obfRenderZombie : "net/minecraft/client/renderer/entity/RenderZombie");
		String resourceLocationClass = (obfuscated ? obfResourceLocation : "net/minecraft/util/ResourceLocation");
		String getEntityTexture = (obfuscated ? obfRenderZombie_getEntityTexture : "getEntityTexture");

		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(bytes);
		classReader.accept(classNode, 0);

		@SuppressWarnings("rawtypes") Iterator methods = classNode.methods.iterator();

		for (MethodNode method : classNode.methods) {
			// The loop stops at the first match, since a class holds at most one method with a
			// given name and descriptor.
			if (method.name.equals(getEntityTexture)
					&& method.desc.equals("(L" + entityZombieClass + ";)L" + resourceLocationClass + ";")) {
				CoreWatcher.n4 = true;
				if (!obfuscated) System.out.println(prefix+"Found getEntityTexture "+ getEntityTexture + " method!");
				// The new body is return RenderHooks.getZombieTexture(zombie); ALOAD 1 is the
				// zombie because local 0 is this, and clearing first discards every instruction of
				// the old lookup.
				InsnList toInject = new InsnList();
				toInject.add(new VarInsnNode(25, 1));
				toInject.add(new MethodInsnNode(184, "com/github/norlator/gender/client/RenderHooks",
						"getZombieTexture", "(L" + entityZombieClass + ";)L" + resourceLocationClass + ";"));
				toInject.add(new InsnNode(176));
				method.instructions.clear();
				method.instructions.add(toInject);
				if (!obfuscated) System.out.println(prefix+getEntityTexture + " Patched!");
				break;
			}
		}

		ClassWriter writer = new ClassWriter(3);
		classNode.accept(writer);
		return writer.toByteArray();
	}

	/**
	 * Appends hook calls before the last RETURN of three ModelBiped methods: the (float, float,
	 * int, int) constructor calls init(model), setRotationAngles calls setRotations(model), and
	 * render calls render(model, entity, float). With both short names equal to "a", only the
	 * descriptors (six floats then Entity, versus Entity then six floats) keep the last two
	 * branches apart.
	 */
	public byte[] patchModelBiped(byte[] bytes, boolean obfuscated) {
		String modelBipedClass = (obfuscated ? obfModelBiped : "net/minecraft/client/model/ModelBiped");
		String entityClass = (obfuscated ? obfEntity : "net/minecraft/entity/Entity");
		String setRotationAngles = (obfuscated ? obfModelBiped_setRotationAngles : "setRotationAngles");
		String render = (obfuscated ? obfModelBiped_render : "render");

		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(bytes);
		classReader.accept(classNode, 0);

		@SuppressWarnings("rawtypes") Iterator methods = classNode.methods.iterator();

		for (MethodNode method : classNode.methods) {
			// Only this constructor is patched; init runs after its whole body, so the fields it
			// assigns are already set when the hook sees the model.
			if (method.name.equals("<init>") && method.desc.equals("(FFII)V")) {
				AbstractInsnNode currentNode = null;
				AbstractInsnNode finalReturn = null;
				// Find the last RETURN instruction
				@SuppressWarnings("rawtypes") Iterator iter = method.instructions.iterator();
				while (iter.hasNext()) {
					currentNode = (AbstractInsnNode) iter.next();
					if (currentNode.getOpcode() == 177) {
						finalReturn = currentNode;
					}
				}
				// n5, n6 and n7 are each set only when a RETURN was found in the matching method,
				// so a method without one leaves its flag false.
				if (finalReturn != null) {
					CoreWatcher.n5 = true;
					InsnList toInject = new InsnList();
					toInject.add(new VarInsnNode(25, 0));
					toInject.add(new MethodInsnNode(184, "com/github/norlator/gender/client/RenderHooks", "init", "(L" + modelBipedClass + ";)V"));
					method.instructions.insertBefore(finalReturn, toInject);
				}
				if (!obfuscated) System.out.println(prefix+"Constructor Patched!");
			} else
			if (method.name.equals(setRotationAngles) && method.desc.equals("(FFFFFFL" + entityClass + ";)V")) {
				if (!obfuscated) System.out.println(prefix+"Found setRotationAngles "+ setRotationAngles + " method!");
				AbstractInsnNode currentNode = null;
				AbstractInsnNode finalReturn = null;
				// Find the last RETURN instruction
				@SuppressWarnings("rawtypes") Iterator iter = method.instructions.iterator();
				while (iter.hasNext()) {
					currentNode = (AbstractInsnNode) iter.next();
					if (currentNode.getOpcode() == 177) {
						finalReturn = currentNode;
					}
				}
				if (finalReturn != null) {
					CoreWatcher.n6 = true;
					InsnList toInject = new InsnList();
					toInject.add(new VarInsnNode(25, 0));
					toInject.add(new MethodInsnNode(184, "com/github/norlator/gender/client/RenderHooks", "setRotations",
							"(L" + modelBipedClass + ";)V"));
					method.instructions.insertBefore(finalReturn, toInject);
				}
				if (!obfuscated) System.out.println(prefix+setRotationAngles + " Patched!");
			} else
			if (method.name.equals(render) && method.desc.equals("(L" + entityClass + ";FFFFFF)V")) {
				if (!obfuscated) System.out.println(prefix+"Found render "+ render + " method!");
				AbstractInsnNode currentNode = null;
				AbstractInsnNode finalReturn = null;
				// Find the last RETURN instruction
				@SuppressWarnings("rawtypes") Iterator iter = method.instructions.iterator();
				while (iter.hasNext()) {
					currentNode = (AbstractInsnNode) iter.next();
					if (currentNode.getOpcode() == 177) {
						finalReturn = currentNode;
					}
				}
				if (finalReturn != null) {
					CoreWatcher.n7 = true;
					InsnList toInject = new InsnList();
					toInject.add(new VarInsnNode(25, 0));
					toInject.add(new VarInsnNode(25, 1));
					// Slot 0 is this, 1 the Entity and 2 to 7 the six floats, so FLOAD 7 passes
					// the last float as the hook's third argument.
					toInject.add(new VarInsnNode(23, 7));
					toInject.add(new MethodInsnNode(184, "com/github/norlator/gender/client/RenderHooks", "render",
							"(L" + modelBipedClass + ";L" + entityClass + ";F)V"));
					method.instructions.insertBefore(finalReturn, toInject);
				}
				if (!obfuscated) System.out.println(prefix+render + " Patched!");
			}
		}

		// The class is re-written with recomputed frames even when no method matched.
		ClassWriter writer = new ClassWriter(3);
		classNode.accept(writer);
		return writer.toByteArray();
	}

}
