/*
 * Rewrites the bytecode of five client classes as they load, so that the default skin lookup, the
 * player pre-render step, name label colours, zombie textures and biped model setup call static
 * methods in RenderHooks. transform picks a patch by class name. Each patch reads the class into a
 * ClassNode and finds its targets by name and descriptor. It then replaces a whole body, inserts a
 * call before the last RETURN, or swaps constants for hook calls, and writes the class back with
 * frames recomputed. A boolean chooses short or full names for both matching and descriptors, and
 * CoreWatcher flags are set as targets are patched.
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
import org.objectweb.asm.tree.VarInsnNode;

@IFMLLoadingPlugin.Name("GenderCore")
@IFMLLoadingPlugin.MCVersion("1.12.2")
public class GenderClassTransformer implements IClassTransformer {

    /**
     * Printed ahead of each log line with no separating space.
     */
    private static final String prefix = "[Gender] [GENDERCORE]";

    /**
     * Short class names matched in transform and used to build descriptors when a patch runs with
     * its flag true; the full slash-separated names are used when it is false.
     */
    private static final String obfRender = "bzg";
    private static final String obfRenderManager = "bzf";
    private static final String obfLayerRenderer = "ccg";

    private static final String obfResourceLocation = "nf";
    private static final String obfEntity = "vg";
    private static final String obfAbstractClientPlayer = "bua";
    private static final String obfEntityZombie = "adt";

    private static final String obfRenderPlayer = "cct";
    private static final String obfRenderZombie = "cbn";
    private static final String obfDefaultPlayerSkin = "cef";
    private static final String obfModelBiped = "bpx";
    private static final String obfRenderLivingBase = "caa";

    /**
     * Several short method names are the same "a", so each patch tells its target apart by name
     * plus descriptor, never by name alone.
     */
    private static final String obfDefaultPlayerSkin_getDefaultSkin = "a";                  // (Ljava/util/UUID;)L[ResLoc];

    private static final String obfRenderPlayer_preRenderCallback = "a";                    // (L[AbsClientPlayer];F)V

    private static final String obfRender_renderLivingLabel = "a";                          // (L[Entity];Ljava/lang/String;DDDI)V

    private static final String obfRenderZombie_getEntityTexture = "a";                     // (L[EntityZombie;)L[ResLoc;

    private static final String obfModelBiped_setRotationAngles = "a";                          // (FFFFFFL[Entity;)V
    private static final String obfModelBiped_render = "a";                                     // (L[Entity;FFFFFF)V

    private static final String obfRenderLivingBase_addLayer = "a";

    /**
     * Runs when the loader creates the transformer; CoreWatcher is told the core was reached
     * before any class is patched.
     */
    public GenderClassTransformer() {
        CoreWatcher.recordCoreWasCalled();
        System.out.println(prefix + "TRANSFORMER INIT!");
    }

    /**
     * Each target class is checked under both its short and full name, and the flag passed tells
     * the patch which method names and descriptors to use. Only name is compared, not
     * transformedName, and any other class is returned unchanged. Progress messages print only on
     * the full-name path.
     */
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if (name.equals(obfRender))
            return patchRender(basicClass, true);
        if (name.equals("net.minecraft.client.renderer.entity.Render")) {
            System.out.println(prefix + "Now preparing player renders... (1/3)");
            return patchRender(basicClass, false);
        }

        if (name.equals(obfRenderPlayer))
            return patchRenderPlayerAddGenderLayer(basicClass, true);
        if (name.equals("net.minecraft.client.renderer.entity.RenderPlayer")) {
            System.out.println(prefix + "Now preparing player renders... (2/3)");
            return patchRenderPlayerAddGenderLayer(basicClass, false);
        }

        if (name.equals(obfDefaultPlayerSkin))
            return patchDefaultPlayerSkin(basicClass, true);
        if (name.equals("net.minecraft.client.resources.DefaultPlayerSkin")) {
            System.out.println(prefix + "Now preparing player renders... (3/3)");
            return patchDefaultPlayerSkin(basicClass, false);
        }

        if (name.equals(obfModelBiped))
            return patchModelBiped(basicClass, true);
        if (name.equals("net.minecraft.client.model.ModelBiped")) {
            System.out.println(prefix + "Now preparing zombie renders... (1/2)");
            return patchModelBiped(basicClass, false);
        }

        if (name.equals(obfRenderZombie))
            return patchRenderZombie(basicClass, true);
        if (name.equals("net.minecraft.client.renderer.entity.RenderZombie")) {
            System.out.println(prefix + "Now preparing zombie renders... (2/2)");
            return patchRenderZombie(basicClass, false);
        }

        return basicClass;
    }

    ////// PATCH METHODS //////

    public byte[] patchDefaultPlayerSkin(byte[] bytes, boolean obfuscated) {
        // Replaces the whole body of getDefaultSkin with a call to RenderHooks.getPlayerTexture on
        // local slot 0, returning its result, so the original lookup no longer runs.
        // CoreWatcher.n1_PlayerTexture is set as soon as the method is found.
        String resourceLocationClass = obfuscated ? obfResourceLocation : "net/minecraft/util/ResourceLocation";
        String getDefaultSkin = obfuscated ? obfDefaultPlayerSkin_getDefaultSkin : "getDefaultSkin";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        classNode.methods.iterator();

        for (MethodNode m : classNode.methods) {
            if (m.name.equals(getDefaultSkin)
                    && m.desc.equals("(Ljava/util/UUID;)L" + resourceLocationClass + ";")) {
                CoreWatcher.n1_PlayerTexture = true;
                if (!obfuscated) System.out.println(prefix + "Found " + getDefaultSkin);
                // The old body is cleared first, so insert places the three new instructions as
                // the entire method.
                m.instructions.clear();
                InsnList toInject = new InsnList();

                toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/render/RenderHooks", "getPlayerTexture",
                                                "(Ljava/util/UUID;)L" + resourceLocationClass + ";", false));
                toInject.add(new InsnNode(Opcodes.ARETURN));

                m.instructions.insert(toInject);
            }
        }

        // COMPUTE_FRAMES and COMPUTE_MAXS rebuild the stack map frames and the max stack and
        // locals, which the removed and injected instructions leave stale; ASM may load classes to
        // find common supertypes while doing so.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);

        return writer.toByteArray();
    }

    /**
     * Appends a call to RenderHooks.playerPreRenderCallback at the end of preRenderCallback,
     * passing the player in slot 1 and the float in slot 2, so the hook runs after the original
     * code.
     */
    public byte[] patchRenderPlayerAddGenderLayer(byte[] bytes, boolean obfuscated) {

        String abstractClientPlayerClass = obfuscated ? obfAbstractClientPlayer : "net/minecraft/client/entity/AbstractClientPlayer";

        String preRenderCallback = obfuscated ? obfRenderPlayer_preRenderCallback : "preRenderCallback";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        classNode.methods.iterator();

        for (MethodNode m : classNode.methods) {
            if (m.name.equals(preRenderCallback)
                    && m.desc.equals("(L" + abstractClientPlayerClass + ";F)V")) {
                if (!obfuscated) System.out.println(prefix + "Found preRenderCallback " + preRenderCallback + " method!");

                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();

                // The scan keeps overwriting finalReturn, so it ends on the last RETURN in the
                // method; a path that leaves by an earlier RETURN does not pass the hook.
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) {
                        finalReturn = currentNode;
                    }
                }

                // With no RETURN the method is left as it is and CoreWatcher.n2_PlayerRenderLayer
                // stays unset, though the "Patched!" line below is still printed.
                if (finalReturn != null) {
                    CoreWatcher.n2_PlayerRenderLayer = true;
                    InsnList toInject = new InsnList();

                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    toInject.add(new VarInsnNode(Opcodes.FLOAD, 2));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/render/RenderHooks", "playerPreRenderCallback",
                                                    "(L" + abstractClientPlayerClass + ";F)V", false));

                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println(prefix + preRenderCallback + " Patched!");
            }
        }

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);

        return writer.toByteArray();
    }

    /**
     * In renderLivingLabel, swaps two constant colour pushes for calls to
     * RenderHooks.getChatColor1 and getChatColor2, each given the entity in slot 1. The int each
     * hook returns is then what the following call receives. CoreWatcher.n3_RenderNames is set
     * once the method is found, whether or not the constants are.
     */
    public byte[] patchRender(byte[] bytes, boolean obfuscated) {

        String entityClass = obfuscated ? obfEntity : "net/minecraft/entity/Entity";

        String renderLivingLabel = obfuscated ? obfRender_renderLivingLabel : "renderLivingLabel";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        classNode.methods.iterator();

        for (MethodNode m : classNode.methods) {
            if (m.name.equals(renderLivingLabel)
                    && m.desc.equals("(L" + entityClass + ";Ljava/lang/String;DDDI)V")) {
                CoreWatcher.n3_RenderNames = true;
                if (!obfuscated) System.out.println(prefix + "Found renderLivingLabel " + renderLivingLabel + " method!");

                InsnList toInject1 = new InsnList();
                InsnList toInject2 = new InsnList();

                toInject1.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject1.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/render/RenderHooks", "getChatColor1", "(L" + entityClass + ";)I", false));

                toInject2.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject2.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/render/RenderHooks", "getChatColor2", "(L" + entityClass + ";)I", false));

                // The two hooks take the place of the label's colours, 0x20FFFFFF and then -1, each
                // pushed just before the call that draws the text. Each list can be inserted once.
                for (AbstractInsnNode node : m.instructions.toArray()) {
                    // Only a constant directly followed by a method call is considered. Looping
                    // over the toArray snapshot keeps the inserts and removals from disturbing the
                    // iteration.
                    if (!(node.getNext() instanceof MethodInsnNode)) continue;
                    // Inserting an InsnList moves its nodes out and leaves it empty, so the size
                    // checks track progress. The first matching 0x20FFFFFF gets toInject1, and
                    // only after that can an ICONST_M1 take toInject2; an ICONST_M1 met earlier is
                    // left alone.
                    if (node instanceof LdcInsnNode && Integer.valueOf(0x20FFFFFF).equals(((LdcInsnNode) node).cst) && toInject1.size() > 0) {
                        m.instructions.insertBefore(node, toInject1);
                        // Removing the constant after inserting keeps the stack depth unchanged,
                        // because one int is pushed either way.
                        m.instructions.remove(node);
                    } else if (node.getOpcode() == Opcodes.ICONST_M1 && toInject1.size() == 0 && toInject2.size() > 0) {
                        m.instructions.insertBefore(node, toInject2);
                        m.instructions.remove(node);
                    }
                }

                if (!obfuscated) System.out.println(prefix + renderLivingLabel + " Patched!");
            }
        }

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Replaces getEntityTexture's body with a call to RenderHooks.getZombieTexture on slot 1,
     * where an instance method keeps its first argument, and returns that texture.
     * CoreWatcher.n4_ZombieTexture marks the method as found.
     */
    public byte[] patchRenderZombie(byte[] bytes, boolean obfuscated) {

        String entityZombieClass = obfuscated ? obfEntityZombie : "net/minecraft/entity/monster/EntityZombie";
        String resourceLocationClass = obfuscated ? obfResourceLocation : "net/minecraft/util/ResourceLocation";

        String getEntityTexture = obfuscated ? obfRenderZombie_getEntityTexture : "getEntityTexture";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        classNode.methods.iterator();

        for (MethodNode m : classNode.methods) {
            if (m.name.equals(getEntityTexture)
                    && m.desc.equals("(L" + entityZombieClass + ";)L" + resourceLocationClass + ";")) {
                CoreWatcher.n4_ZombieTexture = true;
                if (!obfuscated) System.out.println(prefix + "Found getEntityTexture " + getEntityTexture + " method!");

                InsnList toInject = new InsnList();

                toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/render/RenderHooks", "getZombieTexture",
                                                "(L" + entityZombieClass + ";)L" + resourceLocationClass + ";", false));

                toInject.add(new InsnNode(Opcodes.ARETURN));

                // The body is cleared and the list appended with add; the result is the same
                // three-instruction body as the skin patch builds with insert.
                m.instructions.clear();
                m.instructions.add(toInject);
                if (!obfuscated) System.out.println(prefix + getEntityTexture + " Patched!");
                // Only the first matching method is rewritten; the loop ends here.
                break;
            }
        }

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Adds three hooks to the model: after the (FFII)V constructor, after setRotationAngles and
     * after render, each placed before that method's last RETURN. Every hook gets the model from
     * slot 0, and the render hook also gets the entity and a float.
     */
    public byte[] patchModelBiped(byte[] bytes, boolean obfuscated) {

        String modelBipedClass = obfuscated ? obfModelBiped : "net/minecraft/client/model/ModelBiped";
        String entityClass = obfuscated ? obfEntity : "net/minecraft/entity/Entity";

        String setRotationAngles = obfuscated ? obfModelBiped_setRotationAngles : "setRotationAngles";
        String render = obfuscated ? obfModelBiped_render : "render";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        classNode.methods.iterator();

        for (MethodNode m : classNode.methods) {
            // Only the constructor with descriptor (FFII)V gets modelBiped_init; other
            // constructors are left unchanged.
            if (m.name.equals("<init>") && m.desc.equals("(FFII)V")) {
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();

                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) {
                        finalReturn = currentNode;
                    }
                }

                // CoreWatcher.n5_BipedInit is set only when a RETURN was found to insert before.
                if (finalReturn != null) {
                    CoreWatcher.n5_BipedInit = true;
                    InsnList toInject = new InsnList();

                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/render/RenderHooks",
                                                    "modelBiped_init", "(L" + modelBipedClass + ";)V", false));

                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println(prefix + "Constructor Patched!");
            } else if (m.name.equals(setRotationAngles) && m.desc.equals("(FFFFFFL" + entityClass + ";)V")) {
                // The rotation hook receives only the model, not the six floats or the entity, and
                // runs after the original angles are set.
                if (!obfuscated) System.out.println(prefix + "Found setRotationAngles " + setRotationAngles + " method!");
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();

                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) {
                        finalReturn = currentNode;
                    }
                }

                if (finalReturn != null) {
                    CoreWatcher.n6_BipedRotate = true;
                    InsnList toInject = new InsnList();

                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/render/RenderHooks",
                                                    "modelBiped_setRotations", "(L" + modelBipedClass + ";)V", false));

                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println(prefix + setRotationAngles + " Patched!");
            } else if (m.name.equals(render)
                                 && m.desc.equals("(L" + entityClass + ";FFFFFF)V")) {
                if (!obfuscated) System.out.println(prefix + "Found render " + render + " method!");
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();

                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) {
                        finalReturn = currentNode;
                    }
                }

                // CoreWatcher.n7_BipedRender is set only when a RETURN exists; otherwise render
                // keeps its original body.
                if (finalReturn != null) {
                    CoreWatcher.n7_BipedRender = true;
                    InsnList toInject = new InsnList();

                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    // In render the entity sits in slot 1 and the six floats in slots 2 to 7, so
                    // FLOAD 7 passes the last float to modelBiped_render.
                    toInject.add(new VarInsnNode(Opcodes.FLOAD, 7));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/render/RenderHooks",
                                                    "modelBiped_render", "(L" + modelBipedClass + ";L" + entityClass + ";F)V", false));

                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println(prefix + render + " Patched!");
            }
        }

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);

        return writer.toByteArray();
    }
}
