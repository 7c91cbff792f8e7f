/*
 * Rewrites the bytecode of a few game rendering and model classes with ASM as they are loaded, so
 * that rendering calls static hooks in `RenderHooks` or adds a `LayerGender` layer. `transform`
 * chooses a patch method by class name, and each target class is matched under a short name (flag
 * true) or a full name (flag false). Each patch method parses the class into a tree, finds methods
 * by exact name and descriptor, edits their instruction lists, and re-serialises the class. When a
 * method matches, the patch sets the matching `CoreWatcher` flag, so `CoreWatcher.wereAllCalled`
 * can later report whether every hook point was found.
 */
package com.github.norlator.gender.coremod;

import java.util.Iterator;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

@IFMLLoadingPlugin.Name("GenderCore")
@IFMLLoadingPlugin.MCVersion("1.9")
public class GenderClassTransformer implements IClassTransformer {

    /**
     * There is no trailing space, so messages print as "[Gender] [CORE]Found init method!".
     */
    private static final String prefix = "[Gender] [CORE]";
    
    private static final String obfRenderManager = "brm";
    private static final String obfLayerRenderer = "bty";
    private static final String obfResourceLocation = "kk";
    private static final String obfEntity = "rr";
    
    // Get player and zombie skins
    private static final String obfAbstractClientPlayer = "bmq";
    private static final String obfEntityZombie = "za";
    private static final String obfRender = "brn";
    private static final String obfRenderPlayer = "buk";
    private static final String obfRenderZombie = "bti";
    private static final String obfDefaultPlayerSkin = "bvw";

    // Bipedal transformations
    private static final String obfModelBiped = "bix";
    private static final String obfModelRenderer = "bkm";
    private static final String obfRenderLivingBase = "bsd";
    
    
    // Obfuscation helper names
    
    private static final String obfDefaultPlayerSkin_getDefaultSkin = "a";
    private static final String obfRenderPlayer_preRenderCallback = "a";
    private static final String obfRender_renderLivingLabel = "a";
    private static final String obfRenderZombie_getEntityTexture = "a";
    private static final String obfModelBiped_setRotationAngles = "a";
    private static final String obfModelBiped_render = "a";
    private static final String obfRenderLivingBase_addLayer = "a";
    
    /**
     * Constructing the transformer is what sets `CoreWatcher.wasCoreCalled()` to true, whether or
     * not any class is later patched.
     */
    public GenderClassTransformer() {
        CoreWatcher.recordCoreWasCalled();
    }
    
	/**
	 * Dispatches on the untransformed `name`. Each target class has two branches: its short name
	 * calls the patch with true and prints nothing, and its full dotted name calls it with false
	 * and prints a progress line.
	 */
	@Override
	public byte[] transform(String name, String transformedName, byte[] basicClass) {
		if (name.equals(obfRender)) {
		    return patchRender(basicClass, true);
		}
		else if (name.equals("net.minecraft.client.renderer.entity.Render")) {
		    System.out.println("[Gender] [CORE]Now preparing player renders... (1/3)");
		    return patchRender(basicClass, false);
		}
		
		else if (name.equals(obfRenderPlayer)) {
		    return patchRenderPlayerAddGenderLayer(basicClass, true);
		}
		else if (name.equals("net.minecraft.client.renderer.entity.RenderPlayer")) {
		    System.out.println("[Gender] [CORE]Now preparing player renders... (2/3)");
		    return patchRenderPlayerAddGenderLayer(basicClass, false);
		}

		else if (name.equals(obfDefaultPlayerSkin)) {
		    return patchDefaultPlayerSkin(basicClass, true);
		}
		else if (name.equals("net.minecraft.client.resources.DefaultPlayerSkin")) {
		    System.out.println("[Gender] [CORE]Now preparing player renders... (3/3)");
	 	    return patchDefaultPlayerSkin(basicClass, false);
		}
		
		else if (name.equals(obfModelBiped)) {
		    return patchModelBiped(basicClass, true);
		}
		else if (name.equals("net.minecraft.client.model.ModelBiped")) {
		    System.out.println("[Gender] [CORE]Now preparing zombie renders... (1/2)");
		    return patchModelBiped(basicClass, false);
		}
		
		else if (name.equals(obfRenderZombie)) {
		    return patchRenderZombie(basicClass, true);
		}
		else if (name.equals("net.minecraft.client.renderer.entity.RenderZombie")) {
		    System.out.println("[Gender] [CORE]Now preparing zombie renders... (2/2)");
		    return patchRenderZombie(basicClass, false);
		}
		else {
		    // Classes with no matching name pass through as the same byte array, with no parsing.
		    return basicClass;
		}
	}
	
