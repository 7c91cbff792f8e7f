/*
 * Rewrites the bytecode of selected rendering classes as they load, so that player skins, name
 * labels, zombie textures and biped models call static methods in RenderHooks. transform picks a
 * patch method by comparing the class name with each short-name constant and with its full dotted
 * name. It passes a flag that decides which set of names the patch matches and writes into
 * injected calls. Each patch parses the bytes into a ClassNode, finds target methods by name and
 * descriptor, then splices in or replaces instructions. It writes a new class with max stack and
 * frames recomputed, and sets one CoreWatcher flag for each successful injection.
 */
package com.github.norlator.gender.coremod;

import java.util.Iterator;

import com.google.common.collect.Iterables;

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
@IFMLLoadingPlugin.MCVersion("1.11.2")
public class GenderClassTransformer implements IClassTransformer
{
    /**
     * No trailing space, so messages are joined straight on, e.g. "[Gender]
     * [GENDERCORE]TRANSFORMER INIT!".
     */
    private static final String prefix = "[Gender] [GENDERCORE]";
    /**
     * These constants are used both to match the name given to transform and, when the flag is
     * true, as the internal class names inside descriptors and injected calls.
     */
    private static final String obfRender = "bus";                                //Render
    private static final String obfRenderManager = "bur";                         //RenderManager
    private static final String obfLayerRenderer = "bxp";                         //LayerRenderer
    private static final String obfResourceLocation = "kq";                       //ResourceLocation
    private static final String obfEntity = "sn";                                 //Entity
    private static final String obfAbstractClientPlayer = "bpp";                  //AbstractClientPlayer
    private static final String obfEntityZombie = "aao";                          //EntityZombie
    private static final String obfRenderPlayer = "byc";                          //RenderPlayer
    private static final String obfRenderZombie = "bwx";                          //RenderZombie
    private static final String obfDefaultPlayerSkin = "bzo";                     //DefaultPlayerSkin
    private static final String obfModelBiped = "bln";                            //ModelBiped
    private static final String obfModelRenderer = "bni";                         //ModelRenderer
    private static final String obfRenderLivingBase = "bvl";                      //RenderLivingBase
    /**
     * The method-name constants all hold the same value, so a name alone cannot pick a target;
     * every match also compares the full descriptor.
     */
    private static final String obfDefaultPlayerSkin_getDefaultSkin = "a";        //getDefaultSkin
    private static final String obfRenderPlayer_preRenderCallback = "a";          //preRenderCallback
    private static final String obfRender_renderLivingLabel = "a";                //renderLivingLabel
    private static final String obfRenderZombie_getEntityTexture = "a";           //getEntityTexture
    private static final String obfModelBiped_setRotationAngles = "a";            //setRotationAngles
    private static final String obfModelBiped_render = "a";                       //render
    private static final String obfRenderLivingBase_addLayer = "a";               //addLayer

    /**
     * Constructing the transformer marks the core as started in CoreWatcher before any class is
     * patched.
     */
    public GenderClassTransformer()
    {
        CoreWatcher.recordCoreWasCalled();
        System.out.println(prefix + "TRANSFORMER INIT!");
    }

    /**
     * The flag is true for a short-name match and false for a full-name match, and it selects the
     * strings the patch searches for and emits. Any other class comes back as the same array,
     * unchanged.
     */
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if (name.equals(obfRender)) {
            return patchRender(basicClass, true);

        } else if (name.equals("net.minecraft.client.renderer.entity.Render")) {
            System.out.println(prefix + "Now preparing player renders... (1/3)");
            return patchRender(basicClass, false);

        } else if (name.equals(obfRenderPlayer)) {
            return patchRenderPlayerAddGenderLayer(basicClass, true);

        } else if (name.equals("net.minecraft.client.renderer.entity.RenderPlayer")) {
            System.out.println(prefix + "Now preparing player renders... (2/3)");
            return patchRenderPlayerAddGenderLayer(basicClass, false);

        } else if (name.equals(obfDefaultPlayerSkin)) {
            return patchDefaultPlayerSkin(basicClass, true);

        } else if (name.equals("net.minecraft.client.resources.DefaultPlayerSkin")) {
            System.out.println(prefix + "Now preparing player renders... (3/3)");
            return patchDefaultPlayerSkin(basicClass, false);

        } else if (name.equals(obfModelBiped)) {
            return patchModelBiped(basicClass, true);

        } else if (name.equals("net.minecraft.client.model.ModelBiped")) {
            System.out.println(prefix + "Now preparing zombie renders... (1/2)");
            return patchModelBiped(basicClass, false);

        } else if (name.equals(obfRenderZombie)) {
            return patchRenderZombie(basicClass, true);

        } else if (name.equals("net.minecraft.client.renderer.entity.RenderZombie")) {
            System.out.println(prefix + "Now preparing zombie renders... (2/2)");
            return patchRenderZombie(basicClass, false);
        }

