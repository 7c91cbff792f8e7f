/*
 * Rewrites the bytecode of four client rendering classes as they are loaded, so that player
 * scaling, the player model, the default player skin and the zombie texture call static hooks in
 * the gender client classes. transform compares each incoming class name against a pair of names
 * held for each target and hands the bytes to one patch method, passing whether the short name
 * matched. Each patch method reads the class into an ASM tree, finds its target method by name and
 * descriptor, and injects or replaces instructions. On success it sets a CoreWatcher flag, then
 * writes the class back with recomputed stack sizes and frames. finalReturn and lastInvokeStatic
 * choose where code is inserted.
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
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

@IFMLLoadingPlugin.Name(value="GenderCore")
@IFMLLoadingPlugin.MCVersion(value="2")
public class GenderClassTransformer implements IClassTransformer {

	/**
	 * Prepended to the progress messages this transformer prints; the failure messages of
	 * finalReturn and lastInvokeStatic print without it.
	 */
	private final static String prefix = "[Gender][GENDERCORE]";
	
	/**
	 * Each Mapping pairs a readable name with a short one, and the patch methods read one of the
	 * two through get(isObf). Class entries spelled with slashes go straight into descriptors,
	 * while the dotted ones are compared against the class name given to transform.
	 */
	private static final Mapping<String, String> c_ResourceLocation =  //资源定位工作
			new Mapping<String, String>("net/minecraft/util/ResourceLocation", "nf"); 
	
	private static final Mapping<String, String> c_RenderZombie =  //渲染僵尸
			new Mapping<String, String>("net.minecraft.client.renderer.entity.RenderZombie", "cbn"); 
	
	/**
	 * Several method mappings share the short name "a", so every method lookup below also compares
	 * the full descriptor to tell them apart.
	 */
	private static final Mapping<String, String> m_getEntityTexture = //获取实体纹理
			new Mapping<String, String>("getEntityTexture", "a"); 
	
	private static final Mapping<String, String> c_EntityZombie = //实体僵尸
			new Mapping<String, String>("net/minecraft/entity/monster/EntityZombie", "adt"); 
	
	private static final Mapping<String, String> c_DefaultPlayerSkin = //默认皮肤
			new Mapping<String, String>("net.minecraft.client.resources.DefaultPlayerSkin", "cef"); 
	
	private static final Mapping<String, String> m_getDefaultSkin = 
			new Mapping<String, String>("getDefaultSkin", "a"); 
	
	private static final Mapping<String, String> c_RenderPlayer = 
			new Mapping<String, String>("net.minecraft.client.renderer.entity.RenderPlayer", "cct"); 
	
	private static final Mapping<String, String> m_preRenderCallback = //渲染前回调
			new Mapping<String, String>("preRenderCallback", "a"); 
	
	private static final Mapping<String, String> c_AbstractClientPlayer = //客户端玩家
			new Mapping<String, String>("net/minecraft/client/entity/AbstractClientPlayer", "bua"); 
	
	private static final Mapping<String, String> c_EntityLivingBase = 
			new Mapping<String, String>("net/minecraft/entity/EntityLivingBase", "vp"); 
	
	private static final Mapping<String, String> c_ModelPlayer = //玩家模型
			new Mapping<String, String>("net.minecraft.client.model.ModelPlayer", "bqj"); 
	
	private static final Mapping<String, String> c_ModelRenderer = 
			new Mapping<String, String>("net/minecraft/client/model/ModelRenderer", "brs"); 
	
	private static final Mapping<String, String> c_ModelBiped = 
			new Mapping<String, String>("net/minecraft/client/model/ModelBiped", "bpx"); 
	
	/**
	 * The model's body part field, read by the render and setRotationAngles injections and passed
	 * to the hooks together with the two added parts.
	 */
	private static final Mapping<String, String> f_bipedBody = 
			new Mapping<String, String>("bipedBody", "g"); 
	
	private static final Mapping<String, String> c_Entity = 
			new Mapping<String, String>("net/minecraft/entity/Entity", "vg"); 
	
	private static final Mapping<String, String> m_setRotationAngles = 
			new Mapping<String, String>("setRotationAngles", "a"); 
	
	private static final Mapping<String, String> m_render = 
			new Mapping<String, String>("render", "a"); 
	
	// DEFAULT CONSTRUCTOR
	public GenderClassTransformer(){
		// Records with CoreWatcher that the transformer was constructed, which happens before this
		// instance can patch any class.
		CoreWatcher.recordCoreWasCalled();
		System.out.println(prefix + "TRANSFORMER INIT!"); 
	
	}
	
	/**
	 * Only the untransformed name is compared; transformedName is ignored. Each target is matched
	 * by its short name first and then by its readable name, and only the readable branch logs
	 * before patching. Any other class is returned as the same byte array, unchanged.
	 */
	@Override
	// byte[] 通常用于存储和处理二进制数据
	public byte[] transform(String name, String transformedName, byte[] basicClass) {
		//检测传入名字是否相同，来走if
		if (name.equals(c_RenderPlayer.obf))return patch_playerScale(basicClass, true);  
		if (name.equals(c_RenderPlayer.unobf)) {                                         
			System.out.println(prefix + "Patching class: " + name);                      
			return patch_playerScale(basicClass, false);                                  
		}                                                                                

		// The names of the four targets all differ, so at most one branch returns for a given
		// class.
		if (name.equals(c_RenderZombie.obf)) return patch_zombieTexture(basicClass, true); 
		if (name.equals(c_RenderZombie.unobf)) {                                           
			System.out.println(prefix + "Patching class: " + name);                        
			return patch_zombieTexture(basicClass, false);                                 
		}                                                                                  

		if (name.equals(c_DefaultPlayerSkin.obf)) return patch_playerTexture(basicClass, true); 
		if (name.equals(c_DefaultPlayerSkin.unobf)) {                                           
			System.out.println(prefix + "Patching class: " + name);                             
			return patch_playerTexture(basicClass, false);                                      
		}                                                                                       
                                                                                                
		if (name.equals(c_ModelPlayer.obf))	return patch_playerModel(basicClass, true);         
		if (name.equals(c_ModelPlayer.unobf)) {                                                 
			System.out.println(prefix + "Patching class: " + name);                             
			return patch_playerModel(basicClass, false);                                        
		}                                                                                       
                                                                                                
		// Catch anything that slipped through	                                                
		return basicClass;                                                                      
	}

	/**
	 * Adds two public model part fields, cynthia and stephanie, to the player model. It fills them
	 * at the end of the (FZ)V constructor through Model.initC and Model.initS, and passes them
	 * with the body part to Renders.onEvent from render and setRotationAngles.
	 */
	public byte[] patch_playerModel(byte[] bytes, boolean isObf) {
		
		String cEntity = c_Entity.get(isObf);
		String cBipedModel = c_ModelBiped.get(isObf);
		String cModelRenderer = c_ModelRenderer.get(isObf);
		// Field instructions need the internal name with slashes, so the dotted class name is
		// converted; for example net.minecraft.client.model.ModelPlayer becomes
		// net/minecraft/client/model/ModelPlayer.
		String cPlayerModel = c_ModelPlayer.get(isObf).replaceAll("\\.", "/");
		String fBodyBiped = f_bipedBody.get(isObf);
		
	
		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(bytes);
		// Flags of 0 keep every attribute of the class; the frames are rebuilt by the writer at
		// the end anyway.
		classReader.accept(classNode, 0);
		Iterator<MethodNode> methods = classNode.methods.iterator();
		
		// Counts successful injections; each matching method that finds its insertion point adds
		// one.
		int PATCHED = 0; //已修补的方法数
		
		//给类添加2个变量
		classNode.fields.add(new FieldNode(Opcodes.ACC_PUBLIC, "cynthia",
				"L"+cModelRenderer+";", "L"+cModelRenderer+";", null)); 
		// Both fields are declared before any injected PUTFIELD or GETFIELD names them, since
		// those instructions would fail to link at run time without them. Each gets the
		// ModelRenderer descriptor as both type and signature, and no initial value.
		classNode.fields.add(new FieldNode(Opcodes.ACC_PUBLIC, "stephanie",
				"L"+cModelRenderer+";", "L"+cModelRenderer+";", null));
		
	//<init>
		for(MethodNode m : classNode.methods) {                     
			// The constructor is found by its fixed descriptor (FZ)V, a float and a boolean, which
			// is not looked up through a mapping.
			if(m.name.equals("<init>") && m.desc.equals("(FZ)V")) { 
				System.out.println(prefix + "Found method "+m.name + m.desc);
				// Code goes before the last void RETURN, so it runs after the rest of the
				// constructor body has set up the model.
				AbstractInsnNode targetInst = finalReturn(m);        
                            
				// If no RETURN was found nothing is inserted and PATCHED stays lower, which later
				// keeps PLAYER_MODEL unset.
				if (targetInst != null) {                            
					InsnList toInject = new InsnList();              
					// The first this is the target of PUTFIELD, and the second is the argument of
					// initC, whose returned part is stored in cynthia.
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));  
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                                    
					toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
							"com/github/norlator/gender/client/Model" , "initC", "("+"L"+cBipedModel+";"+")"+"L"+cModelRenderer+";", false));
					toInject.add(new FieldInsnNode(Opcodes.PUTFIELD, cPlayerModel, "cynthia", "L"+cModelRenderer+";"));                          
                                                                                                                                                      
					// The same pattern fills stephanie from the part that initS returns.
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                               
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                                         
					toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
							"com/github/norlator/gender/client/Model" , "initS", "("+"L"+cBipedModel+";"+")"+"L"+cModelRenderer+";", false));
					toInject.add(new FieldInsnNode(Opcodes.PUTFIELD, cPlayerModel, "stephanie", "L"+cModelRenderer+";"));

					m.instructions.insertBefore(targetInst, toInject);
					PATCHED += 1;
					// Unlike the other two branches, this success message prints only when the
					// readable names are in use.
					if(!isObf)System.out.println(prefix + "Patched "+"ModelPlayer."+m.name + m.desc);
				}    

        //修改 ModelPlayer 类的 render 方法的字节码，插入对 Renders.onEvent 的调用
			} else if (m.name.equals(m_render.get(isObf)) && m.desc.equals("(L"+cEntity+";FFFFFF)V")) {
				System.out.println(prefix + "Found method "+m.name + m.desc);
				// In render the code goes before the method's last INVOKESTATIC rather than before
				// the return.
				AbstractInsnNode targetInst = lastInvokeStatic(m);
				if (targetInst != null) {
					InsnList toInject = new InsnList();
                        
                        //ALOAD 1  ALOAD 0 
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));                                                         
			        // The stack is built in the order onEvent expects: local 1 (the Entity
			        // argument), the body part, cynthia, stephanie, and then a float.
			        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                                                                              
					toInject.add(new FieldInsnNode(Opcodes.GETFIELD, cPlayerModel, fBodyBiped, "L"+cModelRenderer+";"));
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                                         
					toInject.add(new FieldInsnNode(Opcodes.GETFIELD, cPlayerModel, "cynthia", "L"+cModelRenderer+";"));                           
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                                        
					toInject.add(new FieldInsnNode(Opcodes.GETFIELD, cPlayerModel, "stephanie", "L"+cModelRenderer+";"));
			        // Locals of render are this in 0, the Entity in 1 and the six floats in 2
			        // through 7, so FLOAD 7 passes the sixth float.
			        toInject.add(new VarInsnNode(Opcodes.FLOAD, 7));
			        // The descriptor must match the pushed values exactly: one Entity, three
			        // ModelRenderer parts and a float, returning void.
			        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/Renders", "onEvent", "(L"+cEntity+
			        		";L"+cModelRenderer+";L"+cModelRenderer+";L"+cModelRenderer+";"+"F)V", false));                                                                                                                                    
			        m.instructions.insertBefore(targetInst, toInject);
			        PATCHED += 1;
			        System.out.println(prefix + "Patched method ".concat(m.name).concat(m.desc));
				}    
				 //<setRotationAngles>
			} else if (m.name.equals(m_setRotationAngles.get(isObf)) && m.desc.equals("(FFFFFFL"+cEntity+";)V")) {
				System.out.println(prefix + "Found method "+m.name + m.desc);
				// The hook call goes before the final RETURN, after the method's own code has run.
				AbstractInsnNode targetInst = finalReturn(m);
                           
				if (targetInst != null){
					InsnList toInject = new InsnList();
					// Here the hook gets only the body part and the two added parts, through the
					// onEvent descriptor with three ModelRenderer parameters and a void return.
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                                         
					toInject.add(new FieldInsnNode(Opcodes.GETFIELD, cPlayerModel, fBodyBiped, "L"+cModelRenderer+";"));                                                                             
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                                         
					toInject.add(new FieldInsnNode(Opcodes.GETFIELD, cPlayerModel, "cynthia", "L"+cModelRenderer+";"));                           
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                                         
					toInject.add(new FieldInsnNode(Opcodes.GETFIELD, cPlayerModel, "stephanie", "L"+cModelRenderer+";"));                          
					//onEvent(LModelRenderer;LModelRenderer;LModelRenderer;)V
			        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/Renders", "onEvent", "(L"+cModelRenderer+
			        		";L"+cModelRenderer+";L"+cModelRenderer+";)V", false));
			        m.instructions.insertBefore(targetInst, toInject);
			        PATCHED += 1;
			        System.out.println(prefix + "Patched method "+m.name + m.desc);

				}    
			}
		}
		

		// Three injections are expected, one each in the constructor, render and
		// setRotationAngles. For example, if render has no INVOKESTATIC the count stops at 2 and
		// PLAYER_MODEL stays unset.
		if(PATCHED == 3)CoreWatcher.PLAYER_MODEL.b = true;
		
		// The injected code changes stack depth, so the maximum stack and locals and the stack map
		// frames are all recomputed when the tree is written.
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
		classNode.accept(writer);
		return writer.toByteArray();
	}
	
	/**
	 * Scans from the last instruction backward and returns the first INVOKESTATIC it meets, which
	 * is the method's last one. When the method has none, it prints a message and returns null.
	 */
	private AbstractInsnNode lastInvokeStatic(MethodNode m) { 
		AbstractInsnNode targetInst = null;                   
		for (int i = m.instructions.size() - 1; i >= 0; i--) { 
			AbstractInsnNode instruction =  m.instructions.get(i); 
			AbstractInsnNode instructionBefore =  m.instructions.get(i); 
			// Only the opcode is checked, so any static call counts, whatever its owner or name.
			if(instruction.getOpcode() == Opcodes.INVOKESTATIC){       
				targetInst = instructionBefore;                        
				break;                                               
			}                                                       
		}                                                           
		if(targetInst == null) System.out.println("Failed to find last INVOKESTATIC ".concat(m.name).concat(m.desc)); 
		return targetInst;                                                      
	}                                                                           
                                                                                
	/**
	 * Walks every instruction forward and keeps the last one whose opcode is RETURN. Only void
	 * returns count, so a method that ends only in ARETURN or IRETURN yields null after a message.
	 * Label and line number nodes report opcode -1 and never match.
	 */
	private AbstractInsnNode finalReturn(MethodNode m) {                        
		AbstractInsnNode currentNode = null, finalReturn = null;                 
		Iterator<AbstractInsnNode> iter = m.instructions.iterator();              
		while(iter.hasNext())                                                    
		{                                                                        
			currentNode = iter.next();                                     
			if(currentNode.getOpcode() == Opcodes.RETURN) finalReturn = currentNode; 
		}                                                                        
		if(finalReturn == null) System.out.println("Failed to find final return ".concat(m.name).concat(m.desc)); 
		return finalReturn;                                                      
	}                                                                            

	/**
	 * Replaces the whole body of the default skin lookup, which takes a UUID and returns a
	 * ResourceLocation, so the returned skin comes entirely from Renders.onEvent.
	 */
	public byte[] patch_playerTexture(byte[] bytes, boolean isObf) {
		String cResourceLocation = c_ResourceLocation.get(isObf);
		String getDefaultSkin = m_getDefaultSkin.get(isObf);                   
                                                                               
		ClassNode classNode = new ClassNode();                                   
		ClassReader classReader = new ClassReader  (bytes);                      
		classReader.accept(classNode, 0);                                        
		Iterator<MethodNode> methods = classNode.methods.iterator();            
		for(MethodNode m : classNode.methods) {                     
			// The loop does not stop at the first match, so every method with this name and
			// descriptor gets the same new body.
			if(m.name.equals(getDefaultSkin) && m.desc.equals("(Ljava/util/UUID;)L"+cResourceLocation+";")) {
				System.out.println(prefix + "Found method "+m.name + m.desc);
					InsnList toInject = new InsnList();                        
					// Local 0 is passed to onEvent as the UUID, and the result is returned at once
					// with ARETURN.
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));                             
					toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/Renders", "onEvent", "(Ljava/util/UUID;)L"+
							cResourceLocation+";"));                                      
					toInject.add(new InsnNode(Opcodes.ARETURN));                               
					// clear drops the old instructions, labels and line numbers included; insert
					// then puts the three new ones into the empty list.
					m.instructions.clear();                                      
					m.instructions.insert(toInject);                             
					// The flag is set for each matching method as soon as its body is replaced.
					CoreWatcher.PLAYER_TEX.b = true;
					System.out.println(prefix + "Patched method "+m.name + m.desc);
			}    
		}

		ClassWriter writer;                                                      
		writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);                    
                                                                                
		classNode.accept(writer);                                                
		return writer.toByteArray();                                             
	}

	/**
	 * Adds a call to Renders.onEvent at the end of the player renderer's preRenderCallback,
	 * passing the player being rendered, so the hook runs after the method's existing code. Only
	 * the first method patched sets PLAYER_SCALE.
	 */
	public byte[] patch_playerScale(byte[] bytes, boolean isObf) {
		String cAbstractClientPlayer = c_AbstractClientPlayer.get(isObf);     
		String cEntityLivingBase = c_EntityLivingBase.get(isObf);             
		String preRenderCallback = m_preRenderCallback.get(isObf);            
                                                                              
		ClassNode classNode = new ClassNode();                                
		ClassReader classReader = new ClassReader(bytes);                     
		classReader.accept(classNode, 0);                                     
		Iterator<MethodNode> methods = classNode.methods.iterator();          
		for(MethodNode m : classNode.methods) {                 
			// The method is matched by its mapped name plus a descriptor taking an
			// AbstractClientPlayer and a float and returning void.
			if(m.name.equals(preRenderCallback) && m.desc.equals("(L"+cAbstractClientPlayer+";F)V")) {
				System.out.println(prefix + "Found method "+m.name + m.desc);
				
				// This is the same scan as finalReturn, done inline: the last void RETURN is kept.
				AbstractInsnNode currentNode = null, finalReturn = null;   
				Iterator<AbstractInsnNode> iter = m.instructions.iterator();
				while(iter.hasNext())                                             
				{                                                                
					currentNode = iter.next();                             
					if(currentNode.getOpcode() == Opcodes.RETURN) finalReturn = currentNode;
				}                                                                
				// Without a RETURN this method is skipped and the search goes on, so PLAYER_SCALE
				// stays unset unless a later method matches.
				if(finalReturn == null) continue;
												
					InsnList toInject = new InsnList();                
					// Local 1 is the AbstractClientPlayer argument; the hook's descriptor declares
					// that parameter as an EntityLivingBase.
					toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));                     
					toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/Renders", "onEvent", "(L"+
							cEntityLivingBase+";)V"));                                      
					m.instructions.insertBefore(finalReturn, toInject);           
					CoreWatcher.PLAYER_SCALE.b = true;                            		
					System.out.println(prefix + "Patched method "+m.name + m.desc);
					
				// The loop stops after the first patched method, so any later match is left as it
				// is.
				break;
			}    
		}

		
		ClassWriter writer;                                                                          
		writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);                                        
		
		classNode.accept(writer);                                                                    
		return writer.toByteArray();                                                                 
	}

	/**
	 * Replaces the body of the zombie renderer's getEntityTexture so the texture for an
	 * EntityZombie comes from Renders.onEvent. Only the first matching method is patched, and then
	 * the loop stops.
	 */
	public byte[] patch_zombieTexture(byte[] bytes, boolean isObf) {
		String cResourceLocation = c_ResourceLocation.get(isObf);  
		String cEntityZombie = c_EntityZombie.get(isObf);          
		String getEntityTexture = m_getEntityTexture.get(isObf);             
		ClassNode classNode = new ClassNode();                     
		ClassReader classReader = new ClassReader(bytes);          
		classReader.accept(classNode, 0);                          
		Iterator<MethodNode> methods = classNode.methods.iterator();
		for(MethodNode m : classNode.methods) {           
			if(m.name.equals(getEntityTexture) && m.desc.equals("(L"+cEntityZombie+";)L"+cResourceLocation+";")) {
			System.out.println(prefix + "Found method "+m.name + m.desc);
			InsnList toInject = new InsnList();        
			// Local 1 is the EntityZombie argument; onEvent receives it, and its ResourceLocation
			// is returned directly.
			toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));             
			toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/github/norlator/gender/client/Renders", "onEvent", "(L"+cEntityZombie+
					";)L"+cResourceLocation+";"));       
			toInject.add(new InsnNode(Opcodes.ARETURN));               
			// Clearing first and then adding leaves exactly the three new instructions, and the
			// writer then recomputes stack size and frames for them.
			m.instructions.clear();                      
			m.instructions.add(toInject);    
			CoreWatcher.ZOMBIE_TEX.b = true;                   	
			System.out.println(prefix + "Patched method "+m.name + m.desc);
			break;
			}    
		}
		ClassWriter writer;                                                      
		writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);                    
   	
		classNode.accept(writer);                                                
		return writer.toByteArray();                                             
	}

}