	/**
	 * Replaces the whole body of the static-looking `getDefaultSkin(UUID)` with a call to
	 * `RenderHooks.getPlayerTexture`, whose result becomes the method's return value. The
	 * descriptor must match exactly, for example
	 * "(Ljava/util/UUID;)Lnet/minecraft/util/ResourceLocation;" in the full-name case.
	 */
	public byte[] patchDefaultPlayerSkin(byte[] bytes, boolean obfuscated) {
	    final String resourceLocationClass = (obfuscated) ? obfResourceLocation : "net/minecraft/util/ResourceLocation";
	    final String getDefaultSkin = (obfuscated) ? obfDefaultPlayerSkin_getDefaultSkin : "getDefaultSkin";
	    
	    ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);
        Iterator<MethodNode> methods = classNode.methods.iterator();
        while (methods.hasNext()) {
            MethodNode m = methods.next();
            if (m.name.equals(getDefaultSkin) && m.desc.equals("(Ljava/util/UUID;)L" + resourceLocationClass + ";")) {
                CoreWatcher.defaultSkinFound = true;
                if (!obfuscated) System.out.println(prefix + "Found " + getDefaultSkin);
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                // The original instructions are discarded, so the hook alone decides the returned
                // skin.
                m.instructions.clear();
                // return RenderHooks.getPlayerTexture(UUID uuid);
                InsnList toInject = new InsnList();
                // Slot 0 is loaded as the UUID argument and passed straight to the hook.
                toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "getPlayerTexture", "(Ljava/util/UUID;)L" + resourceLocationClass + ";"));
                toInject.add(new InsnNode(Opcodes.ARETURN));
                m.instructions.insert(toInject);
            }
        }
        // Maxima and stack map frames are recomputed because the new code changes stack depth and
        // control flow. The two flag values are distinct bits, so adding them is the same as
        // OR-ing them.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS + ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);
        return writer.toByteArray();
	}
	
	/**
	 * Patches two methods of the player renderer. The constructor taking (RenderManager, boolean)
	 * gains an `addLayer(new LayerGender(this))` call, and
	 * `preRenderCallback(AbstractClientPlayer, float)` gains a trailing call to
	 * `RenderHooks.playerPreRenderCallback`. Both insertions go before the last RETURN, so they
	 * run after the original body.
	 */
	public byte[] patchRenderPlayerAddGenderLayer(byte[] bytes, boolean obfuscated) {
	    final String renderManager = (obfuscated) ? obfRenderManager : "net/minecraft/client/renderer/entity/RenderManager";
        final String layerRenderer = (obfuscated) ? obfLayerRenderer : "net/minecraft/client/renderer/entity/layers/LayerRenderer";
        final String renderPlayer = (obfuscated) ? obfRenderPlayer : "net/minecraft/client/renderer/entity/RenderPlayer";
        final String resourceLocationClass = (obfuscated) ? obfResourceLocation : "net/minecraft/util/ResourceLocation";
        final String abstractClientPlayerClass = (obfuscated) ? obfAbstractClientPlayer : "net/minecraft/client/entity/AbstractClientPlayer";

        final String preRenderCallback = (obfuscated) ? obfRenderPlayer_preRenderCallback : "preRenderCallback";
        final String addLayer = (obfuscated) ? obfRenderLivingBase_addLayer : "addLayer";
        final String renderLivingBase = (obfuscated) ? obfRenderLivingBase : "RenderLivingBase";
        
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);
        Iterator<MethodNode> methods = classNode.methods.iterator();
        while (methods.hasNext()) {
            MethodNode m = methods.next();
            if (m.name.equals("<init>") && m.desc.equals("(L" + renderManager + ";Z)V")) {
                CoreWatcher.playerInitFound = true;
                if (!obfuscated) System.out.println(prefix + "Found init method!");
                // Find the last RETURN instruction
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) {
                        finalReturn = currentNode;
                    }
                }
                // If no RETURN is found, nothing is injected, yet the `CoreWatcher` flag is
                // already set and "init Patched!" is still printed.
                if (finalReturn != null) {
                    InsnList toInject = new InsnList();
                    // addLayer(new LayerGender(this));
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    toInject.add(new TypeInsnNode(Opcodes.NEW, "com/github/norlator/gender/client/LayerGender"));
                    toInject.add(new InsnNode(Opcodes.DUP));
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, "com/github/norlator/gender/client/LayerGender", "<init>", "(L" + renderPlayer + ";)V", false));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, renderPlayer, addLayer, "(L" + layerRenderer + ";)Z", false));
                    // `addLayer` is called with a boolean return descriptor, so its result is
                    // popped to leave the stack empty before RETURN.
                    toInject.add(new InsnNode(Opcodes.POP));
                    // Placing the code at the end of the constructor means the superclass
                    // constructor has already run, so `this` is initialised when it is passed out.
                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println(prefix + "init Patched!");
            }
            else if (m.name.equals(preRenderCallback) && m.desc.equals("(L" + abstractClientPlayerClass + ";F)V")) {
                CoreWatcher.playerPreRenderCallbackFound = true;
                if (!obfuscated) System.out.println(prefix + "Found preRenderCallback " + preRenderCallback + " method!");
                // Find the last RETURN instruction
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) {
                        finalReturn = currentNode;
                    }
                }
                if (finalReturn != null) {
                    InsnList toInject = new InsnList();
                    // RenderHooks.playerPreRenderCallback(AbstractClientPlayer entitylivingbaseIn, float partialTickTime);
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    toInject.add(new VarInsnNode(Opcodes.FLOAD, 2));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "playerPreRenderCallback","(L" + abstractClientPlayerClass + ";F)V"));
                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println(prefix + preRenderCallback + " Patched!");
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS + ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);
        return writer.toByteArray();
	}
	
	/**
	 * In `renderLivingLabel(Entity, String, double, double, double, int)`, replaces two constant
	 * colour arguments with the values returned by `RenderHooks.getChatColor1` and
	 * `getChatColor2`, each given the entity from slot 1. The rest of the method is left
	 * unchanged.
	 */
	public byte[] patchRender(byte[] bytes, boolean obfuscated) {
	    final String entityClass = (obfuscated) ? obfEntity : "net/minecraft/entity/Entity";

        final String renderLivingLabel = (obfuscated) ? obfRender_renderLivingLabel : "renderLivingLabel";
	    
        ClassNode n = new ClassNode();
        ClassReader cr = new ClassReader(bytes);
        cr.accept(n, 0);
        Iterator<MethodNode> methods = n.methods.iterator();
        while (methods.hasNext()) {
            MethodNode m = methods.next();
            if (m.name.equals(renderLivingLabel) && m.desc.equals("(L" + entityClass + ";Ljava/lang/String;DDDI)V")) {
                CoreWatcher.renderLivingLabelFound = true;
                if (!obfuscated) System.out.println("[Gender] [CORE]Found renderLivingLabel " + renderLivingLabel + " method!");
                InsnList toInject1 = new InsnList();
                toInject1.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject1.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "getChatColor1", "(L" + entityClass + ";)I"));
                InsnList toInject2 = new InsnList();
                toInject2.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject2.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "getChatColor2", "(L" + entityClass + ";)I"));
                // The two hooks take the place of the label's colours, 0x20FFFFFF and then -1, each
                // pushed just before the call that draws the text. Each list can be inserted once.
                for (AbstractInsnNode node : m.instructions.toArray()) {
                    // Only constants immediately followed by a method call are candidates, so the
                    // same values used elsewhere in the method are left alone. The loop walks a
                    // snapshot array, so removing nodes does not disturb iteration.
                    if (!(node.getNext() instanceof MethodInsnNode)) continue;
                    // The first such LDC of 0x20FFFFFF is replaced. After the insertion
                    // `toInject1` is empty, so later matches of the same constant are skipped.
                    if (node instanceof LdcInsnNode && Integer.valueOf(0x20FFFFFF).equals(((LdcInsnNode) node).cst) && toInject1.size() > 0) {
                        m.instructions.insertBefore(node, toInject1);
                        m.instructions.remove(node);
                    } else if (node.getOpcode() == Opcodes.ICONST_M1 && toInject1.size() == 0 && toInject2.size() > 0) {
                        m.instructions.insertBefore(node, toInject2);
                        m.instructions.remove(node);
                    }
                }
                if (!obfuscated) System.out.println("[Gender] [CORE]" + renderLivingLabel + " Patched!");
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS + ClassWriter.COMPUTE_FRAMES);
        n.accept(writer);
        return writer.toByteArray();
	}
	
	/**
	 * Replaces the body of `getEntityTexture(EntityZombie)` so that it returns
	 * `RenderHooks.getZombieTexture(this, entity)`.
	 */
	public byte[] patchRenderZombie(byte[] bytes, boolean obfuscated) {
        final String entityZombieClass = (obfuscated) ? obfEntityZombie : "net/minecraft/entity/monster/EntityZombie";
        final String renderZombieClass = (obfuscated) ? obfRenderZombie : "net/minecraft/client/renderer/entity/RenderZombie";
        final String resourceLocationClass = (obfuscated) ? obfResourceLocation : "net/minecraft/util/ResourceLocation";
        
        final String getEntityTexture = (obfuscated) ? obfRenderZombie_getEntityTexture : "getEntityTexture";
        
        ClassNode n = new ClassNode();
        ClassReader cr = new ClassReader(bytes);
        cr.accept(n, 0);
        Iterator<MethodNode> methods = n.methods.iterator();
        while (methods.hasNext()) {
            MethodNode m = methods.next();
            if (m.name.equals(getEntityTexture) && m.desc.equals("(L" + entityZombieClass + ";)L" + resourceLocationClass + ";")) {
                CoreWatcher.getEntityTextureFound = true;
                if (!obfuscated) System.out.println("[Gender] [CORE]Found getEntityTexture " + getEntityTexture + " method!");
                InsnList toInject = new InsnList();
                // return RenderHooks.getZombieTexture(RenderZombie render, EntityZombie entity);
                toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "getZombieTexture", "(L" + renderZombieClass + ";L" + entityZombieClass + ";)L" + resourceLocationClass + ";"));
                toInject.add(new InsnNode(Opcodes.ARETURN));
                // Clearing first means none of the original texture logic remains, and the hook's
                // result is returned directly.
                m.instructions.clear();
                m.instructions.add(toInject);
                if (!obfuscated) System.out.println("[Gender] [CORE]" + getEntityTexture + " Patched!");
                // Stops after the first matching method, so only one method with this name and
                // descriptor is rewritten.
                break;
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS + ClassWriter.COMPUTE_FRAMES);
        n.accept(writer);
        return writer.toByteArray();
	}
	
	/**
	 * Appends hook calls to three `ModelBiped` methods: the (float, float, int, int) constructor
	 * calls `RenderHooks.init(this)`, `setRotationAngles` calls `RenderHooks.setRotations(this)`,
	 * and `render` calls `RenderHooks.render(this, entity, lastFloat)`. Each call is placed before
	 * the method's last RETURN. Unlike the zombie patch, the loop does not stop at a match.
	 */
	public byte[] patchModelBiped(byte[] bytes, boolean obfuscated) {
        final String modelBipedClass = (obfuscated) ? obfModelBiped : "net/minecraft/client/model/ModelBiped";
        final String entityClass = (obfuscated) ? obfEntity : "net/minecraft/entity/Entity";
        final String modelRendererClass = (obfuscated) ? obfModelRenderer : "net/minecraft/client/model/ModelRenderer";
        
        final String setRotationAngles = (obfuscated) ? obfModelBiped_setRotationAngles : "setRotationAngles";
        final String render = (obfuscated) ? obfModelBiped_render : "render";

        ClassNode n = new ClassNode();
        ClassReader cr = new ClassReader(bytes);
        cr.accept(n, 0);
        Iterator<MethodNode> methods = n.methods.iterator();
        while (methods.hasNext()) {
            MethodNode m = methods.next();
            // Only the constructor with this exact descriptor is patched. Other constructors of
            // the class get no `init` call.
            if (m.name.equals("<init>") && m.desc.equals("(FFII)V")) {
                CoreWatcher.bipedConstructorFound = true;
                if (!obfuscated) System.out.println("[Gender] [CORE]Found constructor!");
                // Find the last RETURN instruction
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) {
                        finalReturn = currentNode;
                    }
                }
                if (finalReturn != null) {
                    InsnList toInject = new InsnList();
                    // RenderHooks.init(modelBiped);
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "init","(L" + modelBipedClass + ";)V"));
                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println("[Gender] [CORE]Constructor Patched!");
            }
            else if (m.name.equals(setRotationAngles) && m.desc.equals("(FFFFFFL" + entityClass + ";)V")) {
                CoreWatcher.setRotationAnglesFound = true;
                if (!obfuscated) System.out.println("[Gender] [CORE]Found setRotationAngles " + setRotationAngles + " method!");
                // Find the last RETURN instruction
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) {
                        finalReturn = currentNode;
                    }
                }
                if (finalReturn != null) {
                    InsnList toInject = new InsnList();
                    // RenderHooks.setRotations(ModelBiped modelBiped);
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "setRotations", "(L" + modelBipedClass + ";)V"));
                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println("[Gender] [CORE]" + setRotationAngles + " Patched!");
            }
            else if (m.name.equals(render) && m.desc.equals("(L" + entityClass + ";FFFFFF)V")) {
                CoreWatcher.bipedRenderFound = true;
                if (!obfuscated) System.out.println("[Gender] [CORE]Found render " + render + " method!");
                // Find the last RETURN instruction
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) {
                        finalReturn = currentNode;
                    }
                }
                if (finalReturn != null) {
                    InsnList toInject = new InsnList();
                    // RenderHooks.render(ModelBiped modelBiped, Entity entity, last float argument of render);
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    // Slot 0 is `this` and slot 1 is the Entity. Each float takes one slot, so the
                    // six floats sit in slots 2 to 7, and slot 7 is the last float argument.
                    toInject.add(new VarInsnNode(Opcodes.FLOAD, 7));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "render", "(L" + modelBipedClass + ";L" + entityClass + ";F)V"));
                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println("[Gender] [CORE]" + render + " Patched!");
            }
        }
        // The modified tree is written out even when no method matched, so unmatched classes are
        // still re-serialised rather than passed through.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS + ClassWriter.COMPUTE_FRAMES);
        n.accept(writer);
        return writer.toByteArray();
	}
	
}