        return basicClass;
    }

    /**
     * Replaces the whole body of the UUID-to-ResourceLocation method with a call to
     * getPlayerTexture, so the method's own logic never runs and the hook's value is returned.
     */
    public byte[] patchDefaultPlayerSkin(byte[] bytes, boolean obfuscated)
    {
        // With the flag false these are slash-separated internal names that go straight into
        // descriptors, e.g. "(Ljava/util/UUID;)Lnet/minecraft/util/ResourceLocation;".
        String resourceLocationClass = obfuscated ? obfResourceLocation : "net/minecraft/util/ResourceLocation";
        String getDefaultSkin = obfuscated ? obfDefaultPlayerSkin_getDefaultSkin : "getDefaultSkin";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        // Iterates over an array copy of the method list with no break, so every method whose name
        // and descriptor match is rewritten.
        for (MethodNode m : Iterables.toArray(classNode.methods, MethodNode.class)) {
            if (m.name.equals(getDefaultSkin) && m.desc.equals("(Ljava/util/UUID;)L" + resourceLocationClass + ";")) {
                // The flag is set as soon as the method matches, before its body is replaced.
                CoreWatcher.n1_PlayerTexture = true;
                if (!obfuscated) System.out.println(prefix + "Found " + getDefaultSkin);
                // Clearing first leaves an empty list, so the insert below becomes the entire
                // body: load slot 0, call the hook, return its reference.
                m.instructions.clear();

                InsnList toInject = new InsnList();
                // Slot 0 is handed to the hook as the UUID argument.
                toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "getPlayerTexture", "(Ljava/util/UUID;)L" + resourceLocationClass + ";", false));
                toInject.add(new InsnNode(Opcodes.ARETURN));
                m.instructions.insert(toInject);
            }
        }

        // COMPUTE_MAXS and COMPUTE_FRAMES make the writer derive stack sizes and stack map frames
        // from the edited instructions, since the injected code sets none of them.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Appends a call to playerPreRenderCallback at the end of preRenderCallback, passing the
     * player and partial ticks, so the hook runs after the method's own work.
     */
    public byte[] patchRenderPlayerAddGenderLayer(byte[] bytes, boolean obfuscated)
    {
        String renderManager = obfuscated ? obfRenderManager : "net/minecraft/client/renderer/entity/RenderManager";
        String layerRenderer = obfuscated ? obfLayerRenderer : "net/minecraft/client/renderer/entity/layers/LayerRenderer";
        String renderPlayer = obfuscated ? obfRenderPlayer : "net/minecraft/client/renderer/entity/RenderPlayer";
        String resourceLocationClass = obfuscated ? obfResourceLocation : "net/minecraft/util/ResourceLocation";
        String abstractClientPlayerClass = obfuscated ? obfAbstractClientPlayer : "net/minecraft/client/entity/AbstractClientPlayer";
        String preRenderCallback = obfuscated ? obfRenderPlayer_preRenderCallback : "preRenderCallback";
        String addLayer = obfuscated ? obfRenderLivingBase_addLayer : "addLayer";
        String renderLivingBase = obfuscated ? obfRenderLivingBase : "RenderLivingBase";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        for (MethodNode m : Iterables.toArray(classNode.methods, MethodNode.class)) {
            if (m.name.equals(preRenderCallback) && m.desc.equals("(L" + abstractClientPlayerClass + ";F)V")) {
                if (!obfuscated) System.out.println(prefix + "Found preRenderCallback " + preRenderCallback + " method!");
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                // The scan keeps overwriting finalReturn, so it ends on the last RETURN in the
                // list; with several RETURNs the hook goes only before the last one, and a path
                // leaving through an earlier RETURN skips it.
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) finalReturn = currentNode;
                }
                // With no RETURN found, nothing is injected and the CoreWatcher flag stays false.
                if (finalReturn != null) {
                    CoreWatcher.n2_PlayerRenderLayer = true;
                    InsnList toInject = new InsnList();
                    // Slot 0 is this, so the player argument sits in slot 1 and the float in slot
                    // 2, matching the (player, F) descriptor.
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 1)); //player
                    toInject.add(new VarInsnNode(Opcodes.FLOAD, 2)); //partialTicks
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "playerPreRenderCallback", "(L" + abstractClientPlayerClass + ";F)V", false));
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
     * Swaps the two integer colour constants in renderLivingLabel for calls to getChatColor1 and
     * getChatColor2, each given the entity from slot 1, so the label colours come from the hooks.
     */
    public byte[] patchRender(byte[] bytes, boolean obfuscated)
    {
        String entityClass = obfuscated ? obfEntity : "net/minecraft/entity/Entity";
        String renderLivingLabel = obfuscated ? obfRender_renderLivingLabel : "renderLivingLabel";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        for (MethodNode m : Iterables.toArray(classNode.methods, MethodNode.class)) {
            // The descriptor is entity, String, three doubles and an int, returning void.
            if (m.name.equals(renderLivingLabel) && m.desc.equals("(L" + entityClass + ";Ljava/lang/String;DDDI)V")) {
                CoreWatcher.n3_RenderNames = true;
                if (!obfuscated) System.out.println(prefix + "Found renderLivingLabel " + renderLivingLabel + " method!");
                InsnList toInject1 = new InsnList();
                toInject1.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject1.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "getChatColor1", "(L" + entityClass + ";)I", false));

                InsnList toInject2 = new InsnList();
                toInject2.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject2.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "getChatColor2", "(L" + entityClass + ";)I", false));
                // The two hooks take the place of the label's colours, 0x20FFFFFF and then -1, each
                // pushed just before the call that draws the text. Each list can be inserted once.
                for (AbstractInsnNode node : m.instructions.toArray()) {
                    // Only a constant directly followed by a method call is considered, so a
                    // matching value elsewhere in the body is left alone. Looping over a toArray
                    // snapshot lets nodes be removed mid-loop, and the injected nodes are never
                    // visited.
                    if (!(node.getNext() instanceof MethodInsnNode)) continue;
                    // ASM's insertBefore moves the instructions out of the list it is given, so
                    // toInject1 is empty after the first swap. The size() > 0 test stops a second
                    // swap, and the size() == 0 test below requires the first swap before any -1
                    // is taken. Example: a body pushing -1, then 0x20FFFFFF, then -1, then -1
                    // keeps the first -1, turns 0x20FFFFFF into getChatColor1 and the next -1 into
                    // getChatColor2, and keeps the last -1.
                    if (node instanceof LdcInsnNode && Integer.valueOf(0x20FFFFFF).equals(((LdcInsnNode) node).cst) && toInject1.size() > 0) {
                        m.instructions.insertBefore(node, toInject1);
                        // The constant is removed only after the hook sits in front of it, so the
                        // hook's int takes its place on the stack before the call.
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
     * Replaces the body of getEntityTexture with a call to getZombieTexture on the entity in slot
     * 1, discarding the method's own texture choice.
     */
    public byte[] patchRenderZombie(byte[] bytes, boolean obfuscated)
    {
        String entityZombieClass = obfuscated ? obfEntityZombie : "net/minecraft/entity/monster/EntityZombie";
        String renderZombieClass = obfuscated ? obfRenderZombie : "net/minecraft/client/renderer/entity/RenderZombie";
        String resourceLocationClass = obfuscated ? obfResourceLocation : "net/minecraft/util/ResourceLocation";
        String getEntityTexture = obfuscated ? obfRenderZombie_getEntityTexture : "getEntityTexture";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        for (MethodNode m : Iterables.toArray(classNode.methods, MethodNode.class)) {
            if (m.name.equals(getEntityTexture) && m.desc.equals("(L" + entityZombieClass + ";)L" + resourceLocationClass + ";")) {
                CoreWatcher.n4_ZombieTexture = true;
                if (!obfuscated) System.out.println(prefix + "Found getEntityTexture " + getEntityTexture + " method!");
                InsnList toInject = new InsnList();
                toInject.add(new VarInsnNode(Opcodes.ALOAD, 1)); //entity
                // The hook's descriptor reuses the target's, so it takes the same zombie type and
                // returns the same ResourceLocation type.
                toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "getZombieTexture", "(L" + entityZombieClass + ";)L" + resourceLocationClass + ";", false));
                toInject.add(new InsnNode(Opcodes.ARETURN));
                m.instructions.clear();
                m.instructions.add(toInject);
                if (!obfuscated) System.out.println(prefix + getEntityTexture + " Patched!");
                // The break stops at the first matching method, so at most one is rewritten here,
                // unlike the other patches, which keep scanning.
                break;
            }
        }

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Patches three ModelBiped methods in one pass, each by inserting a hook call before its last
     * RETURN. The (FFII)V constructor calls init, setRotationAngles calls setRotations, and render
     * calls the render hook with the model, entity and scale.
     */
    public byte[] patchModelBiped(byte[] bytes, boolean obfuscated)
    {
        String modelBipedClass = obfuscated ? obfModelBiped : "net/minecraft/client/model/ModelBiped";
        String entityClass = obfuscated ? obfEntity : "net/minecraft/entity/Entity";
        String setRotationAngles = obfuscated ? obfModelBiped_setRotationAngles : "setRotationAngles";
        String render = obfuscated ? obfModelBiped_render : "render";

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);

        for (MethodNode m : Iterables.toArray(classNode.methods, MethodNode.class)) {
            // The constructor is matched by descriptor only, so other constructors are left alone.
            // Injecting before the final RETURN lets the hook receive the model after the
            // constructor's other instructions on that path.
            if (m.name.equals("<init>") && m.desc.equals("(FFII)V")) {
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) finalReturn = currentNode;
                }
                if (finalReturn != null) {
                    // Each of the three ModelBiped flags is set only when its method had a RETURN
                    // to inject before; the "Patched!" line prints either way.
                    CoreWatcher.n5_BipedInit = true;
                    InsnList toInject = new InsnList();
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0)); //modelbiped
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "init", "(L" + modelBipedClass + ";)V", false));
                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println(prefix + "Constructor Patched!");

            } else if (m.name.equals(setRotationAngles) && m.desc.equals("(FFFFFFL" + entityClass + ";)V")) {
                if (!obfuscated) System.out.println(prefix + "Found setRotationAngles " + setRotationAngles + " method!");
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) finalReturn = currentNode;
                }
                if (finalReturn != null) {
                    CoreWatcher.n6_BipedRotate = true;
                    InsnList toInject = new InsnList();
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0)); //modelbiped
                    // The hook runs after the method's own instructions and receives only the
                    // model.
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "setRotations", "(L" + modelBipedClass + ";)V", false));
                    m.instructions.insertBefore(finalReturn, toInject);

                }
                if (!obfuscated) System.out.println(prefix + setRotationAngles + " Patched!");

            } else if (m.name.equals(render) && m.desc.equals("(L" + entityClass + ";FFFFFF)V")) {
                if (!obfuscated) System.out.println(prefix + "Found render " + render + " method!");
                AbstractInsnNode currentNode = null;
                AbstractInsnNode finalReturn = null;
                Iterator<AbstractInsnNode> iter = m.instructions.iterator();
                while (iter.hasNext()) {
                    currentNode = iter.next();
                    if (currentNode.getOpcode() == Opcodes.RETURN) finalReturn = currentNode;
                }
                if (finalReturn != null) {
                    CoreWatcher.n7_BipedRender = true;
                    InsnList toInject = new InsnList();
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0)); //modelbiped
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 1)); //entity
                    // The slots run this 0, entity 1, then the six floats in 2 to 7, so slot 7 is
                    // the descriptor's last float, passed here as scale.
                    toInject.add(new VarInsnNode(Opcodes.FLOAD, 7)); //scale
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/RenderHooks", "render", "(L" + modelBipedClass + ";L" + entityClass + ";F)V", false));
                    m.instructions.insertBefore(finalReturn, toInject);
                }
                if (!obfuscated) System.out.println(prefix + render + " Patched!");
            }
        }

        // Frames are recomputed because the constructor, setRotationAngles and render may each
        // have gained instructions in this single pass.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);
        return writer.toByteArray();
    }
}
